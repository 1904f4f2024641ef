/*
 * Holds one member's exposure values with expiry timestamps and periods; the fields suffixed Ms
 * are in milliseconds.
 */
package app.battle.state

data class ExposureFormula(
    val memberId: String,
    val exposure: Float,
    val expireDateMs: Long,
    val graceExpireDateMs: Long,
    val exposurePerVote: Float,
    val exposurePerVoteExpireTimeMs: Long,
    val exposureGracePeriodMs: Long
)
