// Stand-in for the device's microphone: Robolectric's MediaRecorder keeps its settings but records
// nothing. This one hears the sound file that the setting lorvenix.microphone.audio (a system
// property; the shell's `mic <file>`) names and writes it to the recorder's output file when the
// recording stops; with no sound set the recording stays empty, as in a silent room.
// Installed by the launcher shell and the tests (@Config shadows), never by the app's own code.
package com.galnenia.lorvenix.shell;

import android.media.MediaRecorder;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String sound = System.getProperty("lorvenix.microphone.audio");
        if (sound == null || getOutputPath() == null) return;
        try {
            Files.copy(Path.of(sound), Path.of(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
