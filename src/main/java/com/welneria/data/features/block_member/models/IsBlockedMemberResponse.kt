/*
 * Gson model of whether a member is blocked, read from the JSON key "blocked".
 */
package com.welneria.data.features.block_member.models

import androidx.annotation.Keep
import com.welneria.data.common.models.BaseResponse

@Keep
data class IsBlockedMemberResponse (
    val blocked: Boolean
) : BaseResponse()
