// Stand-in for WebRTC's VideoSource (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: where a capturer delivers frames, with the output format it adapts them to.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() { };
    private volatile boolean isScreencast;
    private volatile int width;
    private volatile int height;
    private volatile int fps;

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void setIsScreencast(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public void dispose() {
    }
}
