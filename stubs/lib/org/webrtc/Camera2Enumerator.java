// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
package org.webrtc;

/** Camera2 is taken as unsupported here, so callers fall back to Camera1Enumerator. */
public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(android.content.Context context) { super(false); }

    public static boolean isSupported(android.content.Context context) { return false; }
}
