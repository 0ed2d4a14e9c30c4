// Stand-in for WebRTC's CapturerObserver (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: what a VideoCapturer hands its frames to.
package org.webrtc;

/**
 * Has none of WebRTC's onCapturerStarted, onCapturerStopped or onFrameCaptured.
 */
public interface CapturerObserver {
}
