import static org.junit.Assert.*;

import org.junit.Test;

public class GameSettingsTest extends GameHarness {
    @Test
    public void soundTypeImagesAndSizeSetTheNextNewGame() throws Exception {
        start();
        // A game in progress is given up once a setting of the puzzle changes.
        newGame();
        press(STAR);
        assertTrue(MenuCanvas2.mainMenuEnabled[1]);
        choose("Game Settings");
        assertEquals("Game Settings", MenuCanvas2.screenName);
        choose("Sound");
        choose("Off");
        assertFalse(GameMIDlet.soundEnabled);
        choose("Sound");
        choose("On");
        assertTrue(GameMIDlet.soundEnabled);
        choose("Game Type");
        choose("Straw puzzle");
        assertEquals(3, GameMIDlet.gameMode);
        assertFalse(MenuCanvas2.mainMenuEnabled[0]);
        assertFalse(MenuCanvas2.mainMenuEnabled[1]);

        // Images: down from the first picture wraps to the last, up from the last to the first.
        choose("Images");
        assertEquals(6, field(current(), "screenType"));
        press(DOWN);
        assertEquals(7, field(current(), "optionIndex"));
        press(UP, UP, '5');
        assertEquals(2, GameMIDlet.firstLevel);
        assertEquals("Game Settings", MenuCanvas2.screenName);

        choose("Size");
        choose("Vertical");
        choose("6 parts");
        assertEquals(20, GameMIDlet.cellHeight);
        choose("Gorizontal");
        choose("8 parts");
        assertEquals(15, GameMIDlet.cellWidth);
        press(POUND, POUND);
        assertEquals("Main Menu", MenuCanvas2.screenName);

        newGame();
        assertEquals(2, GameMIDlet.currentLevel);
        assertEquals(8, SlidingPuzzle.cols);
        assertEquals(6, SlidingPuzzle.rows);
        assertEquals(48, GameMIDlet.tiles.length);

        // Images opens on the picture of the level in play, so 5 at once keeps that level.
        press(STAR);
        choose("Game Settings");
        choose("Images");
        press('5');
        assertEquals(2, GameMIDlet.firstLevel);
    }
}
