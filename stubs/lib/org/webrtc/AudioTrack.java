// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) { super(id, "audio"); }
}
