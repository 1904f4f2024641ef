/*
 * Keeps onboarding progress on the device: the current challenge as Gson JSON, a photo uri, a flag
 * for the initial onboarding, three sets of passed step names and the current section as an
 * ordinal. Each getter returns a default when its key is absent: null, true, an empty set or the
 * section given by the caller. Steps are stored by enum name and read back with valueOf, while the
 * section is stored by ordinal, so both depend on the current OnBoardingStep and OnBoardingSection
 * enums. The skipped-step methods and the general-step methods read and write the same key.
 */
package com.welneria.app.gsv2.ui.onboarding.datasources

import com.google.gson.Gson
import com.welneria.app.gsv2.ui.upload.io.DevicePhoto
import com.welneria.app.gsv2.ui.upload.io.UploadPhoto
import com.welneria.app.models.OpenChallenge
import app.data.source.AppPreferences
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSection
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingStep

/**
 * Onboarding state kept in AppPreferences. Every write uses apply(), so the value is visible in
 * memory at once and written to disk later. The key strings below are stored on the device;
 * renaming one drops the saved value.
 */
class OnBoardingLocalDataSource(
    private val oldPrefs: AppPreferences,
    private val gson: Gson
) {

    // challenge

    fun setCurrentOnBoardingChallenge(challenge: OpenChallenge?) {
        // A null challenge removes the key, so the getter then returns null.
        if (challenge != null)
            oldPrefs.editor.putString(
                KEY_ON_BOARDING_CHALLENGE,
                gson.toJson(challenge)
            )
                .apply()
        else
            oldPrefs.editor.remove(KEY_ON_BOARDING_CHALLENGE)
                .apply()
    }

    fun getCurrentOnBoardingChallenge(): OpenChallenge? {
        // The "" default makes the !! hold when the key is missing, and an empty string then maps
        // to null.
        return oldPrefs.preferences.getString(KEY_ON_BOARDING_CHALLENGE, "")!!
            .let { json ->
                if (json.isEmpty())
                    null
                else
                    gson.fromJson(json, OpenChallenge::class.java)
            }
    }

    // challenge

    // show initial on boarding
    fun setInitialOnBoardingPassed() {
        // The flag starts as true by default and is only ever turned off; no method here sets it
        // back to true.
        oldPrefs.editor.putBoolean(KEY_SHOW_INITIAL_ON_BOARDING_FOR_JOIN_CHALLENGES, false)
            .apply()
    }

    fun showInitialOnBoarding() =
        oldPrefs.preferences.getBoolean(
            KEY_SHOW_INITIAL_ON_BOARDING_FOR_JOIN_CHALLENGES,
            true
        )
    // show initial on boarding

    // challenge photo

    fun setCurrentOnBoardingPhoto(photo: UploadPhoto?) {
        (photo as? DevicePhoto)?.uri
            ?.let {
                // Only a DevicePhoto with a non-null uri is stored. putString(...).apply() yields
                // Unit, so the elvis removal runs only for null, for other photo types, or for a
                // null uri.
                oldPrefs.editor.putString(KEY_CHALLENGE_PHOTO, it)
                    .apply()
            } ?: oldPrefs.editor.remove(KEY_CHALLENGE_PHOTO)
            .apply()
    }

    /**
     * A DevicePhoto is always returned, even when nothing was saved; in that case its uri is "".
     */
    fun getCurrentOnBoardingPhoto(): UploadPhoto? =
        DevicePhoto(
            "",
            false,
            null,
            oldPrefs.preferences.getString(KEY_CHALLENGE_PHOTO, "")!!,
            ""
        )

    // challenge photo

    // passed steps

    fun addPassedSkippedSteps(onBoardingStep: OnBoardingStep) {
        // The set from getStringSet must not be changed in place, so it is copied before the name
        // is added. Adding a name that is already present leaves the set unchanged.
        val set = oldPrefs.preferences.getStringSet(KEY_PASSED_GENERAL_STEPS, null)
            ?.toHashSet()
            ?.apply {
                add(onBoardingStep.name)
            }

        if (set != null)
            oldPrefs.editor.putStringSet(KEY_PASSED_GENERAL_STEPS, set)
                .apply()
        else {
            // When the key is missing, the saved set is started with just this step.
            oldPrefs.editor.putStringSet(KEY_PASSED_GENERAL_STEPS, hashSetOf(onBoardingStep.name))
                .apply()
        }
    }

    fun getPassedSkippedSteps() =
        oldPrefs.preferences.getStringSet(KEY_PASSED_GENERAL_STEPS, null)?.map {
            // If a stored name no longer matches any OnBoardingStep constant, valueOf throws
            // IllegalArgumentException.
            OnBoardingStep.valueOf(it)
        }?.toSet() ?: setOf()

    // open challenges

    fun addPassedOpenChallengesStep(onBoardingStep: OnBoardingStep) {
        // Uses the same copy-then-add pattern, but keeps its names under a key of its own.
        val set = oldPrefs.preferences.getStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, null)
            ?.toHashSet()
            ?.apply {
                add(onBoardingStep.name)
            }

        if (set != null)
            oldPrefs.editor.putStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, set)
                .apply()
        else
            oldPrefs.editor.putStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, hashSetOf(onBoardingStep.name))
                .apply()
    }

    fun getPassedOpenChallengesSteps() =
        oldPrefs.preferences.getStringSet(KEY_PASSED_OPEN_CHALLENGES_STEPS, null)
            ?.map {
                OnBoardingStep.valueOf(it)
            }?.toSet() ?: setOf()

    // open challenges

    // joined challenges

    fun addPassedJoinedChallengesStep(onBoardingStep: OnBoardingStep) {
        // Works the same way under the joined-challenges key, so a step marked here is not seen by
        // the other getters.
        val set =
            oldPrefs.preferences.getStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, null)
                ?.toHashSet()
                ?.apply {
                    add(onBoardingStep.name)
                }

        if (set != null)
            oldPrefs.editor.putStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, set)
                .apply()
        else
            oldPrefs.editor.putStringSet(
                KEY_PASSED_JOINED_CHALLENGES_STEPS,
                hashSetOf(onBoardingStep.name)
            )
                .apply()
    }

    fun getPassedJoinedChallengesSteps() =
        oldPrefs.preferences.getStringSet(KEY_PASSED_JOINED_CHALLENGES_STEPS, null)
            ?.map {
                OnBoardingStep.valueOf(it)
            }?.toSet() ?: setOf()

    // joined challenges

    // general challenges

    fun addPassedGeneralChallengesSteps(onBoardingStep: OnBoardingStep) {
        // This writes the same key as addPassedSkippedSteps, so steps added through either method
        // appear in both getters.
        val set = oldPrefs.preferences.getStringSet(KEY_PASSED_GENERAL_STEPS, null)
            ?.toHashSet()
            ?.apply {
                add(onBoardingStep.name)
            }

        if (set != null)
            oldPrefs.editor.putStringSet(KEY_PASSED_GENERAL_STEPS, set)
                .apply()
        else
            oldPrefs.editor.putStringSet(KEY_PASSED_GENERAL_STEPS, hashSetOf(onBoardingStep.name))
                .apply()
    }

    fun getPassedGeneralChallengesSteps() =
        oldPrefs.preferences.getStringSet(KEY_PASSED_GENERAL_STEPS, null)
            ?.map {
                OnBoardingStep.valueOf(it)
            }?.toSet() ?: setOf()

    // general challenges

    // current section

    fun setCurrentOnBoardingSection(onBoardingSection: OnBoardingSection) {
        // The enum's position is saved, not its name; for example, the third constant is stored as
        // 2.
        oldPrefs.editor.putInt(KEY_CURRENT_ON_BOARDING_SECTION, onBoardingSection.ordinal)
            .apply()
    }

    fun getCurrentOnBoardingSection(initialOnBoardingSection: OnBoardingSection): OnBoardingSection {
        val position =
            oldPrefs.preferences.getInt(KEY_CURRENT_ON_BOARDING_SECTION, -1)
        // The -1 default marks a section that was never saved. Any other stored value must be a
        // valid index into OnBoardingSection.values().
        return if (position == -1) initialOnBoardingSection else OnBoardingSection.values()[position]
    }

    // current section

    companion object {
        /**
         * These strings are the saved keys; changing one means values already stored under the old
         * key are no longer read.
         */
        private const val KEY_SHOW_INITIAL_ON_BOARDING_FOR_JOIN_CHALLENGES =
            "Show_initial_on_boarding"
        private const val KEY_CHALLENGE_PHOTO = "On_boarding_photo"
        private const val KEY_CURRENT_ON_BOARDING_SECTION = "Current_on_boarding_section"
        private const val KEY_PASSED_GENERAL_STEPS = "Passed_general_steps"
        private const val KEY_PASSED_JOINED_CHALLENGES_STEPS =
            "Passed_joined_challenges_steps"
        private const val KEY_PASSED_OPEN_CHALLENGES_STEPS =
            "Passed_open_challenges_steps"
        private const val KEY_ON_BOARDING_CHALLENGE = "On_boarding_challenge"
    }
}
