/*
 * Parcelable through Parcelize so it can be put in Bundles and Intents, while Gson separately maps
 * the annotated strings to constants.
 */
package com.welneria.app.gsv2.ui.teams.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class SystemEventType(val value: String): Parcelable {
    @SerializedName("deep_link")
    DEEP_LINK("deep_link"),
    @SerializedName("teams")
    TEAMS("teams"),
    @SerializedName("challenge")
    CHALLENGE("challenge"),
    @SerializedName("feature_message")
    FEATURE_MESSAGE("feature_message");
}
