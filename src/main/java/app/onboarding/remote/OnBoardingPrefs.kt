/*
 * Persists onboarding state across two preference stores. The photo URI, the Gson-serialised
 * challenge and the current section ordinal are written to oldPrefs. The A/B test-group flag is
 * read from prefs. Passed steps are read as string sets of OnBoardingStep names and turned back
 * into enum sets.
 */
package app.onboarding.remote

import app.data.source.AppPreferences
import app.data.source.DataPreferences
import app.onboarding.model.OnBoardingStep
import com.google.gson.Gson
import com.welneria.data.features.challenges.models.mappers.toData
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto
import photo.model.DevicePhoto

class OnBoardingPrefs(
    val oldPrefs: AppPreferences,
    val prefs: DataPreferences,
    val gson: Gson
) {


    fun saveOnBoardingPhoto(photo: UploadPhoto?) {
        // Only a DevicePhoto supplies a uri here; any other UploadPhoto, or null, goes to the else
        // branch and removes the key so no earlier photo stays stored.
        val photoUri = (photo as? DevicePhoto)?.uri
        if (photoUri != null) {
            oldPrefs.editor.putString("On_boarding_photo", photoUri).apply()
        } else {
            oldPrefs.editor.remove("On_boarding_photo").apply()
        }
    }

    fun saveOnBoardingChallenge(challenge: OpenChallenge?) {
        if (challenge != null) {
            // The domain challenge is converted with toData() before Gson serialisation, so the
            // stored JSON follows the data-layer model rather than the domain one.
            val json = gson.toJson(challenge.toData())
            oldPrefs.editor.putString("On_boarding_challenge", json).apply()
        } else {
            oldPrefs.editor.remove("On_boarding_challenge").apply()
        }
    }


    fun saveOnBoardingSection(onBoardingSection: OnBoardingSection) {
        // Stores the enum ordinal, so reordering or inserting OnBoardingSection constants would
        // change which section a previously stored number maps to.
        oldPrefs.editor.putInt("Current_on_boarding_section", onBoardingSection.ordinal).apply()
    }

    fun isUserAssignedToNewOnBoardingTestGroup(): Boolean =
        prefs.getBoolean("is_user_assigned_to_new_ob_test_group")

    fun getPassedOpenChallengesSteps(): Set<OnBoardingStep> {
        val passedOpenChallengesSteps =
            oldPrefs.preferences.getStringSet("Passed_open_challenges_steps", null)
        // Each stored name goes through valueOf, which throws IllegalArgumentException for a name
        // that is not an OnBoardingStep constant; a missing set gives an empty set.
        return passedOpenChallengesSteps?.map { OnBoardingStep.valueOf(it) }?.toSet()
            ?: emptySet()
    }

    fun getPassedJoinedChallengesSteps(): Set<OnBoardingStep> {
        val passedJoinedChallengesSteps =
            oldPrefs.preferences.getStringSet("Passed_joined_challenges_steps", null)
        return passedJoinedChallengesSteps?.map { OnBoardingStep.valueOf(it) }?.toSet()
            ?: emptySet()
    }

    /**
     * Reads the same key with the same mapping as getPassedOpenChallengesSteps, so both return
     * equal sets.
     */
    fun getPassedOpenChallengeStepsSet(): Set<OnBoardingStep> {
        val challengeStoryPassed =
            oldPrefs.preferences.getStringSet("Passed_open_challenges_steps", null)
        return challengeStoryPassed?.map { OnBoardingStep.valueOf(it) }?.toSet() ?: emptySet()
    }
}
