/*
 * Checks the Straw puzzle: the arrows only move the cursor until 5 fixes it, after which they turn
 * the cursor's row or column by one cell. A 9 takes back only the last turn.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StrawTest extends GameHarness {
    @Test
    public void fiveFixesTheCursorAndTheArrowsRotateItsRowOrColumn() throws Exception {
        start();
        newGameOfType("Straw puzzle");
        assertEquals(3, GameMIDlet.gameMode);
        int[] t = GameMIDlet.tiles.clone();

        // Before 5 the arrows only move the cursor, to cell 1.
        press(RIGHT);
        assertArrayEquals(t, GameMIDlet.tiles);
        press('5');
        // With the cursor fixed on cell 1, Right turns row 0 right: t0,t1,t2,t3 becomes
        // t3,t0,t1,t2.
        press(RIGHT);
        assertArrayEquals(new int[] {t[3], t[0], t[1], t[2]}, row(0));
        assertEquals(1, GameMIDlet.moveCount);
        int[] afterRow = GameMIDlet.tiles.clone();
        // Down turns column 1 (cells 1, 5, 9, 13) down by one, so the bottom tile comes to the
        // top.
        press(DOWN);
        int[] c = GameMIDlet.tiles;
        assertArrayEquals(new int[] {afterRow[13], afterRow[1], afterRow[5], afterRow[9]},
                new int[] {c[1], c[5], c[9], c[13]});
        assertEquals(2, GameMIDlet.moveCount);

        press('9');
        assertArrayEquals(afterRow, GameMIDlet.tiles);
        // One turn remains after the undo, so there are two entries on top of the shuffle.
        assertEquals(SlidingPuzzle.shuffleMoves * 2 + 2, GameMIDlet.moveHistory.size());
    }

    static int[] row(int r) {
        int[] cells = new int[4];
        System.arraycopy(GameMIDlet.tiles, r * 4, cells, 0, 4);
        return cells;
    }
}
