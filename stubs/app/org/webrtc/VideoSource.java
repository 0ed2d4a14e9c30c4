// Stand-in for WebRTC's VideoSource (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: where a capturer delivers frames. No frames pass through it here (no camera or encoder is rebuilt), so its output format and screencast setting have nothing to act on.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() { };

    VideoSource(boolean isScreencast) {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
    }

    public void setIsScreencast(boolean isScreencast) {
    }

    public void dispose() {
    }
}
