// Stand-in for the microphone behind MediaRecorder: Robolectric's recorder writes no file, so this one
// leaves a clip in its output file when recording stops, as a microphone would. robolectric.properties
// registers it for every run.
package com.garlara.stubhost;

import android.media.MediaRecorder;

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

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            Files.write(Paths.get(getOutputPath()), CLIP);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
