/*
 * Parcelable badge with icon URL and id read from the icon_url and icon_id keys.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    @SerializedName("icon_url")
    val badgeUrl: String,
    @SerializedName("icon_id")
    val badgeId: String,
    var picked: Boolean
) : Parcelable
