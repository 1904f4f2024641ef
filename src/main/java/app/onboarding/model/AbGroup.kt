/*
 * Pairs the new-onboarding flag with a member id, as the A/B group fetch returns them.
 */
package app.onboarding.model

data class AbGroup(
    val setNewOnBoarding: Boolean,
    val memberId: String
)
