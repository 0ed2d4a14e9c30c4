// Stand-in for WebRTC's RtpTransceiver (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: one m-section of a peer connection, with the direction it is negotiated in.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Built in plain Java with no native transceiver: the constructor hands the sender the init's
 * stream ids and gives the receiver a new audio or video track named "remote-" plus the mid.
 */
public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV("sendrecv"), SEND_ONLY("sendonly"), RECV_ONLY("recvonly"), INACTIVE("inactive");

        final String sdp;

        RtpTransceiverDirection(String sdp) {
            this.sdp = sdp;
        }

        static RtpTransceiverDirection fromSdp(String attribute) {
            for (RtpTransceiverDirection direction : values()) {
                if (direction.sdp.equals(attribute)) return direction;
            }
            return null;
        }

        /** This direction as the other side of a connection sees it. */
        RtpTransceiverDirection reversed() {
            if (this == SEND_ONLY) return RECV_ONLY;
            if (this == RECV_ONLY) return SEND_ONLY;
            return this;
        }

        /** What both this direction and [other] allow. */
        RtpTransceiverDirection intersect(RtpTransceiverDirection other) {
            boolean send = (this == SEND_RECV || this == SEND_ONLY) && (other == SEND_RECV || other == SEND_ONLY);
            boolean receive = (this == SEND_RECV || this == RECV_ONLY) && (other == SEND_RECV || other == RECV_ONLY);
            return send ? (receive ? SEND_RECV : SEND_ONLY) : (receive ? RECV_ONLY : INACTIVE);
        }
    }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;
        final List<String> streamIds;

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;
    final String mid;

    RtpTransceiver(String mid, MediaStreamTrack.MediaType mediaType, RtpTransceiverInit init) {
        this.mid = mid;
        this.mediaType = mediaType;
        this.direction = init.direction;
        this.sender = new RtpSender(init.streamIds);
        String trackId = "remote-" + mid;
        this.receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? new VideoTrack(trackId) : new AudioTrack(trackId));
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    /**
     * Always true here, whereas WebRTC returns the result of its native call, which can be false.
     */
    public boolean setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
        return true;
    }
}
