import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator without a window and presses keys through the
 * emulator's own key path. The game keeps its state in statics, so each test class runs in a JVM
 * of its own.
 */
public abstract class GameHarness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int STAR = '*', POUND = '#';

    /** The first screen the MIDlet showed. */
    static Displayable splash;

    /**
     * Starts the MIDlet, by default on a memory record store, and waits for the splash to give way
     * to the Main Menu.
     */
    static void start(String... args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        List<String> all = new ArrayList<String>(Arrays.asList("--rms", "memory"));
        all.addAll(Arrays.asList(args));
        all.addAll(Arrays.asList("--appclassloader", "system", "GameMIDlet"));
        Headless.main(all.toArray(new String[0]));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current() != null;
            }
        });
        splash = current();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current() instanceof MenuCanvas2;
            }
        });
        settle();
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null ? null
                : MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /** Presses each key in turn and waits until the game has handled it and repainted. */
    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
            settle();
        }
    }

    /** Fifteen: slides a cell into the gap, up unless the gap is on the bottom row. */
    static void slideACell() throws InterruptedException {
        press(SlidingPuzzle.blankIndex < 12 ? UP : DOWN);
    }

    /** Moves down the current menu to the named row and chooses it with 5. */
    static void choose(String item) throws InterruptedException {
        for (int n = 0; n < 8 && !item.equals(MenuCanvas2.itemTexts[MenuCanvas2.selectedIndex]); n++) {
            press(DOWN);
        }
        if (!item.equals(MenuCanvas2.itemTexts[MenuCanvas2.selectedIndex])) {
            throw new AssertionError(item + " is not on " + MenuCanvas2.screenName);
        }
        press('5');
    }

    /** New Game from the Main Menu, then # on the level picture; returns the board. */
    static PuzzleCanvas newGame() throws Exception {
        choose("New Game");
        press(POUND);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current() instanceof PuzzleCanvas && !PuzzleCanvas.needsInit;
            }
        });
        return (PuzzleCanvas) current();
    }

    /** Chooses the game type under Game Settings, then starts a New Game of it. */
    static PuzzleCanvas newGameOfType(String type) throws Exception {
        choose("Game Settings");
        choose("Game Type");
        choose(type);
        press(POUND);
        return newGame();
    }

    /** Waits until the game's event queue has run all that was put in it before this call. */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            GameMIDlet.getInstance().display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the game's event queue did not drain");
            }
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen is " + current());
            }
            Thread.sleep(20);
        }
    }

    /** Reads a private field of a screen, such as MenuCanvas's screenType. */
    static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    static boolean hasStore(String name) {
        String[] stores = RecordStore.listRecordStores();
        return stores != null && Arrays.asList(stores).contains(name);
    }
}
