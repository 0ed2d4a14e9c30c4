// Stand-in for WebRTC's AudioDeviceModule (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the audio device a factory records and plays with.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
