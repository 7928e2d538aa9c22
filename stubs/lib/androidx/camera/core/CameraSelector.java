// CameraX stand-in (CameraX is not served here): the camera a use case is bound to; the device
// stand-in has one camera, at the back.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {}
}
