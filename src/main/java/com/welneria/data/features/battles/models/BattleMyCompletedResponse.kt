/*
 * Unwraps a battle nested under the "battle" key and converts it to BattleJoined.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.battles.models.remote.BattleJoined

@Keep
data class BattleMyCompletedResponse(
    @SerializedName("battle") val battleJoined: BattleMyActiveResponse? = null,
) : BaseResponse()

fun BattleMyCompletedResponse.toDomain(): BattleJoined {
    /**
     * A missing battle yields an all-default record with ERROR status, never null.
     */
    return this.battleJoined?.toDomain() ?: BattleMyActiveResponse().toDomain()
}
