// Stand-in for WebRTC's RtpSender (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the local track an m-section sends and its encoding parameters.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpSender {
    private volatile MediaStreamTrack track;
    private volatile List<String> streamIds;
    private volatile RtpParameters parameters = new RtpParameters();

    RtpSender(List<String> streamIds) {
        this.streamIds = streamIds;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        if (track != null && track.disposed) return false;
        this.track = track;
        return true;
    }

    List<String> streamIds() {
        return streamIds;
    }

    public void setStreams(List<String> streamIds) {
        this.streamIds = new ArrayList<>(streamIds);
    }

    /** A copy: changes take effect through setParameters. */
    public RtpParameters getParameters() {
        RtpParameters copy = new RtpParameters();
        copy.degradationPreference = parameters.degradationPreference;
        return copy;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }
}
