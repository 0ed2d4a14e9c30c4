/*
 * Runs an outgoing SendBird direct call as a foreground service. dial starts the service with
 * ACTION_DIAL, and onStartCommand shows the ongoing notification, then places the call unless one
 * is still live. The call's listener updates the notification when the call connects and stops the
 * service when it ends. The notification's End button sends ACTION_END, which ends the call.
 * directCall is the state these paths share, and onDestroy ends it if it is still live.
 */
package com.soldarel.connect.sendbird

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.soldarel.connect.R
import com.soldarel.connect.sendbird.utils.getCalleeName
import com.soldarel.connect.util.AppCommonUtils
import com.sendbird.calls.CallOptions
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.handler.DirectCallListener
import timber.log.Timber

/**
 * Places a SendBird direct call to the callee and keeps it, with an ongoing notification, until it ends.
 */
class CallService : Service() {

    companion object {
        private const val ACTION_DIAL = "com.soldarel.connect.sendbird.action.DIAL"
        private const val ACTION_END = "com.soldarel.connect.sendbird.action.END"
        private const val EXTRA_CALLEE_ID = "callee_id"
        private const val EXTRA_IS_VIDEO_CALL = "is_video_call"
        private const val NOTIFICATION_ID = 4701

        fun dial(context: Context, calleeId: String, isVideoCall: Boolean) {
            val intent = Intent(context, CallService::class.java)
                .setAction(ACTION_DIAL)
                .putExtra(EXTRA_CALLEE_ID, calleeId)
                .putExtra(EXTRA_IS_VIDEO_CALL, isVideoCall)
            // A foreground-service start obliges the service to call startForeground soon; both
            // ACTION_DIAL branches do so through showNotification.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * The call in progress, or null when none was placed, dialling failed or the call ended.
     */
    private var directCall: DirectCall? = null
    private var notificationText = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_DIAL -> {
                val calleeId = intent.getStringExtra(EXTRA_CALLEE_ID) ?: ""
                // A call is only placed when none exists or the last one ended; a second
                // ACTION_DIAL during a live call leaves that call as it is.
                if (directCall == null || directCall?.isEnded == true) {
                    // The notification goes up before dialling, so the foreground requirement is
                    // met even when dialling fails at once; the saved callee name is preferred
                    // over the id.
                    showNotification(getString(R.string.calls_calling, getCalleeName(this) ?: calleeId))
                    placeCall(calleeId, intent.getBooleanExtra(EXTRA_IS_VIDEO_CALL, false))
                } else {
                    // a call is already going on: keep it and its notification
                    showNotification(notificationText)
                }
            }
            ACTION_END -> endCall()
            else -> stopSelf()
        }
        // If the system kills the service, it is not recreated, so no restart redials a call.
        return START_NOT_STICKY
    }

    private fun placeCall(calleeId: String, isVideoCall: Boolean) {
        val params = DialParams(calleeId)
            .setVideoCall(isVideoCall)
            .setCallOptions(CallOptions().setAudioEnabled(true).setVideoEnabled(isVideoCall))
        try {
            // dial returns the call object; its callback reports a failed dial, which clears
            // directCall and stops the service.
            directCall = SendBirdCall.dial(params) { call, e ->
                if (e != null || call == null) {
                    onCallFailed(e?.message)
                }
            }
            directCall?.setListener(object : DirectCallListener() {
                override fun onConnected(call: DirectCall) {
                    showNotification(getString(R.string.calls_connected, getCalleeName(this@CallService) ?: calleeId))
                }

                override fun onEnded(call: DirectCall) {
                    Timber.e("SendBird call ended: ${call.endResult}")
                    // Clearing directCall first keeps onDestroy from ending an already finished
                    // call.
                    directCall = null
                    stopSelf()
                }
            })
        } catch (e: Exception) {
            // A thrown exception is handled like a failed dial: logged, toast shown, service
            // stopped.
            AppCommonUtils.logNonFatalException(e, "CallService dial")
            onCallFailed(e.message)
        }
    }

    private fun onCallFailed(message: String?) {
        Timber.e("SendBird dial failed: $message")
        AppCommonUtils.showToast(getString(R.string.hint_unable_to_initiate_the_call))
        directCall = null
        stopSelf()
    }

    private fun endCall() {
        val call = directCall
        // With no live call there is nothing to end, so the service just stops; otherwise end()
        // leads to onEnded, which stops it.
        if (call == null || call.isEnded) {
            stopSelf()
        } else {
            call.end()
        }
    }

    private fun showNotification(text: String) {
        notificationText = text
        val channelId = getString(R.string.calls_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.calls_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one End intent across notification
        // updates.
        val endIntent = PendingIntent.getService(
            this,
            0,
            Intent(this, CallService::class.java).setAction(ACTION_END),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .addAction(0, getString(R.string.calls_end), endIntent)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onDestroy() {
        // Ends a call that is still live, so it does not outlive the service and its notification.
        directCall?.let { if (!it.isEnded) it.end() }
        directCall = null
        super.onDestroy()
    }
}
