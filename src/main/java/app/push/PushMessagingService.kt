package app.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talvovia.app2.MainActivity

/**
 * The app's FCM service. A new device token is stored under "token" in the qx_push preferences,
 * where [PushHelper.syncToken] reads it, and uploaded. A push is posted on the "talvovia_v2"
 * channel; its tap opens MainActivity with the payload's data as extras (type, ref_type, ref_id,
 * from_id), which MainActivity routes through [PushHelper.routeFromData].
 */
class PushMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        getSharedPreferences("qx_push", Context.MODE_PRIVATE).edit().putString("token", token).apply()
        PushHelper.syncToken(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val open = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        data.forEach { (key, value) -> open.putExtra(key, value) }
        // Each push gets its own request code and id, so an earlier notification keeps its extras.
        val id = (message.messageId ?: data.toString()).hashCode()
        val tap = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notif = NotificationCompat.Builder(this, "talvovia_v2")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(message.notification?.title ?: data["title"] ?: "TalvoVia")
            .setContentText(message.notification?.body ?: data["body"])
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        getSystemService(NotificationManager::class.java)?.notify(id, notif)
    }
}
