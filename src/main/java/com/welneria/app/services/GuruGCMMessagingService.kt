/*
 * Turns each push message into a notification and keeps the device token current. On a message,
 * the title and body come from the notification payload or else from the data map. A tap intent
 * carries the deep link, and the notification is posted under an id taken from the message id. On
 * a new token, the token is written to the session. If the member is logged in, it is also sent to
 * the server, and the reply's search-photo flag is saved in the same session.
 */
package com.welneria.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.auth.state.LoginState
import app.user.identity.DefaultUserRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.GCMResponse
import com.welneria.app.network.Response
import com.welneria.app.types.EventType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's push messages. A message is shown as a notification whose tap opens Main with the
 * message's deep link (MainPresenter.handleIntent reads it); a new token is stored where Main
 * reads it ("gcm_token") and, for a logged-in member, registered at the server (gcm_register).
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class GuruGCMMessagingService : Hilt_GuruGCMMessagingService() {

    @Inject
    lateinit var userRepository: DefaultUserRepository

    override fun onMessageReceived(message: RemoteMessage) {
        // Title falls back in order: notification title, then data "title", then the app name; a
        // data-only message with no title still shows the app name.
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)
        // With no body in either place the message is dropped, so no notification is shown.
        val body = message.notification?.body ?: message.data["message"] ?: return
        val intent = Intent(this, MainActivity::class.java)
            .setAction(EventType.NEW_PUSH_NOTIFICATION.name)
            .putExtra("deepLink", message.data["deepLink"])
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A distinct request code per message keeps separate PendingIntents, so
        // FLAG_UPDATE_CURRENT doesn't overwrite another notification's deep link. A null messageId
        // hashes to 0. FLAG_IMMUTABLE is needed because newer Android versions require the
        // mutability to be stated.
        val pendingIntent = PendingIntent.getActivity(
            this, message.messageId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.push_channel_id)
        // Channels exist only from Android O. Creating one that already exists adds no duplicate,
        // so this runs on each message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Same id as the request code: a message whose id hashes the same replaces the shown
        // notification instead of adding one.
        manager.notify(message.messageId.hashCode(), notification)
    }

    override fun onNewToken(token: String) {
        val appManager = AppManager.getInstance()
        // Stored before the login check, so the token is kept for logged-out members too; apply()
        // writes it asynchronously.
        appManager.userSession.editor.putString("gcm_token", token).apply()
        // Only a logged-in member's token is registered; otherwise the stored value is all that
        // happens here.
        if (userRepository.currentLoginState() == LoginState.LOGGED_IN) {
            appManager.serverApi.gcmRegister(token).enqueue(object : BaseCallback<GCMResponse>() {
                override fun onSuccess(response: GCMResponse) {
                    // The registration reply also carries whether photo search is on, and it is
                    // saved alongside the token.
                    appManager.userSession.editor.putBoolean("search_photo", response.isSearchPhotoEnabled).apply()
                }
            })
        }
    }
}
