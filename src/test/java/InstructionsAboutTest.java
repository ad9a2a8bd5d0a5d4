/*
 * Walks the Instructions screens, where # cycles through screen types 4, 10 and 5 and then back to
 * 4, and * returns to the menu. It then opens About, where Down and Up turn between pages 0 and 1
 * and 5 leaves for the Main Menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class InstructionsAboutTest extends GameHarness {
    @Test
    public void instructionsLoopUnderPoundAndAboutTurnsItsPagesUpAndDown() throws Exception {
        start();
        choose("Instructions");
        assertEquals(4, field(current(), "screenType"));
        press(POUND);
        assertEquals(10, field(current(), "screenType"));
        press(POUND);
        assertEquals(5, field(current(), "screenType"));
        // A third # wraps back to the first page instead of leaving Instructions.
        press(POUND);
        assertEquals(4, field(current(), "screenType"));
        press(STAR);
        assertTrue(current() instanceof MenuCanvas2);

        choose("About");
        assertEquals(2, field(current(), "screenType"));
        assertEquals(0, field(current(), "aboutPage"));
        press(DOWN);
        assertEquals(1, field(current(), "aboutPage"));
        press(UP);
        assertEquals(0, field(current(), "aboutPage"));
        press('5');
        assertTrue(current() instanceof MenuCanvas2);
        assertEquals("Main Menu", MenuCanvas2.screenName);
    }
}
