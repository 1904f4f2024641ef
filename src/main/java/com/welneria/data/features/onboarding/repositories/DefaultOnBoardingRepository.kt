/*
 * Tracks a user's progress through onboarding, using the local preference store for state and the
 * remote source for a few completion and A/B calls. A boolean group flag picks one of two
 * ten-entry section lists, and the current section is stored as an ordinal that is resolved back
 * into that list. Tips and dialogs shown around challenges are kept as sets of step names under
 * three preference keys. getOnBoardings filters candidate tips against those sets, while
 * saveOnBoarding and the finish, skip and rollback paths write to them and to the stored section,
 * challenge and photo.
 */
package com.welneria.data.features.onboarding.repositories

import app.auth.state.LoginState
import app.onboarding.model.AbGroup
import app.onboarding.model.OnBoardingDisplayType.*
import app.onboarding.model.OnBoardingSectionInfo
import app.onboarding.model.OnBoardingStep
import app.onboarding.model.OnBoardingStep.*
import app.onboarding.model.PhotoSource
import app.onboarding.remote.OnBoardingPrefs
import app.onboarding.remote.OnBoardingRemoteDataSource
import app.onboarding.repository2.OnBoardingRepository
import app.result.Result
import view.util.UiUtils2.indexOfOrNull
import com.welneria.data.features.challenges.models.OpenChallengeResponse
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.onboarding.models.toDomain
import com.welneria.app.types.LevelType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.onboarding.models.OnBoardingSection.ExpandedOnBoardingSection
import com.welneria.domain.features.onboarding.models.OnBoardingSection.ExpandedOnBoardingSection.*
import com.welneria.domain.features.onboarding.models.OnBoardingSection.NewOnBoardingSection
import com.welneria.domain.features.onboarding.models.OnBoardingSection.OnBoardingFinished
import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Stateless apart from the two injected data sources; every answer is recomputed from stored
 * preferences on each call.
 */
