package com.sendbird.calls

/**
 * Builder-style options: every setter returns this same instance, and the three flags start as
 * true.
 */
class CallOptions {

    /**
     * The flag that indicates whether to turn on the video when the call connects.
     */
    internal var videoEnabled = true

    /**
     * The flag that indicates whether to turn on the microphone when the call connects.
     */
    internal var audioEnabled = true

    /**
     * The flag that indicates whether to use the front camera when the call connects.
     */
    internal var frontCamera = true

    /**
     * The [SendBirdVideoView] instance to show the local view.
     */
    internal var localVideoView: SendBirdVideoView? = null
    /**
     * The [SendBirdVideoView] instance to show the remote view.
     */
    internal var remoteVideoView: SendBirdVideoView? = null

    /**
     * These three have no public setter, so they stay at zero unless assigned from inside the
     * module; no range is checked.
     */
    internal var videoFps: Int = 0
    internal var videoWidth: Int = 0
    internal var videoHeight: Int = 0


    /**
     * Sets the [SendBirdVideoView] instance to show the local view.
     */
              fun setLocalVideoView(videoView: SendBirdVideoView): CallOptions {
        // Only the reference is stored; the view is not validated here, and a later call replaces
        // it.
        localVideoView = videoView
        return this
    }

    /**
     * Sets the [SendBirdVideoView] instance to show the remote view.
     */
                         fun setRemoteVideoView(videoView: SendBirdVideoView): CallOptions {
        remoteVideoView = videoView
        return this
    }

    /**
     * Sets the flag that indicates whether to turn on the video when the call connects.<br><br>
     * The default value is `true`.
     */
    fun setVideoEnabled(videoEnabled: Boolean): CallOptions {
        this.videoEnabled = videoEnabled
        return this
    }

    /**
     * Sets the flag that indicates whether to turn on the microphone when the call connects.<br><br>
     * The default value is `true`.
     */
            fun setAudioEnabled(audioEnabled: Boolean): CallOptions {
        this.audioEnabled = audioEnabled
        return this
    }

    /**
     * Sets the flag that indicates whether to use the front camera when the call connects.<br><br>
     * The default value is `true`.
     */
    fun setFrontCameraAsDefault(asDefault: Boolean): CallOptions {
        this.frontCamera = asDefault
        return this
    }
}
