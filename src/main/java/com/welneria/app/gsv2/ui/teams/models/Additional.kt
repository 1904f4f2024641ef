/*
 * Carries a raw system_event string and maps it to ChatSystemEvents on demand; Parcelable for
 * passing between Android components.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.teams.models.remote.ChatSystemEvents
import kotlinx.parcelize.Parcelize

@Parcelize
data class Additional(
    @SerializedName("system_event")
    var systemEvent: String?
) : Parcelable {
    /**
     * Recomputed on each read; null if systemEvent is null, otherwise the result of byValue.
     */
    val systemType: ChatSystemEvents?
        get() = systemEvent?.let { ChatSystemEvents.byValue(it) }
}
