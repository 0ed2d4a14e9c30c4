// Stand-in for the SendBird Calls SDK's AppRTCAudioManager, written from its caller PeerConnectionClient (after AppRTC's class of that name): routes call audio to the speaker, earpiece, wired headset or Bluetooth.
package com.sendbird.calls.internal.pc

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.sendbird.calls.AudioDevice
import com.sendbird.calls.internal.util.Logger

@Suppress("DEPRECATION")
internal class AppRTCAudioManager private constructor(
    private val context: Context,
    isVideoCall: Boolean
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var events: AudioManagerEvents? = null
    private var isRunning = false

    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedIsSpeakerPhoneOn = false
    private var savedIsMicrophoneMute = false

    /** Used when neither a headset nor Bluetooth is connected and the user chose nothing. */
    private var defaultAudioDevice: AudioDevice = if (isVideoCall || !hasEarpiece()) AudioDevice.SPEAKERPHONE else AudioDevice.EARPIECE
    private var userSelectedAudioDevice: AudioDevice? = null

    var selectedAudioDevice: AudioDevice? = null
        private set
    var audioDevices: Set<AudioDevice> = emptySet()
        private set

    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Logger.v("[AppRTCAudioManager] onAudioFocusChange($focusChange)")
    }

    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) = updateAudioDeviceState()
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) = updateAudioDeviceState()
    }

    fun start(audioManagerEvents: AudioManagerEvents?) {
        Logger.v("[AppRTCAudioManager] start()")
        if (isRunning) return
        isRunning = true
        events = audioManagerEvents

        savedAudioMode = audioManager.mode
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute

        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false

        audioManager.registerAudioDeviceCallback(audioDeviceCallback, Handler(Looper.getMainLooper()))
        updateAudioDeviceState()
    }

    fun stop() {
        Logger.v("[AppRTCAudioManager] stop()")
        if (!isRunning) return
        isRunning = false
        events = null

        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        stopBluetoothSco()
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.mode = savedAudioMode
        audioManager.abandonAudioFocus(audioFocusChangeListener)

        selectedAudioDevice = null
        userSelectedAudioDevice = null
        audioDevices = emptySet()
    }

    /** Changes the fallback device; it takes effect at the next device update. */
    fun setDefaultAudioDeviceWithoutUpdate(audioDevice: AudioDevice) {
        defaultAudioDevice = if (audioDevice == AudioDevice.EARPIECE && !hasEarpiece()) AudioDevice.SPEAKERPHONE else audioDevice
    }

    fun selectAudioDevice(audioDevice: AudioDevice): Boolean {
        Logger.v("[AppRTCAudioManager] selectAudioDevice($audioDevice) available: $audioDevices")
        if (!isRunning || audioDevice !in audioDevices) return false
        userSelectedAudioDevice = audioDevice
        updateAudioDeviceState()
        return selectedAudioDevice == audioDevice
    }

    /** Looks for newly connected Bluetooth headsets. */
    fun startBluetoothManager() {
        if (isRunning) updateAudioDeviceState()
    }

    private fun updateAudioDeviceState() {
        if (!isRunning) return
        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val hasWiredHeadset = outputs.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
        val hasBluetooth = outputs.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }

        val newAudioDevices = mutableSetOf<AudioDevice>()
        if (hasBluetooth) newAudioDevices.add(AudioDevice.BLUETOOTH)
        if (hasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET)
        } else {
            newAudioDevices.add(AudioDevice.SPEAKERPHONE)
            if (hasEarpiece()) newAudioDevices.add(AudioDevice.EARPIECE)
        }
        val devicesChanged = newAudioDevices != audioDevices
        audioDevices = newAudioDevices
        if (userSelectedAudioDevice != null && userSelectedAudioDevice !in newAudioDevices) {
            userSelectedAudioDevice = null
        }

        val newSelectedAudioDevice = userSelectedAudioDevice ?: when {
            AudioDevice.BLUETOOTH in newAudioDevices -> AudioDevice.BLUETOOTH
            AudioDevice.WIRED_HEADSET in newAudioDevices -> AudioDevice.WIRED_HEADSET
            defaultAudioDevice in newAudioDevices -> defaultAudioDevice
            else -> AudioDevice.SPEAKERPHONE
        }
        if (devicesChanged || newSelectedAudioDevice != selectedAudioDevice) {
            setAudioDeviceInternal(newSelectedAudioDevice)
            Logger.v("[AppRTCAudioManager] selected: $selectedAudioDevice, available: $audioDevices")
            events?.onAudioDeviceChanged(selectedAudioDevice, audioDevices)
        }
    }

    private fun setAudioDeviceInternal(audioDevice: AudioDevice) {
        when (audioDevice) {
            AudioDevice.SPEAKERPHONE -> {
                stopBluetoothSco()
                audioManager.isSpeakerphoneOn = true
            }
            AudioDevice.EARPIECE, AudioDevice.WIRED_HEADSET -> {
                stopBluetoothSco()
                audioManager.isSpeakerphoneOn = false
            }
            AudioDevice.BLUETOOTH -> {
                audioManager.isSpeakerphoneOn = false
                audioManager.startBluetoothSco()
                audioManager.isBluetoothScoOn = true
            }
        }
        selectedAudioDevice = audioDevice
    }

    private fun stopBluetoothSco() {
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
    }

    private fun hasEarpiece(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    companion object {
        fun create(context: Context, isVideoCall: Boolean): AppRTCAudioManager = AppRTCAudioManager(context, isVideoCall)
    }
}
