import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator without a window and presses keys through the
 * emulator's own key path. The game's state is static, so each test class runs in a JVM of its own.
 */
public abstract class GameHarness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static final int STAR = '*', POUND = '#';

    /** Starts the MIDlet and waits for the splash to give way to the Main Menu. */
    static void start(String rms) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "GameMIDlet"});
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current() instanceof MenuCanvas2;
            }
        });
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
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the screen is " + current());
            }
            Thread.sleep(50);
        }
    }
}
