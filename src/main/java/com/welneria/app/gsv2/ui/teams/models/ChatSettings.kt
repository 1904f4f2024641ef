/*
 * Parcelable chat settings holding the notification channel list read from the channels key.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatSettings(
    @SerializedName("channels")
    var notificationChannels: List<NotificationChannel>?
): Parcelable
