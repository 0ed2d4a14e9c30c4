// Stand-in for WebRTC's NativeLibraryLoader (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: loads the engine's native library (the stand-in has none to load).
package org.webrtc;

public interface NativeLibraryLoader {
    boolean load(String name);
}
