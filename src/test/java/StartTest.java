/*
 * Checks the start-up path: the first screen is the splash, type 9, and the Main Menu then shows
 * with AutoPlay and Resume disabled and New Game enabled. The splash's elapsed time stays
 * unchanged half a second later, so its clock has stopped once the menu is up.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameHarness {
    @Test
    public void splashGivesWayToMainMenuWithAutoPlayAndResumeDisabled() throws Exception {
        start();
        assertTrue(splash instanceof MenuCanvas);
        assertEquals(9, field(splash, "screenType"));
        assertTrue(current() instanceof MenuCanvas2);
        assertEquals("Main Menu", MenuCanvas2.screenName);
        assertEquals("AutoPlay", MenuCanvas2.itemTexts[0]);
        assertFalse(MenuCanvas2.itemEnabled[0]);
        assertFalse(MenuCanvas2.itemEnabled[1]);
        assertTrue(MenuCanvas2.itemEnabled[2]);
        // Read again after a pause; an equal value shows nothing is still advancing it.
        assertEquals(6000L, field(splash, "elapsedTime"));
        Thread.sleep(500);
        assertEquals(6000L, field(splash, "elapsedTime"));
    }
}
