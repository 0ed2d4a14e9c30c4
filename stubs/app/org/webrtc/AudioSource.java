// Stand-in for WebRTC's AudioSource (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the microphone source of an audio track (no audio device here).
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