class DefaultOnBoardingRepository @Inject constructor(
    private val localDataSource: OnBoardingPrefs,
    private val remoteDataSource: OnBoardingRemoteDataSource
) : OnBoardingRepository {

    /**
     * safeApiCall runs the request and wraps any error with the given message; on success the
     * response body is dropped and only Unit is returned, and on failure the wrapped exception is
     * passed on.
     */
    override suspend fun finishPractice(): Result<Unit> {
        return when (val result = remoteDataSource.safeApiCall({
            remoteDataSource.api.finishPractice()
        }, "Can't finish onboarding")) {
            is Result.Success -> {
                try {
                    Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    /**
     * Same pattern as finishPractice, but for the onboarding challenge endpoint.
     */
    override suspend fun finishOnBoardingChallenge(): Result<Unit> {
        return when (val result = remoteDataSource.safeApiCall({
            remoteDataSource.api.finishChallenge()
        }, "Can't finish onboarding challenge")) {
            is Result.Success -> {
                try {
                    Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    /**
     * Tip and prompt steps for joined challenges, persisted under Passed_joined_challenges_steps.
     * Entries are matched as whole OnBoarding values, so a step with the wrong display type will
     * not match.
     */
    private val joinedChallengeSteps = listOf(
        OnBoarding(PROMPT, LOGIN_AWARD),
        OnBoarding(TOOLTIP, FILL),
        OnBoarding(TOOLTIP, SWAP),
        OnBoarding(TOOLTIP, BOOST),
        OnBoarding(BOTTOM_SHEET, EXPOSURE_EMPTY),
        OnBoarding(TOOLTIP, YOUR_LEVEL),
        OnBoarding(TOOLTIP, DISCOVER_NEW_CHALLENGES),
    )
    /**
     * The one open-challenge tip, persisted under Passed_open_challenges_steps.
     */
    private val openChallengeSteps = listOf(
        OnBoarding(TOOLTIP, KEEP_FUN),
    )
    /**
     * The discover-tab sheet, stored under the same key as openChallengeSteps.
     */
    private val openChallengeTabSteps = listOf(
        OnBoarding(BOTTOM_SHEET, DISCOVER_TAB),
    )

    /**
     * The dialog step, stored under the general key.
     */
    private val dialogSteps = listOf(
        OnBoarding(DIALOG, SIGN_UP_CLAIM_AFTER_SKIP),
    )
    
    /**
     * Goals tips, persisted under Passed_general_steps together with the dialog steps.
     */
    private val generalSteps = listOf(
        OnBoarding(TOOLTIP, GOALS_WIDGET),
        OnBoarding(TOOLTIP, GOALS_INTRODUCTION),
        OnBoarding(TOOLTIP, GOALS_JOIN_ANY_CHALLENGE),
        OnBoarding(TOOLTIP, GOALS_FILL_EXPOSURE_GET_BONUS),
        OnBoarding(TOOLTIP, GOALS_FILL_EXPOSURE_METER_VOTE),
        OnBoarding(TOOLTIP, GOALS_FILL_EXPOSURE_FILL),
        OnBoarding(TOOLTIP, GOALS_LEVEL_UP),
        OnBoarding(TOOLTIP, GOALS_PROFILE),
        OnBoarding(TOOLTIP, GOALS_UPLOAD_PHOTO),
        OnBoarding(TOOLTIP, GOALS_SWAP_PHOTO),
    )

    /**
     * Returns the tips still to show for one challenge context. Each branch builds a candidate
     * list from the completion flag and the challenges, then removes steps already recorded as
     * passed. Types other than the three handled ones get an empty list.
     */
    override fun getOnBoardings(
        userChallengeType: UserChallengeType,
        challenges: List<OpenChallenge>,
    ): List<OnBoarding> {

        return when (userChallengeType) {
            UserChallengeType.JOINED -> {
                // This first read is only used to decide whether LOGIN_AWARD should be recorded
                // before the list is built.
                val onBoardingSteps = localDataSource.getPassedJoinedChallengesSteps()
                
                // Mark the login award as passed once four steps are passed
                if (onBoardingSteps.size == 4 && !onBoardingSteps.contains(LOGIN_AWARD)) {
                    saveOnBoarding(OnBoarding(PROMPT, LOGIN_AWARD))
                }

                // The steps are read a second time after the possible save above, and that value
                // is what the list is filtered against.
                return localDataSource.getPassedJoinedChallengesSteps().let { stepsPassed ->
                    buildList {
                        // LOGIN_AWARD is offered only while isOnBoardingCompleted is false.
                        // EXPOSURE_EMPTY and DISCOVER_NEW_CHALLENGES below are offered only when
                        // it is true, so the two groups never appear in the same list.
                        if (!isOnBoardingCompleted()) add(
                            OnBoarding(
                                PROMPT,
                                LOGIN_AWARD,
                            )
                        )
                        add(OnBoarding(TOOLTIP, FILL))
                        add(OnBoarding(TOOLTIP, SWAP))
                        if (challenges.any { it.isBoostEnabled }) {
                            add(OnBoarding(TOOLTIP, BOOST))
                        }
                        // don't show ranking if user was shown rank section already
                        if (!stepsPassed.contains(YOUR_LEVEL)) {
                            // A challenge with a null ranking also counts here, because null is
                            // not equal to NOT_RANKED. For example, one unranked challenge plus
                            // one with ranking == null still adds YOUR_LEVEL.
                            if (challenges.any { it.ranking?.total?.levelType != LevelType.NOT_RANKED }) {
                                add(OnBoarding(TOOLTIP, YOUR_LEVEL))
                            }
                        }
                        if (isOnBoardingCompleted())
                             add(OnBoarding(BOTTOM_SHEET, EXPOSURE_EMPTY))

                        if (isOnBoardingCompleted())
                            add(OnBoarding(TOOLTIP, DISCOVER_NEW_CHALLENGES))
                    }.filter { it.onBoardingStep !in stepsPassed }
                }
            }
            UserChallengeType.OPEN -> {

                // Open challenges get KEEP_FUN only when onboarding counts as completed, and only
                // until that step is recorded as passed.
                return if (!isOnBoardingCompleted()) {
                    emptyList()
                } else {
                    val onBoardingSteps = localDataSource.getPassedOpenChallengeStepsSet()

                    onBoardingSteps.let { stepsPassed ->
                        buildList {
                            add(OnBoarding(TOOLTIP, KEEP_FUN))
                        }.filter { it.onBoardingStep !in stepsPassed }
                    }
                }
            }
            UserChallengeType.OPEN_ANONYMOUS -> {
                // This is the reverse of the OPEN branch: DISCOVER_TAB is offered only while
                // onboarding is not completed. It is checked against getPassedOpenChallengesSteps,
                // not the set read in the OPEN branch.
                return if (isOnBoardingCompleted()) {
                    emptyList()
                } else listOf(OnBoarding(BOTTOM_SHEET, DISCOVER_TAB)).filter { it.onBoardingStep !in localDataSource.getPassedOpenChallengesSteps()  }
            }
            else -> emptyList()
        }
    }

    override fun reset() {
        // The initial onboarding is not shown again (the old prefs' flag, which defaults to true).
        localDataSource.oldPrefs.editor.putBoolean("Show_initial_on_boarding", false).apply()
    }

    /**
     * Rebuilds the current section, the saved challenge and the saved photo from the old
     * preferences. It then discards all three when the saved challenge is about to close.
     */
    override fun getOnBoardingSectionInfo(): OnBoardingSectionInfo {

        // Falls back to the last section, OnBoardingFinished, when nothing valid is stored.
        val onBoardingSection = resolveSection(getSections().last())
        // An empty string means no challenge was saved. Otherwise the Gson JSON is parsed into the
        // response model and mapped to the domain type.
        val onBoardingChallengeJson = localDataSource.oldPrefs.preferences.getString("On_boarding_challenge", "")!!
        val onBoardingChallenge = if (onBoardingChallengeJson.isEmpty()) {
            null
        } else {
            val model =
                localDataSource.gson.fromJson(
                    onBoardingChallengeJson,
                    OpenChallengeResponse::class.java
                )

            model.toDomain()
        }

        val onBoardingPhotoJson = localDataSource.oldPrefs.preferences.getString("On_boarding_photo", "")!!
        // A photo object is built even when nothing is stored, so an empty stored string still
        // yields a non-null photo.
        val onBoardingPhoto = DeviceUploadPhoto(
            "",
            false,
            null,
            onBoardingPhotoJson,
            ""
        )

        var onBoardingSectionInfo = OnBoardingSectionInfo(
            onBoardingSection,
            onBoardingChallenge,
            onBoardingPhoto
        )

        // clear outdated data
        onBoardingSectionInfo.challenge?.let { challenge ->
            if (onBoardingSectionInfo.onBoardingSection != getSections().last()) {
                val now = System.currentTimeMillis()
                val closeTime = challenge.closeTime
                // Five minutes is 300,000 ms. With now = 1,000,000 and closeTime = 1,250,000, the
                // check is 1,250,000 <= 1,300,000, so the state is reset to finished. With
                // closeTime = 1,400,000 the data is kept.
                if (closeTime <= now + TimeUnit.MINUTES.toMillis(5)) {
                    localDataSource.saveOnBoardingSection(getSections().last())
                    localDataSource.saveOnBoardingChallenge(null)
                    localDataSource.saveOnBoardingPhoto(null)
                    onBoardingSectionInfo = OnBoardingSectionInfo(getSections().last(), null, null)
                }
            }
        }

        return onBoardingSectionInfo
    }

    /**
     * Builds a starting SplashTour for the current group without reading any stored section,
     * challenge or photo.
     */
    override fun getCachedOnBoardingSectionInfo(): OnBoardingSectionInfo {
        return OnBoardingSectionInfo(if (localDataSource.isUserAssignedToNewOnBoardingTestGroup()) {
            NewOnBoardingSection.SplashTour()
        } else {
            OnBoardingSection.ExpandedOnBoardingSection.SplashTour()
        }, null, null)
    }

    override fun isNewOnBoarding(): Boolean = localDataSource.isUserAssignedToNewOnBoardingTestGroup()

    override fun getOnBoardingUserId(): String = localDataSource.prefs.getString("client_user_id")

    /**
     * A failure in the API call or in mapping the response to the domain type both become
     * Result.Failure.
     */
    override suspend fun fetchOnBoardingAbGroup(): Result<AbGroup> {
        return when (val result = remoteDataSource.safeApiCall({
            remoteDataSource.api.getOnBoardingAbTests()
        }, "Can't get user group association")) {
            is Result.Success -> {
                try {
                    val response = result.data
                    Result.Success(response.toDomain())
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
            is Result.Failure -> Result.Failure(result.exception)
        }
    }

    /**
     * Compares positions in the section list; a section is completed once the stored section lies
     * after it. For example, stored index 3 against argument index 1 gives 3 > 1, which is true. A
     * section missing from the list has index -1, so it counts as completed whenever the stored
     * section is found.
     */
    override fun isSectionCompleted(onBoardingSection: OnBoardingSection): Boolean {
        val currentSection = getOnBoardingSectionInfo().onBoardingSection
        return getSections().indexOf(currentSection) > getSections().indexOf(onBoardingSection)
    }

    /**
     * Reads the same group flag that getSections uses to choose a section list.
     */
    override fun isOnBoardingCompleted(): Boolean {
        return localDataSource.isUserAssignedToNewOnBoardingTestGroup()
    }

    /**
     * Moves the stored section back by one and returns it. When the current section is first in
     * the list or cannot be found, nothing is saved and the last section is returned.
     */
    override fun rollback(): OnBoardingSection {
        val index = getSections().indexOfOrNull(resolveSection(getSections().last()))

        if (index != null && index > 0) {
            val indexOfCurrent = index - 1

            localDataSource.saveOnBoardingSection(getSections()[indexOfCurrent])

            // This cleanup runs only when the flag is false, which is when getSections returns the
            // expanded list that contains UploadPhoto and FirstJoin. For example, stepping from
            // FirstJoin2 (index 3) to FirstJoin (index 2) clears the challenge because 2 <= 2, but
            // keeps the photo because 2 > 1.
            if (!isOnBoardingCompleted()) {
                val beforeUploadPhotoIndex =
                    getSections().indexOfFirst { it is ExpandedOnBoardingSection.UploadPhoto }
                if (indexOfCurrent <= beforeUploadPhotoIndex) {
                    localDataSource.saveOnBoardingPhoto(null)
                }
                val beforeFirstJoinIndex =
                    getSections().indexOfFirst { it is ExpandedOnBoardingSection.FirstJoin }
                if (indexOfCurrent <= beforeFirstJoinIndex) {
                    localDataSource.saveOnBoardingChallenge(null)
                }
            }

            return getSections()[indexOfCurrent]
        }
        return getSections().last()
    }

    /**
     * Adds the step's enum name to the set for whichever group the OnBoarding belongs to. The
     * groups are checked in order and a value matching none of the five lists is not stored. The
     * stored set is copied into a new HashSet before adding, because a set returned by
     * getStringSet must not be modified in place. apply() writes the change asynchronously.
     */
    override fun saveOnBoarding(onBoarding: OnBoarding) {

        if (joinedChallengeSteps.contains(onBoarding)) {
            val onBoardingStep = onBoarding.onBoardingStep.name

            val oldSteps = localDataSource.oldPrefs.preferences.getStringSet("Passed_joined_challenges_steps", null)

            if (oldSteps != null) {
                val newSteps = HashSet(oldSteps)
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_joined_challenges_steps",
                    newSteps
                ).apply()
            } else {
                val newSteps = HashSet<String>()
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_joined_challenges_steps",
                    newSteps
                ).apply()
            }
        } else if (openChallengeSteps.contains(onBoarding)) {
            val onBoardingStep = onBoarding.onBoardingStep.name

            val oldSteps = localDataSource.oldPrefs.preferences.getStringSet("Passed_open_challenges_steps", null)

            if (oldSteps != null) {
                val newSteps = HashSet(oldSteps)
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_open_challenges_steps",
                    newSteps
                ).apply()
            } else {
                val newSteps = HashSet<String>()
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_open_challenges_steps",
                    newSteps
                ).apply()
            }
        } else if (openChallengeTabSteps.contains(onBoarding)) {
            val onBoardingStep = onBoarding.onBoardingStep.name

            val oldSteps = localDataSource.oldPrefs.preferences.getStringSet("Passed_open_challenges_steps", null)

            if (oldSteps != null) {
                val newSteps = HashSet(oldSteps)
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_open_challenges_steps",
                    newSteps
                ).apply()
            } else {
                val newSteps = HashSet<String>()
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_open_challenges_steps",
                    newSteps
                ).apply()
            }
        } else if (generalSteps.contains(onBoarding)) {
            val onBoardingStep = onBoarding.onBoardingStep.name

            val oldSteps = localDataSource.oldPrefs.preferences.getStringSet("Passed_general_steps", null)

            if (oldSteps != null) {
                val newSteps = HashSet(oldSteps)
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_general_steps",
                    newSteps
                ).apply()
            } else {
                val newSteps = HashSet<String>()
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_general_steps",
                    newSteps
                ).apply()
            }
        }  else if (dialogSteps.contains(onBoarding)) {
            val onBoardingStep = onBoarding.onBoardingStep.name

            val oldSteps = localDataSource.oldPrefs.preferences.getStringSet("Passed_general_steps", null)

            if (oldSteps != null) {
                val newSteps = HashSet(oldSteps)
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_general_steps",
                    newSteps
                ).apply()
            } else {
                val newSteps = HashSet<String>()
                newSteps.add(onBoardingStep)
                localDataSource.oldPrefs.editor.putStringSet(
                    "Passed_general_steps",
                    newSteps
                ).apply()
            }
        }
    }

    override fun setNewOnBoarding(enabled: Boolean) {
        localDataSource.prefs.setBoolean("is_user_assigned_to_new_ob_test_group", enabled)
    }

    /**
     * Looks up a step's group by the step alone, ignoring display type, and checks the matching
     * stored set. Steps outside every group are judged by whether the first section listing them
     * has been completed, and a step that no section lists returns false.
     */
    override fun isStepCompleted(onBoardingStep: OnBoardingStep): Boolean {
        if (joinedChallengeSteps.any { it.onBoardingStep == onBoardingStep }) {
            val isStepPassed = onBoardingStep in localDataSource.getPassedJoinedChallengesSteps()
            return isStepPassed
        }
        if (openChallengeTabSteps.any { it.onBoardingStep == onBoardingStep }) {
            val isStepPassed = localDataSource.getPassedOpenChallengesSteps().contains(onBoardingStep)
            return isStepPassed
        }
        if (generalSteps.any { it.onBoardingStep == onBoardingStep }) {
            // Stored names are turned back into enum values with valueOf, which throws
            // IllegalArgumentException for a name that is not an OnBoardingStep. A missing set is
            // treated as empty.
            val isStepPassed = onBoardingStep in (localDataSource.oldPrefs.preferences.getStringSet("Passed_general_steps", null)?.map { OnBoardingStep.valueOf(it) }?.toSet() ?: emptySet())
            return isStepPassed
        }
        if (dialogSteps.any { it.onBoardingStep == onBoardingStep }) {
            val isStepPassed = onBoardingStep in (localDataSource.oldPrefs.preferences.getStringSet("Passed_general_steps", null)?.map { OnBoardingStep.valueOf(it) }?.toSet() ?: emptySet())
            return isStepPassed
        }
        if (openChallengeSteps.any { it.onBoardingStep == onBoardingStep }) {
            val isStepPassed = onBoardingStep in localDataSource.getPassedOpenChallengeStepsSet()
            return isStepPassed
        } else {
            // Only steps outside all five lists reach this branch. The section's steps come from
            // the OnBoardingSection type itself.
            val onBoardingSection = getSections().firstOrNull {
                it.steps.any { it.onBoardingStep == onBoardingStep }
            }
            onBoardingSection?.let {
                val isStepPassed = isSectionCompleted(onBoardingSection)
                return isStepPassed
            } ?: return false
        }
    }

    /**
     * The section is read before finishOnBoarding overwrites it. The joined and tab steps are
     * marked passed only for a logged-in user whose onboarding had already reached the final
     * section before this call.
     */
    override fun trackAction(userMode: LoginState) {
        val currentSection = resolveSection(getSections().last())

        finishOnBoarding()
        if ( userMode == LoginState.LOGGED_IN && currentSection == getSections().last()) {
            markChallengeStepsPassed()
        }
    }

    override fun getOnBoardingPhotoSource(): PhotoSource? {
        val string = localDataSource.prefs.getString("preferred_ob_photo_source")
        // Only the first three PhotoSource constants can be returned; a stored name outside them,
        // or no stored name, gives null.
        return PhotoSource.values().take(3).find { it.name == string }
    }

    /**
     * Advances past the given section and persists the next section together with the info's
     * challenge and photo. Sections are matched by class name, so a section absent from the list
     * gives -1 + 1 = 0 and maps to the first section (a SplashTour, for example). Past the end, it
     * falls back to OnBoardingFinished.
     */
    override fun getSectionFor(onBoardingSectionInfo: OnBoardingSectionInfo): OnBoardingSection {
        val sections = getSections()
        val indexOfCurrent =
            sections.indexOfFirst { it::class.java.name == onBoardingSectionInfo.onBoardingSection!!::class.java.name } + 1
        val indexOfFinish =
            sections.indexOfFirst { it is OnBoardingSection.OnBoardingFinished }
        val nextSection =
            if (indexOfCurrent < getSections().size) getSections()[indexOfCurrent] else getSections()[indexOfFinish]

        localDataSource.saveOnBoardingSection(nextSection)
        localDataSource.saveOnBoardingChallenge(onBoardingSectionInfo.challenge)
        localDataSource.saveOnBoardingPhoto(onBoardingSectionInfo.photo)

        return nextSection
    }

    /**
     * Records the dialog steps as passed under the general key.
     */
    override fun clearSection() {
        dialogSteps.forEach {
            saveOnBoarding(it)
        }
    }

    /**
     * Ends onboarding and also records all joined, tab and open-challenge tips as passed, so
     * getOnBoardings filters them out afterwards.
     */
    override fun skipOnBoarding() {
        finishOnBoarding()
        markChallengeStepsPassed()
        openChallengeSteps.forEach { saveOnBoarding(it) }
    }

    override fun setOnBoardingPhotoSource(source: PhotoSource) {
        localDataSource.prefs.setStringCommit("preferred_ob_photo_source", source.name)
    }

    /**
     * The stored value is converted with toInt and matched against each section's ordinal in the
     * active list. A missing or unmatched value returns the given default.
     */
    private fun resolveSection(defaultSection: OnBoardingSection): OnBoardingSection {
        val onBoardingSection = localDataSource.oldPrefs.currentOnBoardingSection

        return if (onBoardingSection != null) {
            getSections().firstOrNull { it.ordinal == onBoardingSection.toInt() } ?: defaultSection
        } else {
            defaultSection
        }
    }

    /**
     * Both lists have ten entries ending in OnBoardingFinished, which is why last() serves as the
     * finished default elsewhere. Fresh instances are created on every call, so positional lookups
     * such as indexOf depend on how the section types define equality.
     */
    private fun getSections(): List<OnBoardingSection> {
        return if (localDataSource.isUserAssignedToNewOnBoardingTestGroup()) {
            listOf(
                NewOnBoardingSection.DiscoverPracticeChallenge(),
                NewOnBoardingSection.UploadPhoto(),
                NewOnBoardingSection.JoinPracticeChallenge(),
                NewOnBoardingSection.PracticeChallengeJoined(),
                NewOnBoardingSection.PracticeVoting(),
                NewOnBoardingSection.ReceiveVotes(),
                NewOnBoardingSection.RankingAnimation(),
                NewOnBoardingSection.DiscoverCompletedChallenge(),
                NewOnBoardingSection.PracticeChallengeEnded(),
                OnBoardingFinished()
            )
        } else {
            listOf(
                MiniTour(),
                UploadPhoto(),
                FirstJoin(),
                FirstJoin2(),
                ReceiveVotes(),
                Rankings(),
                ReceiveVotes2(),
                VoteForExposure(),
                ClaimRewards(),
                OnBoardingFinished()
            )
        }
    }

    /**
     * Stores OnBoardingFinished as the current section and clears the saved challenge and photo.
     */
    private fun finishOnBoarding() {
        localDataSource.saveOnBoardingSection(OnBoardingFinished())
        localDataSource.saveOnBoardingChallenge(null)
        localDataSource.saveOnBoardingPhoto(null)
        saveOnBoarding(OnBoarding(DIALOG, SIGN_UP_CLAIM))
    }


    /**
     * Records every joined-challenge tip and the discover-tab sheet as passed.
     */
    private fun markChallengeStepsPassed() {
        joinedChallengeSteps.forEach { saveOnBoarding(it) }
        openChallengeTabSteps.forEach { saveOnBoarding(it) }
    }
}
