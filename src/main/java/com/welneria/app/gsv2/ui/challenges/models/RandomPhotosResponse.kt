/*
 * Gson fills items from the JSON items array as RankingEntry objects; the class extends
 * BaseResponse.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.RankingEntry
import com.welneria.data.common.models.BaseResponse

data class RandomPhotosResponse(@SerializedName("items") val items: List<RankingEntry>) : BaseResponse()
