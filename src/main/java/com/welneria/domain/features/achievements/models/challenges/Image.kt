package com.welneria.domain.features.achievements.models.challenges

/**
 * A photo by its id and its member's id, the two parts of its address.
 */
data class Image(
    val id: String,
    val memberId: String
)
