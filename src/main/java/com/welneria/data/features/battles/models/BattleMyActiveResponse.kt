package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.ImageByIdAndMembIdResponse
import com.welneria.data.common.models.MemberResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.battles.models.remote.BattleJoined
import app.battle.state.BattleStatus

@Keep
data class BattleMyActiveResponse(
    val id: Long? = null,
    @SerializedName("image") val cover: ImageByIdAndMembIdResponse?  = null,
    val title: String? = null,
    @SerializedName("close_time") val closeTime: Long?  = null,
    val member: MemberResponse?  = null,
    @SerializedName("status") val statusTypesResponse: String?  = null,
    @SerializedName("welcome_message") val welcomeMessage: String? = null,
    @SerializedName("max_votes_per_voting_session") val maxVotesPerVotingSession: Int? = null,
    @SerializedName("max_exposure_to_start_voting_session") val maxExposureToStartVotingSession: Int? = null,
)

fun BattleMyActiveResponse.toDomain(): BattleJoined {
    /**
     * Status strings are matched exactly and case-sensitively, so null or any unlisted value, such
     * as "Active" or "open", becomes ERROR instead of throwing.
     */
    val statusTypes = when(statusTypesResponse) {
        "active" -> BattleStatus.ACTIVE
        "closed" -> BattleStatus.COMPLETED
        "closing" -> BattleStatus.FINALIZING
        else -> BattleStatus.ERROR
    }
    /**
     * Arguments are positional and must follow the BattleJoined constructor order. A missing cover
     * or member falls back to converting a default-constructed response.
     */
    return BattleJoined(
        this.id ?: 0L,
        this.cover?.toDomain() ?: ImageByIdAndMembIdResponse().toDomain(),
        this.title ?: "",
        this.closeTime ?: 0L,
        this.member?.toDomain() ?: MemberResponse().toDomain(),
        statusTypes,
        this.welcomeMessage ?: "",
        this.maxVotesPerVotingSession ?: 0,
        this.maxExposureToStartVotingSession ?: 0
    )
}
