// Stand-in for WebRTC (org.webrtc), which no registry here serves: only the members the app calls.
// The offer/answer exchange is real (SDP text with one m-line a track, fresh ICE credentials on an
// ICE restart, one loopback host candidate a section once the local description is set); no media
// flows. ICE connects once both descriptions are set and a remote candidate was added; getStats
// reports the counters of that link. Callbacks run on one signalling thread, in order.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) { return new Builder(List.of(url)); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) { this.urls = urls; }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    private static final ExecutorService signalling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-signalling");
        t.setDaemon(true);
        return t;
    });

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final int id;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription, remoteDescription;
    private String iceUfrag = random(4), icePwd = random(22);
    private IceConnectionState iceState = IceConnectionState.NEW;
    private long connectedAtMs;
    private int candidatePort;
    private boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer, int id) {
        this.configuration = configuration;
        this.observer = observer;
        this.id = id;
        this.candidatePort = 50000 + id;
    }

    private static String random(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }

    /**
     * WebRTC fires onRenegotiationNeeded after a track is added, but this stub does not call it,
     * and it ignores streamIds.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        localTracks.add(track);
        return new RtpSender(track);
    }

    private String sdp(String setup) {
        StringBuilder b = new StringBuilder("v=0\r\no=- ").append(id).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaStreamTrack track : localTracks) {
            boolean audio = track.kind().equals("audio");
            b.append(audio ? "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" : "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n")
                .append("a=mid:").append(mid++).append("\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\na=ice-pwd:").append(icePwd).append("\r\n")
                .append("a=setup:").append(setup).append("\r\n")
                .append("a=msid:- ").append(track.id()).append("\r\n")
                .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
        }
        return b.toString();
    }

    private static boolean restart(MediaConstraints constraints) {
        if (constraints == null) return false;
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.key.equals("IceRestart") && pair.value.equals("true")) return true;
        }
        return false;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalling.execute(() -> {
            if (closed) { sdpObserver.onCreateFailure("PeerConnection is closed"); return; }
            if (restart(constraints)) {
                iceUfrag = random(4);
                icePwd = random(22);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("actpass")));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signalling.execute(() -> {
            if (closed) sdpObserver.onCreateFailure("PeerConnection is closed");
            else if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer");
            else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("active")));
        });
    }

    /**
     * Here no onSignalingChange fires and the description's type is not checked, unlike WebRTC.
     * The configured ICE servers are ignored, so gathering always yields exactly one loopback host
     * candidate per m-line, with ports 100 apart, for example 50001, 50101 and 50201 for
     * connection 1.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signalling.execute(() -> {
            if (closed) { sdpObserver.onSetFailure("PeerConnection is closed"); return; }
            localDescription = description;
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            String[] lines = description.description.split("\r\n");
            int index = 0;
            for (String line : lines) {
                if (!line.startsWith("m=")) continue;
                observer.onIceCandidate(new IceCandidate(String.valueOf(index), index,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + (candidatePort + 100 * index) + " typ host"));
                index++;
            }
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            checkConnected();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        signalling.execute(() -> {
            if (closed) { sdpObserver.onSetFailure("PeerConnection is closed"); return; }
            // This is the only validation. WebRTC parses the whole SDP, but here any text
            // beginning "v=0" is accepted.
            if (description.description == null || !description.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("SessionDescription is NULL or not an SDP");
                return;
            }
            boolean first = remoteDescription == null;
            remoteDescription = description;
            sdpObserver.onSetSuccess();
            // Remote tracks are announced only for the first remote description, with an empty
            // stream array.
            if (first) {
                for (String line : description.description.split("\r\n")) {
                    if (line.startsWith("m=audio")) observer.onAddTrack(new RtpReceiver(new AudioTrack("remote-audio")), new MediaStream[0]);
                    if (line.startsWith("m=video")) observer.onAddTrack(new RtpReceiver(new VideoTrack("remote-video")), new MediaStream[0]);
                }
            }
            checkConnected();
        });
    }

    /**
     * The candidate is never parsed or checked. The call returns true as soon as it is queued,
     * before it is recorded.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null) return false;
        signalling.execute(() -> {
            remoteCandidates.add(candidate);
            checkConnected();
        });
        return true;
    }

    private void checkConnected() {
        if (closed || iceState == IceConnectionState.CONNECTED) return;
        if (localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()) return;
        // WebRTC reaches these states through real connectivity checks. Here CHECKING and
        // CONNECTED are reported back to back, and COMPLETED and onIceConnectionReceivingChange
        // never occur.
        iceState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(iceState);
        iceState = IceConnectionState.CONNECTED;
        connectedAtMs = System.currentTimeMillis();
        observer.onIceConnectionChange(iceState);
    }

    public IceConnectionState iceConnectionState() { return iceState; }

    /** The selected loopback pair and one inbound and outbound stream a local track, counting since ICE connected. */
    public void getStats(RTCStatsCollectorCallback callback) {
        signalling.execute(() -> {
            long nowUs = System.currentTimeMillis() * 1000;
            Map<String, RTCStats> stats = new LinkedHashMap<>();
            if (iceState == IceConnectionState.CONNECTED) {
                // The counters are invented rather than measured. They grow with whole seconds
                // since connecting: after 10 s an audio track shows 500 packets and 80000 bytes,
                // and a video track shows 300 packets and 300000 bytes, with none lost.
                long seconds = Math.max(0, (System.currentTimeMillis() - connectedAtMs) / 1000);
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("selected", true);
                pair.put("nominated", true);
                pair.put("currentRoundTripTime", 0.001);
                stats.put("CP1", new RTCStats(nowUs, "candidate-pair", "CP1", pair));
                for (MediaStreamTrack track : localTracks) {
                    boolean video = track.kind().equals("video");
                    long packets = seconds * (video ? 30 : 50);
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("kind", track.kind());
                    out.put("bytesSent", java.math.BigInteger.valueOf(packets * (video ? 1000 : 160)));
                    out.put("packetsSent", packets);
                    if (video) {
                        out.put("frameWidth", 640L);
                        out.put("frameHeight", 480L);
                        out.put("framesPerSecond", 24.0);
                    }
                    stats.put("OT" + track.id(), new RTCStats(nowUs, "outbound-rtp", "OT" + track.id(), out));
                    Map<String, Object> in = new LinkedHashMap<>();
                    in.put("kind", track.kind());
                    in.put("bytesReceived", java.math.BigInteger.valueOf(packets * (video ? 1000 : 160)));
                    in.put("packetsReceived", packets);
                    in.put("packetsLost", 0);
                    in.put("jitter", 0.0);
                    stats.put("IT" + track.id(), new RTCStats(nowUs, "inbound-rtp", "IT" + track.id(), in));
                }
            }
            callback.onStatsDelivered(new RTCStatsReport(nowUs, stats));
        });
    }

    /**
     * Unlike WebRTC's close, this one only queues the close on the signalling thread and fires no
     * callbacks.
     */
    public void close() {
        signalling.execute(() -> {
            if (closed) return;
            closed = true;
            iceState = IceConnectionState.CLOSED;
        });
    }

    public void dispose() { close(); }
}
