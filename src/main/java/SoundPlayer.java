import com.samsung.util.AudioClip;

import java.io.IOException;

public class SoundPlayer {

    public static AudioClip currentClip;

    /**
     * Does nothing when the device cannot play clips, sound is switched off or the clip cannot be
     * made.
     */
    public static void playSound(String soundPath, int loopCount, int volumeLevel) {
        if (AudioClip.isSupported() && GameMIDlet.soundEnabled) {
            try {
                currentClip = new AudioClip(1, soundPath);
                // Each clip made replaces currentClip, so stopSound stops only the most recent clip.
                currentClip.play(loopCount, volumeLevel);
            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            } catch (IOException e) {
            }
        }
    }

    public static void stopSound() {
        if (currentClip != null) {
            currentClip.stop();
        }
    }
}
