// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
package org.webrtc;

/** Counts whether a capturer feeds it. */
public class VideoSource extends MediaSource {
    boolean capturing;

    private final CapturerObserver observer = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { capturing = success; }

        @Override public void onCapturerStopped() { capturing = false; }
    };

    public CapturerObserver getCapturerObserver() { return observer; }
}
