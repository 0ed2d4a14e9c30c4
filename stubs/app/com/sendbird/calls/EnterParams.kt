// Stand-in for the SendBird Calls SDK's EnterParams, the options of Room.enter (sent with EnterRoomRequest).
package com.sendbird.calls

class EnterParams {
    internal var audioEnabled = true
    internal var videoEnabled = true

    fun setAudioEnabled(audioEnabled: Boolean): EnterParams {
        this.audioEnabled = audioEnabled
        return this
    }

    fun setVideoEnabled(videoEnabled: Boolean): EnterParams {
        this.videoEnabled = videoEnabled
        return this
    }
}
