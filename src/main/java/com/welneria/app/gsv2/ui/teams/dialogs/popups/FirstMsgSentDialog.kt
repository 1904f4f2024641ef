/*
 * Popup shown after a first chat message, asking whether to turn on chat notifications. Enabling
 * sends a settings request for the chat with both channels on and closes the dialog at once,
 * without waiting for the response. Disabling is left to the listener. An empty chat id is logged
 * as an analytics event, but the request still goes out.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.widget.Button
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.models.ChatSettings
import com.welneria.app.gsv2.ui.teams.models.NotificationChannel
import com.welneria.data.common.models.BaseResponse
import app.firebase.FirebaseProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FirstMsgSentDialog(chatId: String, listener: FirstMsgSentDialogListener) {

    private val dialog = Dialog(AppManager.getInstance().currentActivity)

    companion object {
        private const val SCREEN_KEY = "FirstMsgDialog"
    }

    init {
        dialog.setContentView(R.layout.first_msg_sent_chat_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Touches outside do not close it, so the user must pick a button or press back.
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<Button>(R.id.btnEnableNotifications).setOnClickListener {

                // Both the "chat" and "match" channels are enabled in a single request.
                val chatSettings = ChatSettings(
                    notificationChannels = arrayListOf(
                        NotificationChannel("chat", "", true),
                        NotificationChannel("match", "", true)
                    )
                )
                // Logged only; the call below still runs with the empty id.
                if(chatId.isEmpty()) reportToFirebase()
                // The settings are serialized by Gson, parsed into a JsonObject and sent as its
                // JSON string. The network work runs on the IO scheduler, and the result comes
                // back on the main thread to the base callback tagged set_chat_push_settings.
                ApiServiceBuilder.dependentVersion.setNotificationChannels(chatId,
                    (JsonParser().parse(Gson().toJson(chatSettings)) as JsonObject).toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RxRetroBaseCallback<BaseResponse>("set_chat_push_settings") {})
            // Dismissed right after subscribing, so the dialog closes whatever the request
            // outcome.
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnDisable).setOnClickListener {
            listener.clickedDisableNotifications()
            dialog.dismiss()
        }
        dialog.show()
    }

    interface FirstMsgSentDialogListener {
        fun clickedDisableNotifications()
    }

    /**
     * Builds the event through AppManager, with the screen key as the screenparam value, and logs
     * it to Firebase Analytics.
     */
    private fun reportToFirebase() {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
        val event = AppManager.getInstance().buildEvent(
            "emptychatid",
            bundleOf(Pair("screenparam", SCREEN_KEY))
        )
        firebaseAnalytics.logEvent(event.eventName, event.bundle)
    }
}
