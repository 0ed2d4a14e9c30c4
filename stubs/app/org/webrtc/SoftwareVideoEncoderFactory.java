// Stand-in for WebRTC's SoftwareVideoEncoderFactory (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code (no codec is rebuilt).
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
