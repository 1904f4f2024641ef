/*
 * Tracks a user's progress through a fixed, ordered list of onboarding sections and through four
 * groups of one-off onboarding steps, storing all of it in the local data source. Section
 * navigation reads and writes the current section together with the challenge and photo tied to
 * it. ON_BOARDING_FINISHED, the last entry, also serves as the default and the reset target. Step
 * methods send each OnBoarding to the passed-steps store of the group whose list holds it, and the
 * skip methods mark whole groups at once. getOnBoarding builds the tooltips or sheets still to
 * show on a challenges tab.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.onboarding.datasources.OnBoardingLocalDataSource
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSectionInfo
import com.welneria.app.gsv2.utilities.Logs
import com.welneria.app.gsv2.utilities.safeIndexOf
import com.welneria.app.models.OpenChallenge
import com.welneria.app.types.LevelType
import com.welneria.app.gsv2.ui.onboarding.models.steps
import com.welneria.app.gsv2.ui.onboarding.models.OnBoarding
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingSection
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingStep
import com.welneria.app.gsv2.ui.onboarding.models.OnBoardingStepType as OnBoardingType
import com.welneria.app.gsv2.ui.challenges.models.UserMode
import java.util.concurrent.TimeUnit

class DefaultOnBoardingRepository(private val localDataSource: OnBoardingLocalDataSource) :
    OnBoardingRepository {

    /**
     * Order matters: progress is measured by position in this list, so next, previous and
     * hasPassedSection all compare indexes, and the last entry must stay ON_BOARDING_FINISHED
     * because it is the stored default and the reset target.
     */
    private val sections = listOf(
        OnBoardingSection.MINI_TOUR,
        OnBoardingSection.UPLOAD_PHOTO,
        OnBoardingSection.FIRST_JOIN,
        OnBoardingSection.FIRST_JOIN_2,
        OnBoardingSection.RECEIVE_VOTES,
        OnBoardingSection.RANKINGS,
        OnBoardingSection.RECEIVE_VOTES_2,
        OnBoardingSection.VOTE_FOR_EXPOSURE,
        OnBoardingSection.ON_BOARDING_FINISHED
    )

    /**
     * Each group list below decides which passed-steps store a step belongs to, and which steps
     * the skip methods mark together; passedOnBoarding matches a whole OnBoarding value with
     * contains, while hasPassedStep matches on the step alone.
     */
    private val joinedChallengesOnBoardingSteps = listOf(
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.FILL),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.SWAP),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.BOOST),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.YOUR_LEVEL)
    )

    private val openChallengesOnBoardingSteps = listOf(
        OnBoarding(OnBoardingType.BOTTOM_SHEET, OnBoardingStep.DISCOVER_TAB)
    )

    private val skippedOnBoardingSteps = listOf(
        OnBoarding(OnBoardingType.DIALOG, OnBoardingStep.SIGN_UP_CLAIM_AFTER_SKIP)
    )

    private val generalOnBoardingSteps = listOf(
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_WIDGET),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_INTRODUCTION),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_JOIN_ANY_CHALLENGE),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_FILL_EXPOSURE_GET_BONUS),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_FILL_EXPOSURE_METER_VOTE),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_FILL_EXPOSURE_FILL),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_LEVEL_UP),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_PROFILE),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_UPLOAD_PHOTO),
        OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.GOALS_SWAP_PHOTO)
    )

    override fun getCurrentSection(): OnBoardingSectionInfo {
        // sections.last() is passed to the data source as the default section.
        var onBoardingSectionInfo = OnBoardingSectionInfo(
            localDataSource.getCurrentOnBoardingSection(sections.last()),
            localDataSource.getCurrentOnBoardingChallenge(),
            localDataSource.getCurrentOnBoardingPhoto()
        )
        val challenge = onBoardingSectionInfo.challenge
        // An onboarding in progress that is tied to a challenge is kept only while that challenge
        // has more than five minutes left. For example, a closeTime four minutes from now counts
        // as closed: the section is reset to finished, and the challenge and photo are cleared in
        // memory and in storage. Both branches log the result; with no challenge, or when already
        // finished, the stored info is returned without a log.
        if (onBoardingSectionInfo.onBoardingSection != sections.last() && challenge != null) {
            val currentTime = System.currentTimeMillis()
            if (challenge.closeTime > currentTime + TimeUnit.MINUTES.toMillis(5)) {
                Logs.reportToFirebase("OnBoardingRepository | getCurrentSection() == $onBoardingSectionInfo")
            } else {
                onBoardingSectionInfo = OnBoardingSectionInfo(sections.last(), null, null)
                localDataSource.setCurrentOnBoardingSection(onBoardingSectionInfo.onBoardingSection)
                localDataSource.setCurrentOnBoardingChallenge(onBoardingSectionInfo.challenge)
                localDataSource.setCurrentOnBoardingPhoto(onBoardingSectionInfo.photo)
                Logs.reportToFirebase("OnBoardingRepository | getCurrentSection() == $onBoardingSectionInfo")
            }
        }
        return onBoardingSectionInfo
    }

    override fun getNextSection(onBoardingSectionInfo: OnBoardingSectionInfo): OnBoardingSection {
        // If the section is not in the list, indexOf gives -1 and the next section becomes
        // MINI_TOUR. For the last entry, index + 1 equals size, so ON_BOARDING_FINISHED is
        // returned.
        val currentSectionIndex = sections.indexOf(onBoardingSectionInfo.onBoardingSection)
        val nextSection = if (currentSectionIndex + 1 < sections.size) {
            sections[currentSectionIndex + 1]
        } else OnBoardingSection.ON_BOARDING_FINISHED

        // The caller's challenge and photo are stored with the new section, so whatever the caller
        // set on the info carries forward; the log prints the info passed in, not the new section.
        localDataSource.setCurrentOnBoardingSection(nextSection)
        localDataSource.setCurrentOnBoardingChallenge(onBoardingSectionInfo.challenge)
        localDataSource.setCurrentOnBoardingPhoto(onBoardingSectionInfo.photo)
        Logs.reportToFirebase("OnBoardingRepository | nextSection == $onBoardingSectionInfo")
        return nextSection
    }

    /**
     * JOINED and OPEN get lists filtered against already passed steps; any other challenge type
     * gets an empty list.
     */
    override fun getOnBoarding(userChallengeType: UserChallengeType, challenges: List<OpenChallenge>): List<OnBoarding> {
        return when(userChallengeType) {
            UserChallengeType.JOINED -> getJoinedChallengesOnBoarding(challenges)
            UserChallengeType.OPEN -> getOpenChallengesOnBoarding()
            else -> listOf()
        }
    }

    override fun getPreviousSection(): OnBoardingSection {
        val currentSectionIndex = sections.safeIndexOf(localDataSource.getCurrentOnBoardingSection(sections.last()))
        // A null index, or index 0 (MINI_TOUR), leaves storage untouched and returns the finished
        // section instead of stepping back.
        return if (currentSectionIndex != null && currentSectionIndex > 0) {
            localDataSource.setCurrentOnBoardingSection(sections[currentSectionIndex - 1])
            // Moving back clears stored data that later sections depend on. For example, going
            // from FIRST_JOIN_2 (index 3) back to FIRST_JOIN (2) clears the challenge because 2 <=
            // 2, but keeps the photo because UPLOAD_PHOTO is index 1.
            if (currentSectionIndex - 1 <= sections.indexOf(OnBoardingSection.UPLOAD_PHOTO)) {
                localDataSource.setCurrentOnBoardingPhoto(null)
            }
            if (currentSectionIndex - 1 <= sections.indexOf(OnBoardingSection.FIRST_JOIN)) {
                localDataSource.setCurrentOnBoardingChallenge(null)
            }
            sections[currentSectionIndex - 1]
        } else {
            sections.last()
        }
    }

    override fun hasPassedSection(onBoardingSection: OnBoardingSection): Boolean {
        // This goes through getCurrentSection, so it can reset an expired challenge and write
        // storage as a side effect. The comparison is strict, so the current section itself is not
        // passed, while every other listed section counts as passed once onboarding is finished.
        val currentSection = getCurrentSection().onBoardingSection
        return sections.indexOf(currentSection) > sections.indexOf(onBoardingSection)
    }

    override fun hasPassedStep(onBoardingStep: OnBoardingStep): Boolean {
        // The groups are checked in order, and the first group holding the step decides which
        // store is read. A step in no group counts as passed only if a section whose steps()
        // include it has been passed; a step in no section is never passed.
        return if (joinedChallengesOnBoardingSteps.any { it.onBoardingStep == onBoardingStep }) {
            localDataSource.getPassedJoinedChallengesSteps().contains(onBoardingStep)
        } else if (openChallengesOnBoardingSteps.any { it.onBoardingStep == onBoardingStep }) {
            localDataSource.getPassedOpenChallengesSteps().contains(onBoardingStep)
        } else if (generalOnBoardingSteps.any { it.onBoardingStep == onBoardingStep }) {
            localDataSource.getPassedGeneralChallengesSteps().contains(onBoardingStep)
        } else if (skippedOnBoardingSteps.any { it.onBoardingStep == onBoardingStep }) {
            localDataSource.getPassedSkippedSteps().contains(onBoardingStep)
        } else {
            val section = sections.firstOrNull { it.steps().any { step -> step.onBoardingStep == onBoardingStep } }
            section != null && hasPassedSection(section)
        }
    }

    override fun initialOnBoardingPassed() {
        localDataSource.setInitialOnBoardingPassed()
    }

    override fun passedOnBoarding(onBoarding: OnBoarding) {
        // An OnBoarding that is not in any of the four lists records nothing.
        if (joinedChallengesOnBoardingSteps.contains(onBoarding)) {
            localDataSource.addPassedJoinedChallengesStep(onBoarding.onBoardingStep)
        } else if (openChallengesOnBoardingSteps.contains(onBoarding)) {
            localDataSource.addPassedOpenChallengesStep(onBoarding.onBoardingStep)
        } else if (generalOnBoardingSteps.contains(onBoarding)) {
            localDataSource.addPassedGeneralChallengesSteps(onBoarding.onBoardingStep)
        } else if (skippedOnBoardingSteps.contains(onBoarding)) {
            localDataSource.addPassedSkippedSteps(onBoarding.onBoardingStep)
        }
    }

    override fun showInitialOnBoarding(): Boolean {
        return localDataSource.showInitialOnBoarding()
    }

    override fun skipDefaultOnBoarding() {
        skippedOnBoardingSteps.forEach {
            passedOnBoarding(it)
        }
    }

    override fun skipOnBoarding(userMode: UserMode) {
        // This is read before skipAnonymousUserOnBoarding overwrites it, so a logged-in user gets
        // joined and open steps marked only if the section flow had already finished before this
        // call.
        val currentSection = localDataSource.getCurrentOnBoardingSection(sections.last())
        skipAnonymousUserOnBoarding()
        if (userMode == UserMode.LOGGED_IN && currentSection == sections.last()) {
            skipLoggedInUserOnBoarding()
        }
    }

    override fun skipOnBoarding() {
        skipAnonymousUserOnBoarding()
        skipLoggedInUserOnBoarding()
    }

    private fun skipAnonymousUserOnBoarding() {
        // Ends the section flow and drops its challenge and photo, the same state
        // getCurrentSection uses for an expired challenge.
        localDataSource.setCurrentOnBoardingSection(OnBoardingSection.ON_BOARDING_FINISHED)
        localDataSource.setCurrentOnBoardingChallenge(null)
        localDataSource.setCurrentOnBoardingPhoto(null)
        passedOnBoarding(OnBoarding(OnBoardingType.DIALOG, OnBoardingStep.SIGN_UP_CLAIM))
    }

    private fun skipLoggedInUserOnBoarding() {
        joinedChallengesOnBoardingSteps.forEach {
            passedOnBoarding(it)
        }
        openChallengesOnBoardingSteps.forEach {
            passedOnBoarding(it)
        }
    }

    private fun getJoinedChallengesOnBoarding(challenges: List<OpenChallenge>): List<OnBoarding> {
        val passedFillSwapSteps = localDataSource.getPassedJoinedChallengesSteps()
        // FILL and SWAP are always candidates, while BOOST and YOUR_LEVEL are added only if
        // unpassed and their condition holds. The final filter drops passed steps, including FILL
        // and SWAP, and keeps the order FILL, SWAP, BOOST, YOUR_LEVEL. An empty challenges list
        // yields at most FILL and SWAP.
        val onBoarding = mutableListOf<OnBoarding>(
            OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.FILL),
            OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.SWAP)
        )
        if (!passedFillSwapSteps.contains(OnBoardingStep.BOOST)) {
            // The boost tooltip is only relevant when at least one challenge is not a speed challenge
            if (challenges.any { !it.isSpeedChallengeType }) {
                onBoarding.add(OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.BOOST))
            }
        }
        if (!passedFillSwapSteps.contains(OnBoardingStep.YOUR_LEVEL)) {
            // A missing ranking makes this null, which also differs from NOT_RANKED, so such a
            // challenge qualifies for YOUR_LEVEL.
            if (challenges.any { it.ranking?.total?.levelType != LevelType.NOT_RANKED}) {
                onBoarding.add(OnBoarding(OnBoardingType.TOOLTIP, OnBoardingStep.YOUR_LEVEL))
            }
        }
        return onBoarding.filter { !passedFillSwapSteps.contains(it.onBoardingStep) }
    }

    private fun getOpenChallengesOnBoarding(): List<OnBoarding> {
        // The DISCOVER_TAB bottom sheet keeps being offered until it is recorded as passed.
        val passedOpenChallengesSteps = localDataSource.getPassedOpenChallengesSteps()
        val onBoarding = mutableListOf<OnBoarding>()
        if (!passedOpenChallengesSteps.contains(OnBoardingStep.DISCOVER_TAB)) {
            onBoarding.add(OnBoarding(OnBoardingType.BOTTOM_SHEET, OnBoardingStep.DISCOVER_TAB))
        }
        return onBoarding
    }
}
