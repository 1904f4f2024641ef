/*
 * Holds the ranking block of a JSON response as Gson parses it, with every part nullable and
 * defaulting to null.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.features.challenges.models.RankingEntryResponse

/**
 * The member property uses the challenges package's MemberResponse, a different class from this
 * package's, hence the fully qualified name.
 */
@Keep
data class RankingResponse(
    @SerializedName("total")
    val total: TotalRankingResponse? = null,
    @SerializedName("entries")
    val entries: List<EntryResponse>? = null,
    @SerializedName("swaps")
    val swaps: List<RankingEntryResponse>? = null,
    @SerializedName("member")
    val member: com.welneria.data.features.challenges.models.MemberResponse? = null,
    @SerializedName("index")
    val index: String? = null,
)
