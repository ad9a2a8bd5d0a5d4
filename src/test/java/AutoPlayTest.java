/*
 * Checks that AutoPlay, chosen from the pause menu after one player slide, unwinds the move
 * history until the board is solved again. The test waits first for a point part way through the
 * unwinding, then for demo mode to end. Last it checks the solved tiles, an empty history and a
 * stopped clock.
 */
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.Test;

public class AutoPlayTest extends GameHarness {
    @Test
    public void autoPlayUndoesTheMovesOneByOneUntilTheBoardIsSolved() throws Exception {
        start();
        newGame();
        slideACell();
        press(STAR);
        assertTrue(MenuCanvas2.itemEnabled[0]);
        press(UP);
        assertEquals("AutoPlay", MenuCanvas2.itemTexts[MenuCanvas2.selectedIndex]);
        // The history size at the moment AutoPlay starts, which the first wait must see the
        // history drop below.
        final int moves = GameMIDlet.moveHistory.size();
        press('5');
        assertTrue(current() instanceof PuzzleCanvas);
        assertTrue(PuzzleCanvas.demoMode);

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int left = GameMIDlet.moveHistory.size();
                return left > 0 && left < moves;
            }
        });
        // The history holds two entries for each slide, so even while AutoPlay is running the
        // count stays even.
        assertEquals(0, GameMIDlet.moveHistory.size() % 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !PuzzleCanvas.demoMode;
            }
        });
        // Drains what the game queued as demo mode ended, so the last assertions see the final
        // board.
        settle();
        assertArrayEquals(FifteenTest.identity(16), GameMIDlet.tiles);
        assertEquals(0, GameMIDlet.moveHistory.size());
        assertEquals(-1, PuzzleCanvas.startTick);
    }
}
