/*
 * Describes one league as Gson reads it from JSON. Every field is nullable, so a missing key
 * leaves it null. As a Parcelable it can be passed between Android components.
 */
package com.welneria.data.features.board.json

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.ChestAttributesResponse

import kotlinx.parcelize.Parcelize

/**
 * Property names differ from their keys: leagueState reads "major_league_id" and bucketSubState
 * reads "internal_name". Parcelize needs RankResponse and ChestAttributesResponse to be parcelable
 * too.
 */
@Keep
@Parcelize
data class LeagueResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("major_league_id")
    val leagueState: String?,
    @SerializedName("sub_name")
    val bucketSubName: String?,
    @SerializedName("internal_name")
    val bucketSubState: String?,
    @SerializedName("badge_url")
    val badgeUrl: String?,
    @SerializedName("rank")
    val rank: RankResponse?,
    @SerializedName("chest")
    val chest: ChestAttributesResponse?
) : Parcelable
