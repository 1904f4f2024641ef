/*
 * Immutable season record that Gson can fill from JSON and that @Parcelize lets Android pass
 * between components as a Parcelable.
 */
package com.welneria.app.gsv2.ui.common.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.teams.enums.Status
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Season(
    val id: Int,
    val status: Status,
    val name: String,
    @SerializedName("close_date") val closeDate: Long,
    @SerializedName("start_date") val startDate: Long,
    val imageUrl: String
) : Parcelable
