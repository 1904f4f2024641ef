/*
 * Maps each badge type one-to-one between the domain enum and the data enum by matching constant
 * names.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.BadgeTypeResponse
import com.welneria.domain.features.challenges.models.BadgeType

/**
 * The when has no else branch, so adding a constant to BadgeType stops this from compiling until
 * the constant is mapped.
 */
fun BadgeType.toData() = when (this) {
    BadgeType.Exhibition -> BadgeTypeResponse.Exhibition
    BadgeType.Magazine -> BadgeTypeResponse.Magazine
    BadgeType.Premium -> BadgeTypeResponse.Premium
    BadgeType.FourPhoto -> BadgeTypeResponse.FourPhoto
    BadgeType.Battle -> BadgeTypeResponse.Battle
}


/**
 * This is the inverse of toData, and the same compile-time check applies to BadgeTypeResponse.
 */
fun BadgeTypeResponse.toDomain() = when (this) {
    BadgeTypeResponse.Exhibition -> BadgeType.Exhibition
    BadgeTypeResponse.Magazine -> BadgeType.Magazine
    BadgeTypeResponse.Premium -> BadgeType.Premium
    BadgeTypeResponse.FourPhoto -> BadgeType.FourPhoto
    BadgeTypeResponse.Battle -> BadgeType.Battle
}
