// Stand-in for WebRTC's RTCStats (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: one stats object of a report (a transport, a candidate pair, a candidate).
package org.webrtc;

import java.util.Map;

public class RTCStats {
    private final double timestampUs;
    private final String type;
    private final Map<String, Object> members;

    RTCStats(double timestampUs, String type, Map<String, Object> members) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.members = members;
    }

    public double getTimestampUs() {
        return timestampUs;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getMembers() {
        return members;
    }
}
