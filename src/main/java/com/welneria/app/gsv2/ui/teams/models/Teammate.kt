/*
 * Parcelable team member model filled by Gson, where each SerializedName maps a JSON key onto a
 * renamed property; name, rank and country have none, so they are read under their own property
 * names. Nested rank data and country are parceled along with it.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.teams.enums.TeammateType
import kotlinx.android.parcel.Parcelize

/**
 * As a plain class rather than a data class, two instances compare by identity.
 */
@Parcelize
class Teammate(
    @SerializedName("team_id")
    val teamId: Int?,
    @SerializedName("id")
    val userId: String?,
    @SerializedName("type")
    val teammateStatus: TeammateType?,
    @SerializedName("points")
    val teammatePoints: Long?,
    @SerializedName("avatar")
    val avatarUrl: String?,
    var name: String?,
    @SerializedName("member_status")
    val teammateRankStatus: Int?,
    @SerializedName("match_points")
    val matchPoints: Int?,
    @SerializedName("member_status_name")
    val teammateStatusName: String?,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("rank_data")
    val rankData: RankData?,
    val rank: Int?,
    val country: Country?,
) : Parcelable {
    companion object {
        // A new instance on every access, since name is mutable
        val empty: Teammate
            get() = Teammate(null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
