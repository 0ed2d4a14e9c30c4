// Stand-in for WebRTC's StatsReport (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: a legacy stats report (none is produced).
package org.webrtc;

public class StatsReport {
    private StatsReport() {
    }
}
