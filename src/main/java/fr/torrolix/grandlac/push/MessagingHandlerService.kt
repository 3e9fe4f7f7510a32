/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens MainActivity. onMessageReceived reads the text from the data payload and picks the launch
 * intent from the keys present. It passes both to showNotification, which builds the channel, the
 * pending intent and the notification. onNewToken resubscribes through PushHelper only when remote
 * config enables push.
 */
package fr.torrolix.grandlac.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger
import fr.catp.torrolix.vitalis.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity as MainActivity
import app.checkout.flow.PushHelper
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketState
import app.nav.NavTarget

class MessagingHandlerService : FirebaseMessagingService() {

    private companion object {
        private val nextNotifId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }

    private fun createMainActivityIntent(): Intent {
        return Intent(this, MainActivity::class.java)
    }

    private fun showNotification(text: String?, intent: Intent?) {
        // A counter seeded from the time in whole seconds serves as both the pending intent request
        // code and the notification id, so each push gets its own id.
        val idNotifRandom = nextNotifId.incrementAndGet()
        // From Android R onward the pending intent is marked immutable, while older versions pass
        // no flags.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent.getActivity(this, idNotifRandom, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, idNotifRandom, intent, 0)
        }

        val uriRingtone: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifBuilder: NotificationCompat.Builder
        // Notification channels exist only from Android O, so there the channel is created and the
        // builder is bound to its id; earlier versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app name, so every push lands in one channel, and calling
            // createNotificationChannel again with the same id does not add a second one.
            val channelId = resources.getString(R.string.app_name)
            val channelName = "${resources.getString(R.string.app_name)}notification channel"
            val channelDescription = "${resources.getString(R.string.app_name)}notification"

            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = channelDescription
            notificationChannel.setSound(uriRingtone, null)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(500, 1000)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = ContextCompat.getColor(this, R.color.tickets_colorPrimary)
            notificationManager.createNotificationChannel(notificationChannel)
            notifBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notifBuilder = NotificationCompat.Builder(this)
        }

        notifBuilder.apply {
            setContentTitle(getString(R.string.app_name))
            setContentText(text)
            setSound(uriRingtone)
            setVibrate(longArrayOf(500, 1000))
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }

        notificationManager.notify(idNotifRandom, notifBuilder.build())
    }

    public override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        val message = data["message"]

        val intent = when {
            // A payload carrying the DOCUMENT key records DOCUMENT as the ticket mode through
            // TicketState when the message arrives, before the user taps anything.
            data.containsKey(NavTarget.DOCUMENT.value) -> {
                TicketState.ticketMode = NavTarget.DOCUMENT
                // Intent declared here with the flags to reset the activity's back history
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
            }
            else -> {
                createMainActivityIntent()
            }
        }

        showNotification(message, intent)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // When remote config disables push, a refreshed token triggers no resubscription.
        if (RemoteConfig.isPushEnabled) {
            PushHelper.unselectAlerte()
            PushHelper.subscribeToPush()
        }
    }
}
