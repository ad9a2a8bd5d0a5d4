/*
 * Checks that stopping before any clip has played, and asking for a sound resource that is not
 * there, both return without an exception.
 */
import org.junit.Test;

public class SoundPlayerTest {
    @Test
    public void stopBeforeAnyClipAndAMissingSoundArePassedOverQuietly() {
        SoundPlayer.stopSound();
        SoundPlayer.playSound("/music/none.mmf", 1, 3);
        SoundPlayer.stopSound();
    }
}
