// Stand-in for WebRTC's RtpParameters (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: how a sender degrades when bandwidth runs short.
package org.webrtc;

public class RtpParameters {
    public enum DegradationPreference { MAINTAIN_RESOLUTION, BALANCED }

    public DegradationPreference degradationPreference = DegradationPreference.BALANCED;
}
