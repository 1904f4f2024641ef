package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.StateResponse

/**
 * Reply of get_member_league_data: the member's league state and board data.
 */
@Keep
data class IndvLeagueResponse(
        @SerializedName("state") val state: StateResponse?,
        @SerializedName("data") val data: MemberDataResponse?
) : BaseResponse()
