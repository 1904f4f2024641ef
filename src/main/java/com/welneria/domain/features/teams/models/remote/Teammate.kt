/*
 * Holds one team member's data, with every field nullable, as a Parcelable so it can travel
 * between Android components; the companion builds an all-null placeholder.
 */
package com.welneria.domain.features.teams.models.remote

import android.os.Parcelable
import com.welneria.domain.common.models.remote.Country
import kotlinx.parcelize.Parcelize

@Parcelize
class Teammate(
    val teamId: Int?,
    val userId: String?,
    val teammateStatus: TeammateType?,
    val teammatePoints: Long?,
    val avatarUrl: String?,
    var name: String?,
    val teammateRankStatus: Int?,
    val matchPoints: Int?,
    val teammateStatusName: String?,
    val userName: String?,
    val rankData: RankData?,
    val rank: Int?,
    val country: Country?
): Parcelable {
    companion object{
        /**
         * A getter rather than a stored value, so each read builds a fresh all-null Teammate, and
         * setting name on one never touches another.
         */
        val empty: Teammate
        get() = Teammate(null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
