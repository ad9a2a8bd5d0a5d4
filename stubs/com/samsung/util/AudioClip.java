/*
 * Stand-in for the Samsung handset's sound device, which is not to be had off the phone.
 * It holds only what SoundPlayer calls: a clip is made from a resource on the class path,
 * and playing or stopping it makes no sound.
 */
package com.samsung.util;

import java.io.IOException;
import java.io.InputStream;

public class AudioClip {

    public AudioClip(int type, String path) throws IOException {
        InputStream in = AudioClip.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(path + " could not be found.");
        }
        in.close();
    }

    public static boolean isSupported() {
        return true;
    }

    public void play(int loops, int volume) {
    }

    public void stop() {
    }
}
