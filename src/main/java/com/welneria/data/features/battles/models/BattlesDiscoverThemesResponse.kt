/*
 * Gson model of the discover themes reply; themes stays null when absent.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.welneria.data.common.models.BaseResponse

@Keep
data class BattlesDiscoverThemesResponse(
   val themes: List<BattlesThemeResponse>? = null
) : BaseResponse()
