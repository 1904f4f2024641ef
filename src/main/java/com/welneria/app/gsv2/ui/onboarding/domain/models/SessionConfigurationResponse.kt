/*
 * Gson-mapped response that reads the "config" JSON field into a nullable ConfigResponse.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SessionConfigurationResponse(
    @SerializedName("config")
    val configResponse: ConfigResponse?
) : BaseResponse()
