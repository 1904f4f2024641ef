/*
 * Wraps one optional event object read from the JSON key event, on top of the shared response
 * base.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

@Keep
data class IndvEventsResponse(
    @SerializedName("event")
    val event: EventResponse?
) : BaseResponse()
