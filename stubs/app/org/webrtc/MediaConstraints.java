// Stand-in for WebRTC's MediaConstraints (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: key-value options of an offer, an answer or an audio source.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * No optional list, unlike WebRTC's.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
