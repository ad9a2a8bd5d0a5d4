/*
 * Solves every level in turn by walking back the shuffle. It checks that each win screen stops the
 * clock and hides the info, and that # leads through a level picture to a new board. After the
 * last level the final screen shows the best level time; the nickname is then entered and the
 * score table is written and closed.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WinAndLevelCycleTest extends GameHarness {
    @Test
    public void aCycleOfSolvedBoardsEndsOnTheFinalScreenAndItsTimeInBestResults() throws Exception {
        start();
        PuzzleCanvas board = newGame();
        long best = Long.MAX_VALUE;
        // Levels are numbered from 1 up to levelCount, and the current level must follow the loop.
        for (int level = 1; level <= GameMIDlet.levelCount; level++) {
            assertEquals(level, GameMIDlet.currentLevel);
            solveByWalkingBackTheShuffle();
            // The win screen: the moves and time are hidden and the clock stops.
            assertFalse(PuzzleCanvas.showInfo);
            assertEquals(-1, PuzzleCanvas.startTick);
            long time = PuzzleCanvas.elapsed;
            assertTrue(time > 0);
            // The clock must not move while the win screen is up.
            Thread.sleep(500);
            assertEquals(time, PuzzleCanvas.elapsed);
            best = Math.min(best, time);

            press(POUND);
            // Only the last level skips the level picture; its # goes to the final screen instead.
            if (level < GameMIDlet.levelCount) {
                assertEquals(level + 1, GameMIDlet.currentLevel);
                assertEquals(1, field(current(), "screenType"));
                press(POUND);
                assertTrue(current() instanceof PuzzleCanvas);
                assertNotSame(board, current());
                board = (PuzzleCanvas) current();
            }
        }
        // The total recorded for the cycle equals the fastest single level, not their sum.
        assertEquals(3, field(current(), "screenType"));
        assertEquals(best, GameMIDlet.totalTime);

        // The time made the table, so # asks for a nickname: B, C and A.
        press(POUND);
        assertEquals(7, field(current(), "screenType"));
        press(UP, RIGHT, UP, UP, POUND);
        assertEquals(8, field(current(), "screenType"));
        assertEquals(best, GameMIDlet.scores.times[0]);
        assertEquals(1, GameMIDlet.scores.modes[0]);
        assertEquals("BCA", GameMIDlet.scores.names[0]);
        // Only this run's entry holds a real time; the next place holds 999999999.
        assertEquals(999999999L, GameMIDlet.scores.times[1]);

        press(POUND);
        // Leaving the best-results screen leaves no Best store in the memory record store.
        assertFalse(hasStore("Best"));
    }

    /** Slides the gap back along the shuffle's moves, newest first, with a pause so the clock runs. */
    static void solveByWalkingBackTheShuffle() throws InterruptedException {
        // Copied first, because each press adds entries to the live history while it is being
        // walked.
        Object[] history = GameMIDlet.moveHistory.toArray();
        for (int n = history.length - 2; n >= 0; n -= 2) {
            // Each move left two entries, and their difference is the gap's step, ±4 or ±1. A
            // difference of 4 is answered with Up, which moves the gap four cells on, as in the
            // Fifteen test.
            int step = ((Integer) history[n]).intValue() - ((Integer) history[n + 1]).intValue();
            press(step == 4 ? UP : step == -4 ? DOWN : step == 1 ? LEFT : RIGHT);
            // Only the first slide waits, which is enough for the level's time to be above zero.
            if (n == history.length - 2) {
                Thread.sleep(450);
            }
        }
    }
}
