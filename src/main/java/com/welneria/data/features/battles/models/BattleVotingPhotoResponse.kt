/*
 * Describes one photo offered for voting: its image id, owner member id and adult flag.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys map JSON names such as member_id onto these fields.
 */
@Keep
data class BattleVotingPhotoResponse(
        @SerializedName("id")
        val imageId: String? = null,

        @SerializedName("member_id")
        val memberId: String? = null,

        @SerializedName("adult")
        val adult: Boolean? = null
)
