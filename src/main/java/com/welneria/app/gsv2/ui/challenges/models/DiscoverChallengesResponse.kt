/*
 * Gson splits the payload into active and upcoming lists, exposed as open and upcoming; either is
 * null when its key is missing.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.OpenChallenge
import com.welneria.data.common.models.BaseResponse

class DiscoverChallengesResponse(
        @SerializedName("active_challenges") val open: List<OpenChallenge>?,
        @SerializedName("upcoming_challenges") val upcoming: List<OpenChallenge>?
) : BaseResponse()
