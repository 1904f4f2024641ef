/*
 * Gson reads the JSON items key into a RankingEntry list; this response class extends
 * BaseResponse.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.RankingEntry
import com.welneria.data.common.models.BaseResponse

data class SubmittedPhotosResponse(@SerializedName("items") val items: List<RankingEntry>) : BaseResponse()
