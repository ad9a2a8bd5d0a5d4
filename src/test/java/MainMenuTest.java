import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest extends GameHarness {
    @Test
    public void upAndDownMoveWrapAndSkipDisabledRows() throws Exception {
        start();
        assertEquals(3, MenuCanvas2.selectedIndex);
        press(UP);
        assertEquals(2, MenuCanvas2.selectedIndex);
        // AutoPlay and Resume are disabled: up from New Game wraps to Quit.
        press(UP);
        assertEquals(7, MenuCanvas2.selectedIndex);
        // and down from Quit wraps past them to New Game.
        press(DOWN);
        assertEquals(2, MenuCanvas2.selectedIndex);
        press('8');
        assertEquals(3, MenuCanvas2.selectedIndex);
        press('2');
        assertEquals(2, MenuCanvas2.selectedIndex);
    }
}
