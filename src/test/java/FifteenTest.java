/*
 * Drives the Fifteen board through its keys: Up slides cells into the gap until the gap reaches
 * the bottom row, and then Up does nothing. It also checks that 9 undoes the player's slides but
 * stops at the shuffle, and that 3 and 1 switch the grid and the line colour.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class FifteenTest extends GameHarness {
    @Test
    public void arrowsSlideIntoTheGapAndNineUndoesOnlyThePlayersMoves() throws Exception {
        start();
        newGame();
        // Each shuffle move leaves two history entries, so a fresh game starts with twice the
        // shuffle count.
        int shuffle = SlidingPuzzle.shuffleMoves * 2;
        assertEquals(shuffle, GameMIDlet.moveHistory.size());
        assertEquals(15, GameMIDlet.tiles[SlidingPuzzle.blankIndex]);
        int[] shuffled = GameMIDlet.tiles.clone();
        assertFalse(Arrays.equals(shuffled, identity(16)));

        // Up slides the cell below the gap up into it, until the gap is on the bottom row.
        if (SlidingPuzzle.blankIndex >= 12) {
            // If the gap already sits on the bottom row, Down first moves it up one row, so the Up
            // loop below makes at least one slide.
            press(DOWN);
        }
        while (SlidingPuzzle.blankIndex < 12) {
            int blank = SlidingPuzzle.blankIndex;
            int below = GameMIDlet.tiles[blank + 4];
            press(UP);
            assertEquals(blank + 4, SlidingPuzzle.blankIndex);
            assertEquals(below, GameMIDlet.tiles[blank]);
        }
        int moves = GameMIDlet.moveCount;
        assertTrue(moves > 0);
        int[] before = GameMIDlet.tiles.clone();
        // With no cell below the gap, Up changes neither the tiles nor the move count.
        press(UP);
        assertArrayEquals(before, GameMIDlet.tiles);
        assertEquals(moves, GameMIDlet.moveCount);

        press('9');
        // One 9 takes back one slide, which is two entries; with a shuffle of 20 entries and 3
        // moves, the history goes from 26 to 24.
        assertEquals(shuffle + 2 * moves - 2, GameMIDlet.moveHistory.size());
        // Undoing the last Up moves the gap back up one row, so the tile from the gap's new cell
        // is now four cells below it.
        assertEquals(before[SlidingPuzzle.blankIndex], GameMIDlet.tiles[SlidingPuzzle.blankIndex + 4]);
        // This makes two more presses than there are slides left, showing that 9 never undoes the
        // shuffle's own moves.
        for (int n = 0; n < moves + 2; n++) {
            press('9');
        }
        assertEquals(shuffle, GameMIDlet.moveHistory.size());
        assertArrayEquals(shuffled, GameMIDlet.tiles);

        assertTrue(PuzzleCanvas.showGrid);
        press('3');
        assertFalse(PuzzleCanvas.showGrid);
        press('1');
        assertEquals(0xFFFFFF, PuzzleCanvas.lineColor);
        press('1');
        assertEquals(0, PuzzleCanvas.lineColor);
    }

    /**
     * Cell n holds tile n; on 16 cells tile 15 is the gap, as the check after newGame shows.
     */
    static int[] identity(int size) {
        int[] tiles = new int[size];
        for (int n = 0; n < size; n++) {
            tiles[n] = n;
        }
        return tiles;
    }
}
