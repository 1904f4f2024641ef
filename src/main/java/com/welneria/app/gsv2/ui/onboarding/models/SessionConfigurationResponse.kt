/*
 * Gson model for a session configuration reply, extending BaseResponse with a nullable config
 * object.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SessionConfigurationResponse(
	@SerializedName("config")
	val configResponse: ConfigResponse?
): BaseResponse()
