// CameraX stand-in (CameraX is not served here): what ProcessCameraProvider binds to a camera.
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {}
}
