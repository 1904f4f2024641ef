/*
 * Wraps a single nullable Event on top of the shared BaseResponse shape.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.data.common.models.BaseResponse

data class IndvEventsResponse(
    val event: Event?
) : BaseResponse()
