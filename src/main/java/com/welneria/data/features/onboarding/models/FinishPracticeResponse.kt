/*
 * A singleton response type that adds no fields of its own to BaseResponse.
 */
package com.welneria.data.features.onboarding.models

import com.welneria.data.common.models.BaseResponse

object FinishPracticeResponse : BaseResponse()
