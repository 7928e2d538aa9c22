// CameraX stand-in (CameraX is not served here): one camera frame handed to an analyzer; closing
// it lets the next frame through.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    @ExperimentalGetImage
    Image getImage();

    ImageInfo getImageInfo();
}
