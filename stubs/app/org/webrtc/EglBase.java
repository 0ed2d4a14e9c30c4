// Stand-in for WebRTC's EglBase (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the OpenGL context video is drawn with. No renderer is rebuilt: it holds no GL state.
package org.webrtc;

import android.view.Surface;

public class EglBase {
    public interface Context {
    }

    public static final int[] CONFIG_RECORDABLE = new int[0];

    private final Context context = new Context() { };
    private volatile boolean released;

    private EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void createSurface(Surface surface) {
        if (released) throw new IllegalStateException("EglBase released");
    }

    public void makeCurrent() {
        if (released) throw new IllegalStateException("EglBase released");
    }

    public void swapBuffers() {
        if (released) throw new IllegalStateException("EglBase released");
    }

    public void release() {
        released = true;
    }
}
