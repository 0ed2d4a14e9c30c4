// Stand-in for WebRTC's AudioTrack (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
