// Stand-in for WebRTC's GlRectDrawer (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: draws frames as a textured rectangle (no GL here, so it draws nothing).
package org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
}
