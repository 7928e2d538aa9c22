/*
 * Returns the video's transcode progress as a Float between 0 and 1, after clamping the raw value
 * to the range 0 to 100.
 */
package app.video;

import lorvenix.core.VideoItem;

import androidx.core.math.MathUtils;

public final class VolumeProvider implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final VideoItem video;

    public VolumeProvider(VideoItem video, int mode) {

        this.mode = mode;

        this.video = video;
    }

    @Override
    public final Object invoke() {

        final int progress;

        switch (this.mode) {

            case 0:

                progress = MathUtils.clamp(this.video.getTranscodeProgress(), 0, 100);

                break;

            default:

                progress = MathUtils.clamp(this.video.getTranscodeProgress(), 0, 100);

                break;
        }

        // Examples: 42 gives 0.42, 150 is clamped to 100 and gives 1.0, and -5 gives 0.0. Both
        // mode branches compute the same value.
        return progress / 100.0f;
    }
}
