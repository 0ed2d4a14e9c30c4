// Stand-in for the SendBird Calls SDK's SendBirdVideoView, written from its callers in this tree (PeerConnectionClient, the app's layouts): a view that renders a call's video.
package com.sendbird.calls

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

open class SendBirdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceViewRenderer(context, attrs)
