import com.samsung.util.AudioClip;

import java.io.IOException;

public class SoundPlayer {

    public static AudioClip currentClip;

    /**
     * Does nothing when the device cannot play clips or sound is switched off.
     */
    public static void playSound(String soundPath, int loopCount, int volumeLevel) {
        if (AudioClip.isSupported() && GameMIDlet.soundEnabled) {
            try {
                currentClip = new AudioClip(1, soundPath);
            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            } catch (IOException e) {
            }
            // Each call replaces currentClip, so stopSound stops only the most recent clip.
            currentClip.play(loopCount, volumeLevel);
        }
    }

    public static void stopSound() {
        currentClip.stop();
    }
}
