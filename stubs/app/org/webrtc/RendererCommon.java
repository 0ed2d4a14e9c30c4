// Stand-in for WebRTC's RendererCommon (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the types renderers and drawers share.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }

    public interface GlDrawer {
    }
}
