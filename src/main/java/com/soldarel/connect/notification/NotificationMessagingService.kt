/*
 * Turns incoming Firebase push messages into either SendBird call handling or local notifications,
 * and forwards refreshed push tokens to SendBird. onMessageReceived drops everything while the
 * user is logged out. It first offers the data map to SendBirdCall. Payloads SendBird does not
 * claim are sorted by substring checks into prescription, invoice or handout notifications, and
 * each of the three show methods builds one. Every show method draws a random int that serves as
 * the notification id and as the request code for its PendingIntent helper, which opens
 * MainActivity.
 */
package com.soldarel.connect.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.model.notifications.InvoiceNotification
import com.soldarel.connect.model.notifications.PrescriptionNotification
import com.soldarel.connect.sendbird.utils.SendBirdNotification
import com.soldarel.connect.sendbird.utils.registerPushToken
import com.soldarel.connect.sendbird.utils.setPushToken
import com.soldarel.connect.util.NotificationHelper
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.sendbird.calls.SendBirdCall
import java.util.Random

/**
 * The service keeps no fields, so each callback depends only on its arguments and on the stored
 * login flag.
 */
class NotificationMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (SharedPreferenceManager.getUserLoginFlag(this)) {
            // Map.toString renders entries as key=value pairs, for example {count=records,
            // message=...}, so the checks below match "count=records" against the whole payload
            // text.
            val message = remoteMessage.data.toString()
            if (message.isNotEmpty()) {
                try {
                    run {
                        if (SharedPreferenceManager.getUserLoginFlag(this)) {
                            // A payload that SendBird recognises returns true here and never
                            // reaches the prescription, invoice or handout branches.
                            val isSendBirdPushMessage: Boolean = SendBirdCall.handleFirebaseMessageData(remoteMessage.data)
                            if (isSendBirdPushMessage) {
                                // The call details arrive as a JSON string under the sendbird_call
                                // key, and Gson turns that string into a SendBirdNotification.
                                val jsonSendBird: String? = remoteMessage.data["sendbird_call"]
                                val notification =
                                    Gson().fromJson<SendBirdNotification>(
                                        jsonSendBird,
                                        SendBirdNotification::class.java
                                    )

                                Log.e("CALL_END", "" + notification.command?.type)
                                // A cancel command clears every notification this app has posted,
                                // including prescription, invoice and handout ones, not just call
                                // notifications.
                                if (notification != null && notification?.command?.type == "cancel") {
                                    Log.e("CALL_END", "CANCEL NOTIFICATION")
                                    val manager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                    manager.cancelAll()
                                }
                            } else {
                                // The branches are tried in order and the first match wins, so a
                                // payload that matches none of them shows nothing. Each branch
                                // needs both the count value and the phrase in the message text.
                                if (message.contains("count=" + "records") && message.contains("prescription given")) {
                                    val notification = PrescriptionNotification()
                                    notification.count = remoteMessage.data["count"] ?: ""
                                    notification.image = remoteMessage.data["image"] ?: ""
                                    notification.file = remoteMessage.data["file"] ?: ""
                                    // A missing key falls back to 0. A value that is not numeric,
                                    // such as "abc", makes toLong throw, and the catch below
                                    // swallows it, so no notification appears.
                                    notification.notId = remoteMessage.data["notId"]?.toLong() ?: 0
                                    // The title is fixed here rather than read from the payload.
                                    notification.title = "View Prescription"
                                    notification.appointment_id = remoteMessage.data["appointment_id"]?.toLong() ?: 0L
                                    notification.message = remoteMessage.data["message"] ?: ""
                                    notification.child_id = remoteMessage.data["child_id"]?.toLong() ?: 0L
                                    showPrescriptionNotification(notification)
                                } else if (message.contains("count=" + "appointments") && message.contains("Bill of Rs")) {
                                    val notification = InvoiceNotification()
                                    notification.count = remoteMessage.data["count"] ?: ""
                                    notification.image = remoteMessage.data["image"] ?: ""
                                    notification.notId = remoteMessage.data["notId"]?.toLong() ?: 0
                                    notification.title = "View Invoice"
                                    notification.doctor_name = remoteMessage.data["doctor_name"] ?: ""
                                    notification.doctor_id = remoteMessage.data["doctor_id"]?.toLong() ?: 0
                                    notification.message = remoteMessage.data["message"] ?: ""
                                    notification.child_id = remoteMessage.data["child_id"]?.toLong() ?: 0L
                                    notification.clinic_name = remoteMessage.data["clinic_name"] ?: ""
                                    notification.appointment_time =
                                        remoteMessage.data["appointment_time"] ?: ""
                                    showInvoiceNotification(notification)
                                } else if (message.contains("count=" + "handouts") && message.contains("read this article")) {
                                    // Handouts carry only the message text, and their pending
                                    // intent has no uid extra.
                                    showHandoutNotification(remoteMessage.data["message"] ?: "")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, whether from JSON parsing, number parsing or the non-null
                    // assertions in the pending-intent helpers, is printed and then dropped.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showPrescriptionNotification(data: PrescriptionNotification?) {
        val random = Random()
        // A distinct random id keeps this notification from replacing earlier ones. On API 24 and
        // above it also gives each PendingIntent its own request code, so FLAG_UPDATE_CURRENT does
        // not overwrite another notification's extras.
        val m = random.nextInt()
        val resultPendingIntent: PendingIntent? = getPrescriptionPendingIntent(m, data)
        // All three notification kinds post to this one channel id, which comes from resources.
        val channelId: String = this.getString(R.string.default_notification_channel_id)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(data?.title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data?.message))
                .setContentText(data?.message)
                .setContentIntent(resultPendingIntent)
        val notificationManager: NotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this on every notification is harmless.
            val channel = NotificationChannel(
                channelId,
                this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The same random value m is the notification id, so a later notify with a different m
        // adds a new entry rather than updating this one.
        notificationManager.notify(m, notificationBuilder.build())
    }

    /**
     * This mirrors showPrescriptionNotification and differs only in the payload type and the
     * pending-intent helper it calls.
     */
    private fun showInvoiceNotification(data: InvoiceNotification?) {
        val random = Random()
        val m = random.nextInt()

        val resultPendingIntent: PendingIntent? = getInvoicePendingIntent(m, data)

        val channelId: String = this.getString(R.string.default_notification_channel_id)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(data?.title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data?.message))
                .setContentText(data?.message)
                .setContentIntent(resultPendingIntent)

        val notificationManager: NotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(m, notificationBuilder.build())
    }

    /**
     * The title comes from a string resource and the body from the raw message text, with no model
     * object.
     */
    private fun showHandoutNotification(message: String?) {
        val random = Random()
        val m = random.nextInt()

        val resultPendingIntent: PendingIntent? = getHandoutPendingIntent(m)

        val channelId: String = this.getString(R.string.default_notification_channel_id)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(this.getString(R.string.hint_handouts))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(resultPendingIntent)

        val notificationManager: NotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(m, notificationBuilder.build())
    }

    private fun getPrescriptionPendingIntent(
        m: Int,
        data: PrescriptionNotification?
    ): PendingIntent {
        // Below API 24 every notification uses request code 1, so with FLAG_UPDATE_CURRENT the
        // newest extras apply to all of them. For example, if prescriptions for child 5 and then
        // child 7 are posted, both entries carry uid 7.
        val resultPendingIntent: PendingIntent? = if (NotificationHelper.isBelowApi24()) {
            if (data != null) {
                val intent = Intent(this, MainActivity::class.java)
                // The child id travels as the uid extra, and addNextIntentWithParentStack places
                // the activity's declared parents beneath it on the back stack.
                intent.putExtra("uid", data.child_id)
                val stackBuilder: TaskStackBuilder =
                    TaskStackBuilder.create(this)
                stackBuilder.addNextIntentWithParentStack(intent)

                stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                // With no data, the intent opens MainActivity directly, with no extras and no
                // synthesized back stack.
                PendingIntent.getActivity(
                    this,
                    1,
                    Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            // On this path the request code is m, which matches the notification id that the
            // caller posts with.
            intent.putExtra("uid", data?.child_id)
            // Create the TaskStackBuilder
            val resultPendingIntent = TaskStackBuilder.create(this).run {
                // Add the intent, which inflates the back stack
                addNextIntentWithParentStack(intent)
                // Get the PendingIntent containing the entire back stack
                getPendingIntent(m, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            resultPendingIntent
        }
        // The non-null assertion turns a null PendingIntent into a NullPointerException. The
        // exception passes through the show method and is caught in onMessageReceived.
        return resultPendingIntent!!
    }

    /**
     * This follows the same rules as getPrescriptionPendingIntent: request code 1 below API 24, m
     * otherwise, and child_id passed as uid.
     */
    private fun getInvoicePendingIntent(
        m: Int,
        data: InvoiceNotification?
    ): PendingIntent {
        val resultPendingIntent: PendingIntent? = if (NotificationHelper.isBelowApi24()) {
            if (data != null) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("uid", data.child_id)
                val stackBuilder: TaskStackBuilder =
                    TaskStackBuilder.create(this)
                stackBuilder.addNextIntentWithParentStack(intent)

                stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(
                    this,
                    1,
                    Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("uid", data?.child_id)
            // Create the TaskStackBuilder
            val resultPendingIntent = TaskStackBuilder.create(this).run {
                // Add the intent, which inflates the back stack
                addNextIntentWithParentStack(intent)
                // Get the PendingIntent containing the entire back stack
                getPendingIntent(m, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            resultPendingIntent
        }
        return resultPendingIntent!!
    }

    /**
     * With no payload there is nothing to put in the intent, so only the request code differs
     * between the two API branches.
     */
    private fun getHandoutPendingIntent(m: Int): PendingIntent {
        val resultPendingIntent: PendingIntent? = if (NotificationHelper.isBelowApi24()) {
            val intent = Intent(this, MainActivity::class.java)
            val stackBuilder: TaskStackBuilder =
                TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)

            stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            // Create the TaskStackBuilder
            val resultPendingIntent = TaskStackBuilder.create(this).run {
                // Add the intent, which inflates the back stack
                addNextIntentWithParentStack(intent)
                // Get the PendingIntent containing the entire back stack
                getPendingIntent(m, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            resultPendingIntent
        }
        // As in the other helpers, a null result here surfaces as an exception in
        // onMessageReceived's catch.
        return resultPendingIntent!!
    }

    /**
     * Firebase calls this whenever it issues a new token, which can happen before any SendBird
     * user has signed in.
     */
    override fun onNewToken(token: String) {
        Log.i("SoldarelCalls", "[MyFirebaseMessagingService] onNewToken()")
        // Only a signed-in SendBird user gets the token registered right away. Otherwise the token
        // goes to setPushToken together with the application context.
        if (SendBirdCall.getCurrentUser() != null) {
            registerPushToken(this, token, { e ->
                if (e != null) {
                    Log.i(
                        "SoldarelCalls",
                        "[MyFirebaseMessagingService] registerPushTokenForCurrentUser() => e: ${e.message}"
                    )
                }
            })
        } else {
            setPushToken(applicationContext, token)
        }
    }
}
