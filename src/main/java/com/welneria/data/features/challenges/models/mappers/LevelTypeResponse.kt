/*
 * Maps the level type enum from the app types package to the response enum and back, pairing
 * constants by identical name.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.LevelTypeResponse
import com.welneria.app.types.LevelType

fun LevelType.toData(): LevelTypeResponse {
    // With no else branch, this when fails to compile if LevelType gains a constant, so every
    // level must be mapped explicitly; for example, ELITE becomes LevelTypeResponse.ELITE.
    return when (this) {
        LevelType.NOT_RANKED -> LevelTypeResponse.NOT_RANKED
        LevelType.POPULAR -> LevelTypeResponse.POPULAR
        LevelType.SKILLED -> LevelTypeResponse.SKILLED
        LevelType.PREMIERE -> LevelTypeResponse.PREMIERE
        LevelType.ELITE -> LevelTypeResponse.ELITE
        LevelType.ALLSTAR -> LevelTypeResponse.ALLSTAR
    }
}
fun LevelTypeResponse.toDomain(): LevelType {
    // The reverse mapping is also exhaustive, so a new response level needs a matching branch
    // here.
    return when (this) {
        LevelTypeResponse.NOT_RANKED -> LevelType.NOT_RANKED
        LevelTypeResponse.POPULAR -> LevelType.POPULAR
        LevelTypeResponse.SKILLED -> LevelType.SKILLED
        LevelTypeResponse.PREMIERE -> LevelType.PREMIERE
        LevelTypeResponse.ELITE -> LevelType.ELITE
        LevelTypeResponse.ALLSTAR -> LevelType.ALLSTAR
    }
}
