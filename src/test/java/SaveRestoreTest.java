/*
 * Checks that Quit stores a game in progress and that the next start offers Resume with the same
 * tiles. The first start runs in a child JVM with a temporary home directory, and the parent reads
 * the saved tiles from its output. The parent then starts the game itself on a file record store
 * under the same home.
 */
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class SaveRestoreTest extends GameHarness {
    /** The first start, in a JVM of its own: a game with one move, then Quit. */
    public static class FirstStart {
        /**
         * Runs as the child process: it makes one slide, prints the tiles, pauses and quits.
         */
        public static void main(String[] args) throws Exception {
            start("--rms", "file", "--quit");
            newGame();
            slideACell();
            // The SAVED line is the only way this process hands the expected board to the test.
            System.out.println("SAVED " + Arrays.toString(GameMIDlet.tiles));
            press(STAR);
            choose("Quit");
        }
    }

    @Test
    public void quitSavesTheGameAndTheNextStartResumesIt() throws Exception {
        File home = Files.createTempDirectory("puzzle-home").toFile();
        // The same java binary and class path are used, with user.home set to the temp directory,
        // so the parent can later point its own start at the same store files.
        Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                FirstStart.class.getName()).redirectErrorStream(true).start();
        String saved = null;
        BufferedReader out = new BufferedReader(new InputStreamReader(first.getInputStream(), "UTF-8"));
        // The child's output is read to the end before the exit code is checked; the last SAVED
        // line wins.
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            if (line.startsWith("SAVED ")) {
                saved = line.substring(6);
            }
        }
        assertEquals(0, first.waitFor());
        assertNotNull(saved);

        // Must be set before start so the file record store is looked for under the child's home.
        System.setProperty("user.home", home.getPath());
        start("--rms", "file");
        assertTrue(MenuCanvas2.itemEnabled[0]);
        assertTrue(MenuCanvas2.itemEnabled[1]);
        assertEquals(1, GameMIDlet.moveCount);
        // Once the start has read the save, no GameSave store remains, yet the move count and
        // Resume are back.
        assertFalse(hasStore("GameSave"));

        choose("Resume");
        assertTrue(current() instanceof PuzzleCanvas);
        assertEquals(saved, Arrays.toString(GameMIDlet.tiles));
    }
}
