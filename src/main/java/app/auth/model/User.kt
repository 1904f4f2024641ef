/*
 * User profile data; every field except id and username has a default, for example leagueId 0.
 */
package app.auth.model

data class User(
    val id: String,
    val username: String,
    val avatarUrl: String? = "",
    val levelName: String? = "",
    val statusPercentPoint: Float = 0f,
    val leagueId: Int = 0
)
