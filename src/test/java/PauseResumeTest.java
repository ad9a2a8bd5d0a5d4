/*
 * Checks that * during a game goes to the Main Menu with the time saved, and that Resume brings
 * back the same board object, tiles, move count and clock. A further slide after resuming then
 * counts as the second move.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PauseResumeTest extends GameHarness {
    @Test
    public void starPausesToTheMainMenuAndResumeContinuesTheSameGame() throws Exception {
        start();
        PuzzleCanvas board = newGame();
        slideACell();
        // Lets the clock run, so the time saved on pausing is above zero.
        Thread.sleep(700);
        press(STAR);
        assertTrue(current() instanceof MenuCanvas2);
        assertTrue(MenuCanvas2.itemEnabled[0]);
        assertTrue(MenuCanvas2.itemEnabled[1]);
        long time = GameMIDlet.savedTime;
        assertTrue(time > 0);
        int[] tiles = GameMIDlet.tiles.clone();
        // Time spent paused must not count: after Resume the clock equals the saved time.
        Thread.sleep(500);

        assertEquals("Resume", MenuCanvas2.itemTexts[MenuCanvas2.selectedIndex]);
        press('5');
        assertSame(board, current());
        assertEquals(time, PuzzleCanvas.elapsed);
        assertArrayEquals(tiles, GameMIDlet.tiles);
        assertEquals(1, GameMIDlet.moveCount);
        slideACell();
        assertEquals(2, GameMIDlet.moveCount);
        // Two history entries per slide, for the two player slides on top of the shuffle.
        assertEquals(SlidingPuzzle.shuffleMoves * 2 + 4, GameMIDlet.moveHistory.size());
        assertTrue(PuzzleCanvas.elapsed >= time);
    }
}
