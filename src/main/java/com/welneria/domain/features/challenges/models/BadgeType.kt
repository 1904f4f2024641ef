/*
 * Enumerates five badge kinds; no behaviour or parcel support is attached.
 */
package com.welneria.domain.features.challenges.models

enum class BadgeType {
    Exhibition,
    Magazine,
    Premium,
    FourPhoto,
    Battle
}
