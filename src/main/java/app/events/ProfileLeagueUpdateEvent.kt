/*
 * Pairs a member id with a nullable league id as one immutable event value.
 */
package app.events

data class ProfileLeagueUpdateEvent(
    val memberId: String,
    val leagueId: Int?
)
