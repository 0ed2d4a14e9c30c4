/*
 * Discovers the device's cameras, keeps the ones whose reported stream configuration looks
 * openable, and hands out WebRTC camera capturers for a chosen one while tracking camera state.
 * Construction fills the device list once. It picks the Camera2 enumerator when supported and
 * Camera1 otherwise. Capturer creation records the selected device and attaches a handler that
 * moves cameraState between OPENED, DISCONNECTED and CLOSED. Switching needs a live capturer, then
 * rotates to or targets a device. An atomic flag refuses a second switch until the first reports
 * success or error.
 */
package com.sendbird.calls.internal.pc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.text.TextUtils
import android.util.AndroidException
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.VideoDevice
import com.sendbird.calls.internal.util.Logger
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.VideoCapturer

internal class CameraManager(
    private val context: Context,
) {
    /**
     * Moved only by the capturer's event callbacks: it stays IDLE until the first opening event,
     * then becomes OPENED, CLOSED or DISCONNECTED.
     */
    enum class CameraState {
        IDLE,
        OPENED,
        DISCONNECTED,
        CLOSED
    }

    var cameraState = CameraState.IDLE
        private set
    /**
     * Wrapped in a synchronized list. The public getter returns a copy taken with toList, so
     * callers hold a snapshot that later enumeration does not change.
     */
    private val _videoDevices: MutableList<VideoDevice> = Collections.synchronizedList(mutableListOf())
    val videoDevices: List<VideoDevice>
        get() = _videoDevices.toList()
    /**
     * Set when a capturer is created and again only after a switch succeeds, so a failed switch
     * leaves it on the previous device.
     */
    var currentVideoDevice: VideoDevice? = null
        private set
    /**
     * True from the moment a switch is requested until either switch callback fires. While it is
     * true, further switch requests fail at once with 1800400.
     */
    private val isSwitchingCamera = AtomicBoolean(false)
    private var cameraVideoCapturer: CameraVideoCapturer? = null
    /**
     * Assigned in updateVideoDevices during init, so it is ready before any capturer is created.
     */
    private lateinit var cameraEnumerator: CameraEnumerator
    private var cameraDisconnectedListener: (() -> Unit)? = null
    private var camera2Manager: android.hardware.camera2.CameraManager? = null

    init {
        camera2Manager = context.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        updateVideoDevices()
    }

    /**
     * Compares with FRONT, so it yields false rather than null when no device has been selected.
     */
    fun isFrontCamera(): Boolean? = currentVideoDevice?.position == VideoDevice.Position.FRONT

    fun createVideoCapturerWithCurrentDevice(context: Context): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturerWithCurrentDevice(context: $context)")
        return currentVideoDevice?.let { createVideoCapturer(context, it) }
    }

    /**
     * Returns a capturer for the first device whose position matches the request. UNSPECIFIED
     * devices never match, so they are reached only through the fallback to the first listed
     * device. Example: with [UNSPECIFIED, FRONT] and useFrontCamera false there is no BACK entry,
     * so the UNSPECIFIED camera is used.
     */
    fun createVideoCapturer(context: Context, useFrontCamera: Boolean): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturer(context: $context, useFrontCamera: $useFrontCamera)")
        if (_videoDevices.size == 0) {
            Logger.v("[CameraManager] createVideoCapturer() videoDevices is empty.")
            return null
        }
        for (videoDevice in _videoDevices) {
            if (useFrontCamera && videoDevice.position == VideoDevice.Position.FRONT) {
                return createVideoCapturer(context, videoDevice)
            } else if (!useFrontCamera && videoDevice.position == VideoDevice.Position.BACK) {
                return createVideoCapturer(context, videoDevice)
            }
        }
        return createVideoCapturer(context, _videoDevices[0])
    }

    private fun createVideoCapturer(context: Context, videoDevice: VideoDevice): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturer")
        // Without CAMERA permission no capturer is made and currentVideoDevice stays unchanged,
        // because it is assigned only after this check.
        val permission = context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Logger.v("[CameraManager] CAMERA permission not granted.")
            return null
        }
        val cameraEventHandler = object : CameraVideoCapturer.CameraEventsHandler {
            override fun onCameraError(s: String) {
                Logger.v("[CameraManager] onCameraError(s: $s)")
            }

            override fun onCameraDisconnected() {
                Logger.v("[CameraManager] onCameraDisconnected()")
                cameraState = CameraState.DISCONNECTED
                cameraDisconnectedListener?.invoke()
            }

            override fun onCameraFreezed(s: String) {
                Logger.v("[CameraManager] onCameraFreeze(s: $s)")
            }

            override fun onCameraOpening(s: String) {
                Logger.v("[CameraManager] onCameraOpening(s: $s)")
                cameraState = CameraState.OPENED
            }

            override fun onFirstFrameAvailable() {
                Logger.v("[CameraManager] onFirstFrameAvailable()")
            }

            override fun onCameraClosed() {
                Logger.v("[CameraManager] onCameraClosed()")
                // A close that follows a disconnect keeps DISCONNECTED, so the disconnect is not
                // hidden by the later close event.
                if (cameraState != CameraState.DISCONNECTED) {
                    cameraState = CameraState.CLOSED
                }
            }
        }

        // Recorded before the capturer is built, so isFrontCamera and the rotation in switchCamera
        // start from this device.
        currentVideoDevice = videoDevice
        cameraVideoCapturer = cameraEnumerator.createCapturer(videoDevice.deviceName, cameraEventHandler)
        return cameraVideoCapturer
    }

    /**
     * Once the reference is dropped, later switchCamera calls fail with 1800401 until a new
     * capturer is created.
     */
    fun invalidateCapturer() {
        cameraVideoCapturer = null
    }

    fun switchCamera(handler: ((SendBirdException?) -> Unit)?) {
        val size = _videoDevices.size
        var nextVideoDevice: VideoDevice? = null
        if (size > 0) {
            // Pick the next device after the current one that is safe to open.
            val currentVideoDeviceIndex = _videoDevices.indexOf(currentVideoDevice)
            // Walks forward with wraparound and reaches the current device itself at i == size, so
            // with one usable device the switch targets that same device. Example: with three
            // devices and the current one at index 2, it tries index 0, then 1, then 2. If the
            // current device is not listed, indexOf gives -1 and the walk starts at index 0.
            for (i in 1.._videoDevices.size) {
                val index = (currentVideoDeviceIndex + i) % _videoDevices.size
                val videoDevice = _videoDevices[index]
                if (!canCauseCrash(videoDevice)) {
                    nextVideoDevice = videoDevice
                    break
                }
            }
        }
        switchCamera(nextVideoDevice, handler)
    }

    fun switchCamera(device: VideoDevice?, handler: ((SendBirdException?) -> Unit)?) {
        Logger.v("[CameraManager] switchCamera. device => $device")
        // A missing capturer, target or device list reports 1800401 before the busy flag is even
        // checked.
        if (cameraVideoCapturer == null || device == null || _videoDevices.size == 0) {
            handler?.invoke(SendBirdException.getSendBirdException(1800401))
            return
        }
        if (isSwitchingCamera.get()) {
            handler?.invoke(SendBirdException.getSendBirdException(1800400))
            return
        }
        val cameraSwitchHandler = object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                currentVideoDevice = device
                Logger.v("[CameraManager] onCameraSwitchDone. currentDevice => $currentVideoDevice")
                isSwitchingCamera.set(false)
                handler?.invoke(null)
            }

            override fun onCameraSwitchError(s: String) {
                Logger.v("[CameraManager] onCameraSwitchError() => $s")
                isSwitchingCamera.set(false)
                handler?.invoke(SendBirdException.getSendBirdException(1800401))
            }
        }
        // Set before the asynchronous switch starts. Both callbacks clear it before invoking the
        // handler, so the handler may start another switch.
        isSwitchingCamera.set(true)
        cameraVideoCapturer?.switchCamera(cameraSwitchHandler, device.deviceName)
    }

    fun setCameraDisconnectedListener(listener: () -> Unit) {
        cameraDisconnectedListener = listener
    }

    private fun updateVideoDevices() {
        Logger.v("[CameraManager] updateVideoDevices()")
        _videoDevices.clear()
        // The list is cleared first so devices are not duplicated. The enumerator is chosen here:
        // Camera2 when the platform supports it, otherwise Camera1 with the argument true.
        cameraEnumerator = if (Camera2Enumerator.isSupported(context)) Camera2Enumerator(context) else Camera1Enumerator(true)
        for (deviceName in cameraEnumerator.deviceNames) {
            // A camera reporting both facings is classed BACK, since that test comes first.
            val position = when {
                cameraEnumerator.isBackFacing(deviceName) -> VideoDevice.Position.BACK
                cameraEnumerator.isFrontFacing(deviceName) -> VideoDevice.Position.FRONT
                else -> VideoDevice.Position.UNSPECIFIED
            }
            val videoDevice = VideoDevice.createVideoDevice(deviceName, position, getCameraCharacteristics(deviceName))
            // Devices judged unsafe by canCauseCrash are left out, so they never appear in
            // videoDevices or as switch targets.
            if (!canCauseCrash(videoDevice)) {
                _videoDevices.add(videoDevice)
            }
        }
    }

    /**
     * Uses the Camera2 service even when the Camera1 enumerator was chosen. An access failure or
     * an unknown id yields null instead of throwing.
     */
    private fun getCameraCharacteristics(deviceName: String): CameraCharacteristics? {
        return try {
            camera2Manager?.getCameraCharacteristics(deviceName)
        } catch (e: AndroidException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun getVideoDevice(deviceName: String): VideoDevice? {
        _videoDevices.forEach {
            if (TextUtils.equals(it.deviceName, deviceName)) {
                return it
            }
        }
        return null
    }

    // A device without a usable stream configuration for SurfaceTexture output is treated as unsafe to open.
    private fun canCauseCrash(videoDevice: VideoDevice?): Boolean {
        // A device with no characteristics counts as safe. One whose characteristics lack a stream
        // configuration map is rejected.
        val cameraCharacteristics = videoDevice?.cameraCharacteristics ?: return false
        val streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return true
        return streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java) == null
    }
}
