/*
 * Receives Firebase Cloud Messaging data messages, picks a destination screen from the keys in the
 * payload, and posts a system notification that opens that screen when tapped. onMessageReceived
 * chooses one of four intent builders and passes the intent and the "message" text to
 * showNotification. showNotification makes sure the push channel exists on API 26+, wraps the
 * intent in a PendingIntent and posts it under an id taken from the current time. The channel id
 * string in createChannel and in the notification builder must stay identical. onNewToken repeats
 * the PushHelper calls each time Firebase issues a new token.
 */
package fr.torrolix.catp.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.catp.torrolix.vitalis.R
import timber.log.Timber
import menu.MenuItem2
import app.checkout.flow.PushHelper
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicInteger

class FCMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Used only as the label passed to Timber.tag in the unrecognized-push branch of
         * onMessageReceived.
         */
        private const val TAG = "MessagingHandlerS"

        private val nextNotificationId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }

    /**
     * Built on first access and then reused, so every ticket notification from this service
     * instance wraps the same Intent object, carrying MenuItem2.MENU_VIRTUEL_TICKET_HOME.id as its
     * navigation position.
     */
    private val ticketIntentLazy: Lazy<Intent> = lazy {
        Intent(this@FCMessagingService, VirtuelTicketActivity::class.java).apply {
            // Permet de préciser l'animation d'ouverture
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Permet d'appeler l'activité sans se soucier de la hiérarchie activité ( Home ... au dessus )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Utilisé pour appeler l'activité dans la hiérarchie activité ( Home en dessous )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("NavigationPosition", MenuItem2.MENU_VIRTUEL_TICKET_HOME.id)
        }
    }

    /**
     * Return an intent to open the ticket view
     */
    fun getTicketIntent(): Intent {
        return ticketIntentLazy.value
    }

    /**
     * Return an intent to open the actualities view
     */
    fun newsIntent(idNews : String?): Intent {
        // Unlike the other builders, it sets no navigation-position extra. The news id travels
        // only under KEY_REDIRECTION_ACTU_PUSH_ID and may be empty, because onMessageReceived
        // passes "" when "nid" has no value.
        return  Intent(this, NewsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle()
            bundle.putString("KEY_REDIRECTION_ACTU_PUSH_ID", idNews)
            putExtras(bundle)
        }
    }

    /**
     * Return an intent to open the traffic infos view
     */
    fun trafficInfosIntent(idPush : String?): Intent {
        return Intent(this, TrafficInfosActivity::class.java).apply {
            // Permet de préciser l'animation d'ouverture
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Permet d'appeler l'activité sans se soucier de la hiérarchie activité ( Home ... au dessus )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Utilisé pour appeler l'activité dans la hiérarchie activité ( Home en dessous )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("fr.torrolix.catp.nagivation_position", MenuItem2.MENU_ALERT.id)
            // putExtras merges this bundle into the extras already set, so both the menu position
            // and the push id reach TrafficInfosActivity.
            val bundle = Bundle()
            bundle.putString("KEY_REDIRECTION_PUSH_ID", idPush)
            putExtras(bundle)
        }
    }

    /**
     * Return an intent to Home
     */
    fun homeIntent(): Intent {
        return Intent(this, HomeActivity::class.java).apply {
            // Permet de préciser l'animation d'ouverture
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Permet d'appeler l'activité sans se soucier de la hiérarchie activité ( Home ... au dessus )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Utilisé pour appeler l'activité dans la hiérarchie activité ( Home en dessous )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("fr.torrolix.catp.nagivation_position", MenuItem2.MENU_HOME.id)
        }
    }

    /**
     * Registers the high-importance channel "fr.torrolix.catp.chanel_push". Calling it before every
     * notification is harmless, because registering an existing channel id does not reset the
     * settings the user has changed. Callers must check the API level first, since
     * NotificationChannel needs API 26.
     */
    fun createChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel("fr.torrolix.catp.chanel_push", "Push chanel", importance).apply {
                description = "Commercial push"
                // Configure the notification channel.
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        // Register the channel with the system
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(message: String, intent: Intent) {
        // A counter seeded from the seconds since the epoch, cut down to an Int. It is both the
        // notification id and the PendingIntent request code, so each push gets its own id.
        val notificationId = nextNotificationId.incrementAndGet()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel()

        // From API 30 up, the PendingIntent is created with FLAG_IMMUTABLE. Below that, it is
        // created with flags 0.
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= 30) {
                //Android 11, S=31, R=30
                PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(this, notificationId, intent, 0)
            }

        val notiSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id must match createChannel. The chain supplies the app name, the message
        // text, the small icon, the default notification sound, the vibration 500, 1000, auto-cancel
        // and the tap PendingIntent. build() then makes the Notification handed to notify.
        val builder = NotificationCompat.Builder(this, "fr.torrolix.catp.chanel_push")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(message)
            .setSmallIcon(R.drawable.push_new_small)
            .setSound(notiSound)
            .setVibrate(longArrayOf(500, 1000))
            .setAutoCancel(true)
            // Set the notification content intent
            .setContentIntent(pendingIntent)

        // Push notification
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val rawData = remoteMessage.data
        // If "message" is missing, the notification text is empty in every branch below.
        val messageData = rawData["message"]

        // Keys are checked in a fixed priority: id, then ticket, then nid, otherwise home. For
        // example, a payload with "id"="42" and "nid"="7" opens traffic infos with push id "42"
        // and ignores the news id. After posting, each branch passes the key it matched to
        // Timber.d.
        if (rawData.containsKey("id")) {
            val messageId = rawData["id"]
            showNotification(messageData ?: "", trafficInfosIntent(messageId ?: ""))
            Timber.d("id")
        } else if (rawData.containsKey("ticket")) {
            showNotification(messageData ?: "", getTicketIntent())
            Timber.d("ticket")
        } else if (rawData.containsKey("nid")) {
            val messageId = rawData["nid"]
            showNotification(messageData ?: "", newsIntent(messageId ?: ""))
            Timber.d("nid")
        } else {
            // Any payload without id, ticket or nid opens home. The unrecognized-push message
            // under TAG is sent only when "home" is also absent, but "home" is reported as the key
            // in either case.
            showNotification(messageData ?: "", homeIntent())
            if (!rawData.containsKey("home"))
                Timber.tag(TAG).i("Unrecognized push message, Redirect by default to Home")
            Timber.d("home")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // unselectAlerte always runs before subscribeToPush on each token refresh.
        PushHelper.unselectAlerte()
        PushHelper.subscribeToPush()
    }
}
