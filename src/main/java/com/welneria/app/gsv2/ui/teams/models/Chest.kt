/*
 * Parcelable chest whose fields are all nullable, so absent JSON keys leave them null.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Chest(
    @SerializedName("chest_id")
    val chestId: Int?,

    @SerializedName("member_chest_type")
    val teammateChestType: String?,

    @SerializedName("type")
    val chestType: String?,

    @SerializedName("name")
    val chestName: String?,

    val icon: String?
) : Parcelable
