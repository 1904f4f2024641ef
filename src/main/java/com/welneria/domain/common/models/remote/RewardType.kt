package com.welneria.domain.common.models.remote

/**
 * The reward kinds RewardTypeResponse maps to by value.
 */
enum class RewardType(val value: String) {
    SWAP("swap"),
    EXPOSURE("exposure"),
    KEY("key"),
    POINTS("points"),
    NONE("noReward")
}
