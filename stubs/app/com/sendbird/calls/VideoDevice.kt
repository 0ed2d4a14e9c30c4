// Stand-in for the SendBird Calls SDK's VideoDevice, written from its caller CameraManager: a camera that can feed the local video.
package com.sendbird.calls

import android.hardware.camera2.CameraCharacteristics

class VideoDevice private constructor(
    val deviceName: String,
    val position: Position,
    internal val cameraCharacteristics: CameraCharacteristics?
) {
    enum class Position {
        FRONT,
        BACK,
        UNSPECIFIED
    }

    override fun toString(): String = "VideoDevice(deviceName: $deviceName, position: $position)"

    companion object {
        internal fun createVideoDevice(
            deviceName: String,
            position: Position,
            cameraCharacteristics: CameraCharacteristics?
        ): VideoDevice = VideoDevice(deviceName, position, cameraCharacteristics)
    }
}
