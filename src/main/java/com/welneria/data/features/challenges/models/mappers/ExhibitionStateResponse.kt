/*
 * Maps each exhibition state to the constant of the same name in the other enum, in both
 * directions, so a round trip returns the starting value.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ExhibitionStateResponse
import com.welneria.domain.features.challenges.models.ExhibitionState

fun ExhibitionState.toData(): ExhibitionStateResponse {
    // This when has no else branch, so adding a constant to the domain enum stops compilation
    // until a branch is added here; for example, APPLY_NOW becomes
    // ExhibitionStateResponse.APPLY_NOW.
    return when (this) {
        ExhibitionState.APPLY_NOW -> ExhibitionStateResponse.APPLY_NOW
        ExhibitionState.EXHIBIT -> ExhibitionStateResponse.EXHIBIT
        ExhibitionState.REGISTERED -> ExhibitionStateResponse.REGISTERED
        ExhibitionState.EXHIBITING -> ExhibitionStateResponse.EXHIBITING
    }
}
fun ExhibitionStateResponse.toDomain(): ExhibitionState {
    // This reverse when is exhaustive in the same way, so a new response constant also needs a
    // branch here.
    return when (this) {
        ExhibitionStateResponse.APPLY_NOW -> ExhibitionState.APPLY_NOW
        ExhibitionStateResponse.EXHIBIT -> ExhibitionState.EXHIBIT
        ExhibitionStateResponse.REGISTERED -> ExhibitionState.REGISTERED
        ExhibitionStateResponse.EXHIBITING -> ExhibitionState.EXHIBITING
    }
}
