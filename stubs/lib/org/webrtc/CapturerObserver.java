// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
