// Stand-in for WebRTC's VideoFrame (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: a reference-counted video frame (none is ever produced without a media engine).
package org.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoFrame {
    private final int rotatedWidth;
    private final int rotatedHeight;
    private final AtomicInteger refCount = new AtomicInteger(1);

    public VideoFrame(int rotatedWidth, int rotatedHeight) {
        this.rotatedWidth = rotatedWidth;
        this.rotatedHeight = rotatedHeight;
    }

    public int getRotatedWidth() {
        return rotatedWidth;
    }

    public int getRotatedHeight() {
        return rotatedHeight;
    }

    public void retain() {
        refCount.incrementAndGet();
    }

    public void release() {
        if (refCount.decrementAndGet() < 0) throw new IllegalStateException("VideoFrame released too often");
    }
}
