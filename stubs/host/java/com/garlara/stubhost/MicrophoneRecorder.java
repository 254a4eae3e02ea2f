// Stand-in for the microphone behind MediaRecorder: Robolectric's recorder hears nothing and writes no
// file, so this one reports a level that rises and falls while it records, as a voice at a microphone
// would, and leaves a clip in its output file when recording stops; stopped at once, it fails as a real
// recorder does. robolectric.properties registers it for every run.
package com.garlara.stubhost;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(MediaRecorder.class)
public class MicrophoneRecorder extends ShadowMediaRecorder {
    public static final byte[] CLIP = "#!AMR\n stand-in microphone clip".getBytes(StandardCharsets.US_ASCII);

    private static final long SOUNDLESS_MS = 50;

    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    /** The peak since the last call: 1000 to 15000 of 32767, a syllable about every three quarters of a second. */
    @Implementation
    protected int getMaxAmplitude() {
        return (int) (8000 + 7000 * Math.sin((SystemClock.uptimeMillis() - startedAt) / 120.0));
    }

    /** Stopped before any sound has come in (right after start), it fails as a real recorder does. */
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (SystemClock.uptimeMillis() - startedAt < SOUNDLESS_MS) {
            throw new RuntimeException("stop failed: nothing recorded yet");
        }
        try {
            Files.write(Paths.get(getOutputPath()), CLIP);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
