/*
 * Logs an onboarding analytics event built from stored onboarding preferences, then loads the
 * user's active challenges and passes the first challenge of the first JOINED group to the
 * callback on the main dispatcher. The analytics step runs first, and any exception from it is
 * swallowed, so the challenge lookup runs either way.
 */
package app.deeplink

import androidx.core.os.bundleOf
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.challenges.domain.models.UserChallengesWithOnBoarding
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType
import app.injection.PermissionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainPresenter.joinedChallenge(
    onChallenge: (OpenChallenge) -> Unit,
) {
    try {
        val firebaseAnalytics = PermissionActivity.getFirebaseAnalytics()
        // The section ordinal falls back to -1 and the challenge falls back to an empty string
        // when not stored.
        val event = AppManager.instance.buildEvent(
            "OnBoardingIssue",
            bundleOf(
                "SectionOrdinal" to oldPrefs.preferences.getInt("Current_on_boarding_section", -1),
                "SectionChallenge" to oldPrefs.preferences.getString(
                    "On_boarding_challenge",
                    "",
                ),
                // Reported as the string "null" when the flag was never stored
                "isNewObUsed" to prefs.getBoolean("is_user_assigned_to_new_ob_test_group").let { isAssigned ->
                    if (prefs.prefs.contains("is_user_assigned_to_new_ob_test_group")) {
                        isAssigned
                    } else {
                        null
                    }
                }.toString(),
            ),
        )
        firebaseAnalytics.logEvent(event.eventName, event.bundle)
    } catch (e: Exception) {
        // Analytics is best effort; failures are ignored
    }

    // Only the success case is handled; onChallenge is not called when no JOINED group exists or
    // its challenge list is empty.
    getActiveChallengesUseCase().onSuccessSuspended { response: UserChallengesWithOnBoarding ->
        response.challenges.firstOrNull { it.userChallengeType == UserChallengeType.JOINED }?.challenges?.firstOrNull()?.let { challenge ->
            withContext(Dispatchers.Main) {
                onChallenge(challenge)
            }
        }
    }
}
