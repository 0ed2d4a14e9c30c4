// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the view a track's video is shown in. No renderer is rebuilt: it keeps its setup
// (initialised, mirrored, its frame listeners) and draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final CopyOnWriteArrayList<EglRenderer.FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;
    private volatile boolean mirror;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    public void release() {
        initialized = false;
        frameListeners.clear();
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.add(listener);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
