// Stand-in for WebRTC's VideoSink (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: what takes a track's frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
