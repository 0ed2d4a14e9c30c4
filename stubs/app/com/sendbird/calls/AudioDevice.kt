// Stand-in for the SendBird Calls SDK's AudioDevice, written from its callers in this tree: the audio routes a call can use.
package com.sendbird.calls

enum class AudioDevice {
    SPEAKERPHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH
}
