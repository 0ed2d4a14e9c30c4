// Stand-in for WebRTC's PeerConnection (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't
// load here), written from its callers in the SendBird Calls code. It makes and takes offers and answers as plain SDP
// text (one m-section per transceiver, bundled), gathers one host candidate on a UDP socket on 127.0.0.1, checks
// connectivity to the remote candidates with plain-text checks carrying the ICE user fragments, and reports the
// signaling, gathering, ICE and connection states through the Observer. No media is sent: there is no media engine.
package org.webrtc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceTransportsType { RELAY, ALL }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { ECDSA }

    public enum SdpSemantics { UNIFIED_PLAN }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Arrays.asList(url), username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** What the connection reports, on its signaling thread. */
    public interface Observer {
        default void onSignalingChange(SignalingState newState) {
        }

        default void onIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        default void onIceConnectionReceivingChange(boolean receiving) {
        }

        default void onIceGatheringChange(IceGatheringState newState) {
        }

        default void onIceCandidate(IceCandidate candidate) {
        }

        default void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        default void onAddStream(MediaStream stream) {
        }

        default void onRemoveStream(MediaStream stream) {
        }

        default void onDataChannel(DataChannel dataChannel) {
        }

        default void onRenegotiationNeeded() {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    /** One m-section of a session description. */
    private static final class Section {
        String kind = "";
        String mid = "";
        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
        final List<String> rtpmaps = new ArrayList<>();
        String msid;
    }

    /** A session description as the connection reads it. */
    private static final class Description {
        String ufrag;
        String pwd;
        final List<Section> sections = new ArrayList<>();
    }

    /** A remote candidate: its line and where its checks go. */
    private static final class Candidate {
        final String sdp;
        final InetSocketAddress address;

        Candidate(String sdp, InetSocketAddress address) {
            this.sdp = sdp;
            this.address = address;
        }
    }

    private static final String ICE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final Map<String, String> CODECS = new LinkedHashMap<>();
    private static final long CHECK_INTERVAL_MS = 100;
    private static final long CHECK_TIMEOUT_MS = 30_000;

    static {
        CODECS.put("111", "opus/48000/2");
        CODECS.put("96", "VP8/90000");
        CODECS.put("98", "VP9/90000");
        CODECS.put("102", "H264/90000");
    }

    private final SecureRandom random = new SecureRandom();
    private final Observer observer;
    private volatile RTCConfiguration configuration;
    private final ScheduledExecutorService signaling;
    private volatile Thread signalingThread;
    private final List<RtpTransceiver> transceivers = new CopyOnWriteArrayList<>();
    private final long sessionId = Math.abs(random.nextLong() >> 1);
    private int sdpVersion = 1;
    private String localUfrag = iceString(4);
    private String localPwd = iceString(22);
    private String gatheredUfrag;
    private Description remote;
    private final List<Candidate> remoteCandidates = new CopyOnWriteArrayList<>();
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private DatagramSocket socket;
    private ScheduledFuture<?> checks;
    private long checksStartedAt;
    private volatile InetSocketAddress selectedRemote;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
        this.signaling = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "PeerConnection-signaling");
            thread.setDaemon(true);
            signalingThread = thread;
            return thread;
        });
    }

    // ---- The API the callers use ----

    public SignalingState signalingState() {
        return signalingState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public boolean setConfiguration(RTCConfiguration configuration) {
        return call(() -> {
            if (closed) return false;
            // Any configuration is accepted here and only read by later gathering. WebRTC rejects
            // a change to fields it cannot modify on a live connection, such as the bundle or
            // RTCP-mux policy, and returns false.
            this.configuration = configuration;
            return true;
        });
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        return call(() -> {
            if (closed) throw new IllegalStateException("PeerConnection is closed");
            // The mid is fixed from the transceiver's index as soon as it is added. WebRTC leaves
            // a new transceiver's mid null until a description that assigns one is set.
            RtpTransceiver transceiver = new RtpTransceiver(String.valueOf(transceivers.size()), mediaType, init);
            transceivers.add(transceiver);
            return transceiver;
        });
    }

    public List<RtpTransceiver> getTransceivers() {
        return call(() -> new ArrayList<>(transceivers));
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (closed) {
                sdpObserver.onCreateFailure("PeerConnection is closed");
                return;
            }
            // With no transceivers the offer fails here. WebRTC creates an offer with no
            // m-sections in that case.
            if (transceivers.isEmpty()) {
                sdpObserver.onCreateFailure("No media to offer");
                return;
            }
            if (isIceRestart(constraints)) {
                localUfrag = iceString(4);
                localPwd = iceString(22);
            }
            StringBuilder sdp = header();
            for (RtpTransceiver transceiver : transceivers) {
                boolean isVideo = transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                // Each offer names a fixed list of codecs and has no rtx, fmtp or rtcp-fb lines.
                // WebRTC offers the codecs its media engine supports, together with those
                // parameter lines.
                List<String> payloadTypes = isVideo ? Arrays.asList("96", "98", "102") : Arrays.asList("111");
                section(sdp, isVideo ? "video" : "audio", transceiver, transceiver.getDirection(), payloadTypes, "actpass");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("No remote offer to answer (" + signalingState + ")");
                return;
            }
            StringBuilder sdp = header();
            for (Section offered : remote.sections) {
                RtpTransceiver transceiver = transceiver(offered.mid);
                List<String> payloadTypes = new ArrayList<>();
                for (String rtpmap : offered.rtpmaps) {
                    String[] parts = rtpmap.split(" ", 2);
                    if (parts.length == 2 && CODECS.containsValue(parts[1])) payloadTypes.add(parts[0]);
                }
                RtpTransceiver.RtpTransceiverDirection direction = payloadTypes.isEmpty()
                        ? RtpTransceiver.RtpTransceiverDirection.INACTIVE
                        : transceiver.getDirection().intersect(offered.direction.reversed());
                section(sdp, offered.kind, transceiver, direction, payloadTypes, "active");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            Description description = parse(sdp.description);
            String error = null;
            if (closed) error = "PeerConnection is closed";
            else if (!localUfrag.equals(description.ufrag)) error = "Not a description this connection created";
            else if (sdp.type == SessionDescription.Type.OFFER && signalingState != SignalingState.STABLE
                    && signalingState != SignalingState.HAVE_LOCAL_OFFER) error = "Can't set a local offer in " + signalingState;
            else if (sdp.type == SessionDescription.Type.ANSWER && signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                error = "Can't set a local answer in " + signalingState;
            }
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            changeSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gather();
            startChecks();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            Description description = parse(sdp.description);
            String error = null;
            if (closed) error = "PeerConnection is closed";
            else if (description.ufrag == null || description.pwd == null) error = "The description has no ICE credentials";
            else if (description.sections.isEmpty()) error = "The description has no m-section";
            else if (sdp.type == SessionDescription.Type.OFFER && signalingState != SignalingState.STABLE
                    && signalingState != SignalingState.HAVE_REMOTE_OFFER) error = "Can't set a remote offer in " + signalingState;
            else if (sdp.type == SessionDescription.Type.ANSWER) {
                if (signalingState != SignalingState.HAVE_LOCAL_OFFER) error = "Can't set a remote answer in " + signalingState;
                else for (Section section : description.sections) {
                    if (transceiver(section.mid) == null) error = "The answer has an m-section that wasn't offered: " + section.mid;
                }
            }
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            if (remote != null && !description.ufrag.equals(remote.ufrag)) {
                remoteCandidates.clear(); // an ICE restart: the old candidates belong to the old credentials
                selectedRemote = null;
            }
            remote = description;
            List<RtpTransceiver> added = new ArrayList<>();
            for (Section section : description.sections) {
                if (transceiver(section.mid) != null) continue;
                MediaStreamTrack.MediaType mediaType = section.kind.equals("video")
                        ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
                RtpTransceiver transceiver = new RtpTransceiver(section.mid, mediaType, new RtpTransceiver.RtpTransceiverInit(
                        RtpTransceiver.RtpTransceiverDirection.RECV_ONLY, new ArrayList<>()));
                transceivers.add(transceiver);
                added.add(transceiver);
            }
            changeSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            for (Section section : description.sections) {
                RtpTransceiver transceiver = transceiver(section.mid);
                boolean remoteSends = section.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                        || section.direction == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY;
                if (added.contains(transceiver) && remoteSends && section.msid != null) {
                    MediaStream stream = new MediaStream(section.msid.split(" ")[0]);
                    observer.onAddTrack(transceiver.getReceiver(), new MediaStream[]{stream});
                    observer.onTrack(transceiver);
                }
            }
            startChecks();
        });
    }

    /** Adds a remote candidate of the current remote description; false if there is none or it is not usable. */
    public boolean addIceCandidate(IceCandidate candidate) {
        return call(() -> {
            if (closed || remote == null) return false;
            Candidate parsed = parseCandidate(candidate.sdp, remote.ufrag);
            if (parsed == null) return false;
            remoteCandidates.add(parsed);
            startChecks();
            return true;
        });
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return call(() -> {
            for (IceCandidate candidate : candidates) {
                remoteCandidates.removeIf(it -> it.sdp.equals(stripPrefix(candidate.sdp)));
            }
            return !closed;
        });
    }

    /** Reports the transport and the selected candidate pair once connected (no media statistics: no media flows). */
    public void getStats(RTCStatsCollectorCallback callback) {
        post(() -> {
            double now = System.currentTimeMillis() * 1000.0;
            Map<String, RTCStats> stats = new HashMap<>();
            InetSocketAddress selected = selectedRemote;
            DatagramSocket local = socket;
            if (selected != null && local != null) {
                // Only the transport, the candidate pair and its two candidates are reported.
                // WebRTC also reports codec, RTP stream, media source and certificate statistics.
                stats.put("T01", stats(now, "transport", "selectedCandidatePairId", "CP01"));
                stats.put("CP01", stats(now, "candidate-pair", "localCandidateId", "L01", "remoteCandidateId", "R01",
                        "state", "succeeded", "nominated", true));
                stats.put("L01", stats(now, "local-candidate", "ip", local.getLocalAddress().getHostAddress(),
                        "port", local.getLocalPort(), "protocol", "udp", "candidateType", "host", "networkType", "unknown"));
                stats.put("R01", stats(now, "remote-candidate", "ip", selected.getAddress().getHostAddress(),
                        "port", selected.getPort(), "protocol", "udp", "candidateType", "host"));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
    }

    public void dispose() {
        if (closed) return;
        call(() -> {
            closed = true;
            if (checks != null) checks.cancel(false);
            if (socket != null) socket.close();
            changeSignalingState(SignalingState.CLOSED);
            changeIceState(IceConnectionState.CLOSED, PeerConnectionState.CLOSED);
            return null;
        });
        signaling.shutdown();
    }

    // ---- ICE: one host candidate, connectivity checks over UDP on 127.0.0.1 ----

    private void gather() {
        if (localUfrag.equals(gatheredUfrag)) return;
        gatheredUfrag = localUfrag;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        // Only a single loopback host candidate is ever gathered, and the ICE servers, the TCP
        // candidate policy and continual gathering are ignored. Under RELAY nothing is gathered
        // here. WebRTC gathers host candidates on the device's network interfaces and
        // server-reflexive and relay candidates from the configured STUN and TURN servers.
        if (configuration.iceTransportsType == IceTransportsType.ALL && !transceivers.isEmpty() && openSocket()) {
            RtpTransceiver first = transceivers.get(0); // one candidate serves every bundled m-section
            String sdp = "candidate:1 1 udp 2122260223 " + socket.getLocalAddress().getHostAddress() + " "
                    + socket.getLocalPort() + " typ host generation 0 ufrag " + localUfrag + " network-id 1";
            observer.onIceCandidate(new IceCandidate(first.mid, 0, sdp));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private boolean openSocket() {
        if (socket != null) return true;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (IOException e) {
            return false;
        }
        DatagramSocket receiving = socket;
        Thread receiver = new Thread(() -> receive(receiving), "PeerConnection-ice");
        receiver.setDaemon(true);
        receiver.start();
        return true;
    }

    /** Answers the checks addressed to this connection's user fragment and takes the answers to its own checks. */
    private void receive(DatagramSocket receiving) {
        byte[] buffer = new byte[512];
        while (!receiving.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                receiving.receive(packet);
            } catch (IOException e) {
                return;
            }
            String[] message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split(" ");
            if (message.length != 2) continue;
            String[] ufrags = message[1].split(":");
            if (ufrags.length != 2) continue;
            SocketAddress from = packet.getSocketAddress();
            if (message[0].equals("CHECK")) {
                post(() -> {
                    if (!closed && ufrags[0].equals(localUfrag)) send(from, "OK " + message[1]);
                });
            } else if (message[0].equals("OK")) {
                post(() -> onCheckSucceeded((InetSocketAddress) from, ufrags[0], ufrags[1]));
            }
        }
    }

    private void startChecks() {
        if (closed || socket == null || remote == null || remoteCandidates.isEmpty() || checks != null) return;
        if (iceConnectionState == IceConnectionState.CONNECTED && selectedRemote != null) return;
        changeIceState(IceConnectionState.CHECKING, PeerConnectionState.CONNECTING);
        checksStartedAt = System.currentTimeMillis();
        checks = signaling.scheduleWithFixedDelay(() -> {
            if (closed) return;
            if (System.currentTimeMillis() - checksStartedAt > CHECK_TIMEOUT_MS) {
                checks.cancel(false);
                checks = null;
                changeIceState(IceConnectionState.FAILED, PeerConnectionState.FAILED);
                return;
            }
            for (Candidate candidate : remoteCandidates) {
                // The checks are plain text datagrams, not STUN binding requests. A peer running
                // WebRTC itself never answers them, so only another connection of this kind can
                // reach CONNECTED.
                send(candidate.address, "CHECK " + remote.ufrag + ":" + localUfrag);
            }
        }, 0, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void onCheckSucceeded(InetSocketAddress from, String remoteUfrag, String ufrag) {
        if (closed || remote == null || !remoteUfrag.equals(remote.ufrag) || !ufrag.equals(localUfrag)) return;
        boolean known = false;
        for (Candidate candidate : remoteCandidates) known |= candidate.address.equals(from);
        if (!known || selectedRemote != null) return;
        selectedRemote = from;
        if (checks != null) checks.cancel(false);
        checks = null;
        // Once connected, no more checks are sent, so this connection never reports DISCONNECTED.
        // WebRTC keeps sending consent checks on the selected pair and reports DISCONNECTED when
        // they go unanswered.
        changeIceState(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED);
    }

    private void send(SocketAddress to, String message) {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException ignored) {
            // an unreachable candidate just doesn't answer
        }
    }

    private Candidate parseCandidate(String sdp, String remoteUfrag) {
        String line = stripPrefix(sdp);
        String[] parts = line.split(" ");
        if (parts.length < 8 || !parts[0].startsWith("candidate:") || !parts[2].equalsIgnoreCase("udp") || !parts[6].equals("typ")) {
            return null;
        }
        for (int i = 8; i + 1 < parts.length; i += 2) {
            if (parts[i].equals("ufrag") && !parts[i + 1].equals(remoteUfrag)) return null;
        }
        try {
            return new Candidate(line, new InetSocketAddress(InetAddress.getByName(parts[4]), Integer.parseInt(parts[5])));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String stripPrefix(String sdp) {
        return sdp.startsWith("a=") ? sdp.substring(2).trim() : sdp.trim();
    }

    // ---- SDP text ----

    private StringBuilder header() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n").append("o=- ").append(sessionId).append(' ').append(sdpVersion++).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n").append("t=0 0\r\n").append("a=group:BUNDLE");
        for (RtpTransceiver transceiver : transceivers) sdp.append(' ').append(transceiver.mid);
        return sdp.append("\r\n").append("a=ice-options:trickle\r\n");
    }

    private void section(StringBuilder sdp, String kind, RtpTransceiver transceiver, RtpTransceiver.RtpTransceiverDirection direction,
                         List<String> payloadTypes, String setup) {
        sdp.append("m=").append(kind).append(payloadTypes.isEmpty() ? " 0" : " 9").append(" UDP/TLS/RTP/SAVPF");
        for (String payloadType : payloadTypes) sdp.append(' ').append(payloadType);
        // No a=fingerprint or a=candidate line is written, and setRemoteDescription does not ask
        // for a fingerprint either. WebRTC puts a DTLS fingerprint in every description it creates
        // and rejects a remote description without one.
        sdp.append("\r\n").append("c=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(localUfrag).append("\r\n")
                .append("a=ice-pwd:").append(localPwd).append("\r\n")
                .append("a=setup:").append(setup).append("\r\n")
                .append("a=mid:").append(transceiver.mid).append("\r\n")
                .append("a=").append(direction.sdp).append("\r\n");
        MediaStreamTrack track = transceiver.getSender().track();
        if (track != null && !transceiver.getSender().streamIds().isEmpty()) {
            sdp.append("a=msid:").append(transceiver.getSender().streamIds().get(0)).append(' ').append(track.id()).append("\r\n");
        }
        sdp.append("a=rtcp-mux\r\n");
        for (String payloadType : payloadTypes) sdp.append("a=rtpmap:").append(payloadType).append(' ').append(CODECS.get(payloadType)).append("\r\n");
    }

    private static Description parse(String sdp) {
        Description description = new Description();
        Section section = null;
        // a=candidate lines inside a description are skipped, so remote candidates come only
        // through addIceCandidate. WebRTC also uses the candidates listed in a remote description.
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                section = new Section();
                section.kind = line.substring(2).split(" ")[0];
                description.sections.add(section);
            } else if (line.startsWith("a=ice-ufrag:")) {
                description.ufrag = line.substring("a=ice-ufrag:".length());
            } else if (line.startsWith("a=ice-pwd:")) {
                description.pwd = line.substring("a=ice-pwd:".length());
            } else if (section != null && line.startsWith("a=mid:")) {
                section.mid = line.substring("a=mid:".length());
            } else if (section != null && line.startsWith("a=rtpmap:")) {
                section.rtpmaps.add(line.substring("a=rtpmap:".length()));
            } else if (section != null && line.startsWith("a=msid:")) {
                section.msid = line.substring("a=msid:".length());
            } else if (section != null && line.startsWith("a=")) {
                RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.fromSdp(line.substring(2));
                if (direction != null) section.direction = direction;
            }
        }
        return description;
    }

    // ---- Helpers ----

    private RtpTransceiver transceiver(String mid) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mid.equals(mid)) return transceiver;
        }
        return null;
    }

    private static boolean isIceRestart(MediaConstraints constraints) {
        if (constraints == null) return false;
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals("IceRestart") && pair.getValue().equals("true")) return true;
        }
        return false;
    }

    private String iceString(int length) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < length; i++) value.append(ICE_CHARS.charAt(random.nextInt(ICE_CHARS.length())));
        return value.toString();
    }

    private static RTCStats stats(double timestampUs, String type, Object... members) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < members.length; i += 2) map.put((String) members[i], members[i + 1]);
        return new RTCStats(timestampUs, type, map);
    }

    private void changeSignalingState(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void changeIceState(IceConnectionState iceState, PeerConnectionState state) {
        if (iceConnectionState != iceState) {
            iceConnectionState = iceState;
            observer.onIceConnectionChange(iceState);
        }
        if (connectionState != state) {
            connectionState = state;
            observer.onConnectionChange(state);
        }
    }

    /** Runs [task] on the signaling thread later, as the engine runs its operations. */
    private void post(Runnable task) {
        if (!signaling.isShutdown()) signaling.execute(task);
    }

    /** Runs [task] on the signaling thread and waits for it, as the engine's proxy does for synchronous calls. */
    private <T> T call(Callable<T> task) {
        try {
            if (Thread.currentThread() == signalingThread || signaling.isShutdown()) return task.call();
            return signaling.submit(task).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
