/*
 * Translates the three swap types one to one between the data enum SwapTypeResponse and the domain
 * enum SwapType.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.SwapTypeResponse
import com.welneria.domain.features.challenges.models.SwapType

/**
 * The when has no else branch, so adding a constant to either enum stops this from compiling until
 * a matching case is added.
 */
fun SwapTypeResponse.toDomain(): SwapType = when (this) {
    SwapTypeResponse.TRY_SWAPPING -> SwapType.TRY_SWAPPING
    SwapTypeResponse.SWAP_TYPE -> SwapType.SWAP_TYPE
    SwapTypeResponse.LAST_CHANCE -> SwapType.LAST_CHANCE
}
fun SwapType.toData(): SwapTypeResponse = when (this) {
    SwapType.TRY_SWAPPING -> SwapTypeResponse.TRY_SWAPPING
    SwapType.SWAP_TYPE -> SwapTypeResponse.SWAP_TYPE
    SwapType.LAST_CHANCE -> SwapTypeResponse.LAST_CHANCE
}
