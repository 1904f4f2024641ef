/*
 * Immutable user record; only id and username are required, and avatarUrl and levelName may also
 * be null.
 */
package com.welneria.app.gsv2.ui.challenges.models

data class User(
    val id: String,
    val username: String,
    val avatarUrl: String? = "",
    val levelName: String? = "",
    val statusPercentPoint: Float = 0f,
    val leagueId: Int = 0
)
