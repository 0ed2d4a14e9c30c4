// Stand-in for WebRTC's VideoEncoderFactory (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the codecs a factory offers (no codec is rebuilt).
package org.webrtc;

public interface VideoEncoderFactory {
}
