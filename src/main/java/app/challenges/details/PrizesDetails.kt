/*
 * Data for one prize card: achievement visuals plus bundle image, caption and provider.
 */
package app.challenges.details

data class PrizesDetails(
    val achievement: Int,
    val achievementCaption: Int,
    val bundleUrl: String,
    val bundleCaption: String,
    val providedBy: String,
    val achievementUrl: String?
)
