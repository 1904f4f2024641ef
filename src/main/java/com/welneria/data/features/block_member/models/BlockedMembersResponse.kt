/*
 * Gson reads a blocked-members reply into this model, filling blockedMembers from the JSON
 * "members" array of MemberResponse entries.
 */
package com.welneria.data.features.block_member.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.MemberResponse

@Keep
data class BlockedMembersResponse(
    @SerializedName("members") val blockedMembers : List<MemberResponse>
) : BaseResponse()
