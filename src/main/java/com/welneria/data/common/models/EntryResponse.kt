/*
 * Describes an entry parsed from JSON, holding its id, member id, event id, votes, rank, a set of
 * flags and the member, each nullable and null by default.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.challenges.models.PhotoUri

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches by reflection.
 */
@Keep
data class EntryResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("member_id") val memberId: String? = null,
    @SerializedName("event_id") val eventId: Long? = null,
    @SerializedName("boosted") val boosted: Boolean? = null,
    @SerializedName("boosting") val boosting: Boolean? = null,
    @SerializedName("votes") val votes: Int? = null,
    @SerializedName("guru_pick") val guruPick: Boolean? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("pick") val pick: Boolean? = null,
    @SerializedName("allowed") val allowed: Boolean? = null,
    @SerializedName("adult") val adult: Boolean? = null,
    @SerializedName("liked") val liked: Boolean? = null,
    @SerializedName("member") val member: MemberResponse? = null,
    val photoUri: PhotoUri
)
