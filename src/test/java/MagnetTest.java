import static org.junit.Assert.*;

import org.junit.Test;

public class MagnetTest extends GameHarness {
    @Test
    public void fivePicksTwoCellsAndOnlyPairsTheRingRuleAllowsAreSwapped() throws Exception {
        start();
        newGameOfType("Magnet puzzle");
        assertEquals(2, GameMIDlet.gameMode);
        assertEquals(5, SlidingPuzzle.centre);

        // Ring 1 is the eight cells around the centre; while one of them is out of place, two of
        // them may be swapped, and once all are in place two cells of ring 2 may.
        boolean ringOneUnsolved = false;
        for (int cell : new int[] {0, 1, 2, 4, 6, 8, 9, 10}) {
            ringOneUnsolved |= GameMIDlet.tiles[cell] != cell;
        }
        int first = ringOneUnsolved ? 0 : 3;
        int second = ringOneUnsolved ? 2 : 15;
        int[] before = GameMIDlet.tiles.clone();
        moveCursor(0, first);
        press('5');
        moveCursor(first, second);
        press('5');
        assertEquals(before[second], GameMIDlet.tiles[first]);
        assertEquals(before[first], GameMIDlet.tiles[second]);
        assertEquals(1, GameMIDlet.moveCount);
        assertEquals(SlidingPuzzle.shuffleMoves * 2 + 2, GameMIDlet.moveHistory.size());

        // A pair with the centre cell is refused.
        before = GameMIDlet.tiles.clone();
        moveCursor(first, 5);
        press('5');
        moveCursor(5, 6);
        press('5');
        assertArrayEquals(before, GameMIDlet.tiles);
        assertEquals(1, GameMIDlet.moveCount);
    }

    /** Moves the cursor over a 4 by 4 board with the arrows. */
    static void moveCursor(int from, int to) throws InterruptedException {
        for (int n = from % 4; n < to % 4; n++) {
            press(RIGHT);
        }
        for (int n = from % 4; n > to % 4; n--) {
            press(LEFT);
        }
        for (int n = from / 4; n < to / 4; n++) {
            press(DOWN);
        }
        for (int n = from / 4; n > to / 4; n--) {
            press(UP);
        }
    }
}
