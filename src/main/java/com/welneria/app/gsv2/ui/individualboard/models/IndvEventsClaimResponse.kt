/*
 * Adds a nullable prizes field to the shared BaseResponse shape.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.data.common.models.BaseResponse

data class IndvEventsClaimResponse(
    val prizes: ClaimPrizes?
) : BaseResponse()
