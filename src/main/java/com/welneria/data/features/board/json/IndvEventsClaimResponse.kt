/*
 * Holds the optional prizes of a claim reply, read from the JSON key prizes.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.welneria.data.common.models.BaseResponse

@Keep
data class IndvEventsClaimResponse (
        val prizes: ClaimPrizesResponse?): BaseResponse()
