// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
package org.webrtc;

/** The device's two cameras, "front" and "back" (a device without a camera layer). */
public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {}

    /**
     * WebRTC lists the device's real cameras by their device names, but this stub always reports
     * the same two names, "front" and "back", and ignores captureToTexture.
     */
    @Override public String[] getDeviceNames() { return new String[] {"front", "back"}; }

    @Override public boolean isFrontFacing(String deviceName) { return "front".equals(deviceName); }

    @Override public boolean isBackFacing(String deviceName) { return "back".equals(deviceName); }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new StandInCapturer(deviceName, eventsHandler);
    }

    /** Opens, "captures" and switches between the two cameras, telling the events handler as a camera does. */
    static final class StandInCapturer implements CameraVideoCapturer {
        private String name;
        private final CameraEventsHandler events;
        private CapturerObserver observer;
        private boolean capturing;

        StandInCapturer(String name, CameraEventsHandler events) {
            this.name = name;
            this.events = events;
        }

        @Override public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
            this.observer = observer;
        }

        /**
         * WebRTC opens the camera asynchronously on its camera thread, but here width, height and
         * framerate are ignored and every callback fires at once on the calling thread.
         */
        @Override public void startCapture(int width, int height, int framerate) {
            if (events != null) events.onCameraOpening(name);
            capturing = true;
            if (observer != null) observer.onCapturerStarted(true);
            if (events != null) events.onFirstFrameAvailable();
        }

        @Override public void stopCapture() {
            if (!capturing) return;
            capturing = false;
            if (observer != null) observer.onCapturerStopped();
            if (events != null) events.onCameraClosed();
        }

        @Override public void dispose() { stopCapture(); }

        @Override public void switchCamera(CameraSwitchHandler handler) {
            if (!capturing) {
                if (handler != null) handler.onCameraSwitchError("Camera is not running");
                return;
            }
            name = "front".equals(name) ? "back" : "front";
            if (handler != null) handler.onCameraSwitchDone("front".equals(name));
        }
    }
}
