// Stand-in for WebRTC's camera capturers (org.webrtc; the served io.github.webrtc-sdk:android engine's native library can't load here), written from its callers in the SendBird Calls code: the camera device is not rebuilt, so the capturer tracks which camera it stands for and
// whether it is capturing, and reports that through the events handler, but delivers no frames.
package org.webrtc;

import android.content.Context;
import java.util.Arrays;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private volatile String deviceName;
    private volatile boolean capturing;
    private volatile boolean initialized;

    CameraCapturer(CameraEnumerator enumerator, String deviceName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        initialized = true;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (!initialized) throw new IllegalStateException("CameraCapturer not initialized");
        if (capturing) return;
        capturing = true;
        if (eventsHandler != null) eventsHandler.onCameraOpening(deviceName);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (eventsHandler != null) eventsHandler.onCameraClosed();
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        if (!Arrays.asList(enumerator.getDeviceNames()).contains(cameraName)) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera " + cameraName);
            return;
        }
        deviceName = cameraName;
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
