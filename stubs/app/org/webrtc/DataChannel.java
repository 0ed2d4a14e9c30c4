// Stand-in for WebRTC's DataChannel (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code (no data channel is ever opened).
package org.webrtc;

public class DataChannel {
    private DataChannel() {
    }
}
