/*
 * Defines the fixed, ordered scripts of onboarding steps as a sealed, parcelable hierarchy. There
 * are two parallel flows: ExpandedOnBoardingSection with ordinals 0 to 11 and NewOnBoardingSection
 * with ordinals 0 to 9. Both share the terminal OnBoardingFinished at ordinal 12. Each concrete
 * section is a data class whose default constructor arguments supply its step list, so a
 * no-argument call yields the standard script. Each step pairs an OnBoardingDisplayType with an
 * OnBoardingStep constant, and list order is the order within the section. Nothing here enforces
 * unique or contiguous ordinals, since callers may pass other values.
 */
package com.welneria.domain.features.onboarding.models

import android.os.Parcelable
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep.*
import kotlinx.parcelize.Parcelize

/**
 * Base of every section. Its steps and ordinal are open so each data subclass can redeclare them
 * as its own constructor properties. Reads through this type therefore return the subclass's
 * values. Those redeclared properties are what Parcelize writes and what data-class equality
 * compares.
 */
sealed class OnBoardingSection (
    open val steps: List<OnBoarding>,
    open val ordinal: Int,
) : Parcelable {

    /**
     * Sections of the longer flow, ordinals 0 to 11 in declaration order. Its constructor only
     * forwards steps and ordinal to the base; the concrete classes below carry the data.
     */
    sealed class ExpandedOnBoardingSection(
        steps: List<OnBoarding>,
        ordinal: Int
    ) : OnBoardingSection(steps, ordinal) {
        /**
         * Four full-page steps. It differs from NewOnBoardingSection.SplashTour only by the extra
         * MOVE_UP_PAGE, yet the two are separate classes. An exhaustive when over
         * OnBoardingSection must handle both, and the generated equals never matches them.
         */
        @Parcelize
        data class SplashTour(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.PAGE, JOIN_PAGE),
                OnBoarding(OnBoardingDisplayType.PAGE, GET_PAGE),
                OnBoarding(OnBoardingDisplayType.PAGE, EARN_PAGE),
                OnBoarding(OnBoardingDisplayType.PAGE, MOVE_UP_PAGE),
            ),
            override val ordinal: Int = 0
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Six steps mixing four display types. The last three, TRY_FIRST_CHALLENGE, UPLOAD_PHOTO
         * and REQUEST_PERMISSION, also end MiniTour2, so a step constant alone does not tell which
         * section is running.
         */
        @Parcelize
        data class MiniTour(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, PHOTO_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.ACTION, SCROLL_TO_BOTTOM),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, CHALLENGE_FORMAT),
                OnBoarding(OnBoardingDisplayType.BOTTOM_SHEET, TRY_FIRST_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.DIALOG, UPLOAD_PHOTO),
                OnBoarding(OnBoardingDisplayType.ACTION, REQUEST_PERMISSION),
            ),
            override val ordinal: Int = 1
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Repeats MiniTour's closing three steps after two different tooltips; with five steps,
         * valid indices are 0 to 4.
         */
        @Parcelize
        data class MiniTour2(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, INSIDE_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, ORDER_PHOTOS),
                OnBoarding(OnBoardingDisplayType.BOTTOM_SHEET, TRY_FIRST_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.DIALOG, UPLOAD_PHOTO),
                OnBoarding(OnBoardingDisplayType.ACTION, REQUEST_PERMISSION),
            ),
            override val ordinal: Int = 2
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * A single ACTION step. The same SELECT_PHOTO step appears in
         * NewOnBoardingSection.UploadPhoto, which also carries isStockSource.
         */
        @Parcelize
        data class UploadPhoto(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, SELECT_PHOTO),
            ),
            override val ordinal: Int = 3
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Holds one tooltip step, at index 0; FirstJoin2 follows at ordinal 5.
         */
        @Parcelize
        data class FirstJoin(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, JOIN_CHALLENGE),
            ),
            override val ordinal: Int = 4
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Ends with CLAIM_AFTER_VOTING, the same DIALOG step that closes PracticeVoting at ordinal
         * 6.
         */
        @Parcelize
        data class FirstJoin2(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, JOINED_PHOTOS),
                OnBoarding(OnBoardingDisplayType.DIALOG, CLAIM_AFTER_VOTING),
            ),
            override val ordinal: Int = 5
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Interleaves tooltips with a VOTE_FOR_PHOTOS ACTION. PRACTICE_VOTING also opens
         * VoteForExposure and the new flow's PracticeVoting.
         */
        @Parcelize
        data class PracticeVoting(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, PRACTICE_VOTING),
                OnBoarding(OnBoardingDisplayType.ACTION, VOTE_FOR_PHOTOS),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, SUBMIT),
                OnBoarding(OnBoardingDisplayType.DIALOG, CLAIM_AFTER_VOTING),
            ),
            override val ordinal: Int = 6
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Starts with the ACTION SHOW_AVATARS_ANIMATION, shared with
         * NewOnBoardingSection.ReceiveVotes, before two tooltips.
         */
        @Parcelize
        data class ReceiveVotes(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, SHOW_AVATARS_ANIMATION),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, PHOTO_COOL),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, RANKING),
            ),
            override val ordinal: Int = 7
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Pairs a tooltip with a BOTTOM_SHEET, at indices 0 and 1.
         */
        @Parcelize
        data class Rankings(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, YOUR_RANK),
                OnBoarding(OnBoardingDisplayType.BOTTOM_SHEET, IMPROVE_RANK),
            ),
            override val ordinal: Int = 8
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Both steps are tooltips, GET_BONUS_EXPOSURE then VOTE.
         */
        @Parcelize
        data class ReceiveVotes2(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, GET_BONUS_EXPOSURE),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, VOTE),
            ),
            override val ordinal: Int = 9
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Five steps in which GREAT comes after DO_FIVE_VOTES. The new flow's PracticeVoting
         * instead puts GREAT_NEW before DO_FIVE_VOTES.
         */
        @Parcelize
        data class VoteForExposure(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, PRACTICE_VOTING),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, EXPOSURE_BONUS),
                OnBoarding(OnBoardingDisplayType.ACTION, DO_FIVE_VOTES),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, GREAT),
                OnBoarding(OnBoardingDisplayType.ACTION, SUBMIT_VOTES),
            ),
            override val ordinal: Int = 10
        ) : ExpandedOnBoardingSection(steps, ordinal)

        /**
         * Last section of this flow at ordinal 11, so OnBoardingFinished's ordinal 12 is one past
         * it.
         */
        @Parcelize
        data class ClaimRewards(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.DIALOG, SIGN_UP_CLAIM),
            ),
            override val ordinal: Int = 11
        ) : ExpandedOnBoardingSection(steps, ordinal)
    }

    /**
     * Sections of the shorter flow, ordinals 0 to 9. Ordinals restart at 0 here, so comparing
     * ordinals is meaningful only within one flow. OnBoardingFinished at 12 still exceeds all of
     * them.
     */
    sealed class NewOnBoardingSection(
        steps: List<OnBoarding>,
        ordinal: Int
    ) : OnBoardingSection(steps, ordinal) {

        /**
         * Three pages, without the MOVE_UP_PAGE of the expanded flow's SplashTour.
         */
        @Parcelize
        data class SplashTour(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.PAGE, JOIN_PAGE),
                OnBoarding(OnBoardingDisplayType.PAGE, GET_PAGE),
                OnBoarding(OnBoardingDisplayType.PAGE, EARN_PAGE),
            ),
            override val ordinal: Int = 0,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * isStockSource is an extra constructor property, so it is parceled and takes part in
         * equals, hashCode and copy. With the default true, DiscoverPracticeChallenge() equals
         * DiscoverPracticeChallenge(isStockSource = true), but not one built with false.
         */
        @Parcelize
        data class DiscoverPracticeChallenge(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, DISCOVER_PRACTICE_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.ACTION, JOIN_PRACTICE_CHALLENGE),
                OnBoarding(OnBoardingDisplayType.DIALOG, UPLOAD_PHOTO),
            ),
            override val ordinal: Int = 1,
            val isStockSource: Boolean = true,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Same SELECT_PHOTO step as the expanded UploadPhoto, but at ordinal 2 rather than 3, and
         * with its own isStockSource flag defaulting to true.
         */
        @Parcelize
        data class UploadPhoto(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, SELECT_PHOTO),
            ),
            override val ordinal: Int = 2,
            val isStockSource: Boolean = true,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * A single PAGE step, CONGRATS_JOINED, at ordinal 3.
         */
        @Parcelize
        data class JoinPracticeChallenge(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.PAGE, CONGRATS_JOINED),
            ),
            override val ordinal: Int = 3,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * A single tooltip, GET_BONUS_EXPOSURE_WHILE_VOTING, at ordinal 4.
         */
        @Parcelize
        data class PracticeChallengeJoined(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, GET_BONUS_EXPOSURE_WHILE_VOTING),
            ),
            override val ordinal: Int = 4,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Five steps, all tooltips except the DO_FIVE_VOTES ACTION at index 3. The three tooltips
         * at indices 0 to 2 run ahead of the voting itself.
         */
        @Parcelize
        data class PracticeVoting(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.TOOLTIP, PRACTICE_VOTING),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, EXPOSURE_BONUS_NEW),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, GREAT_NEW),
                OnBoarding(OnBoardingDisplayType.ACTION, DO_FIVE_VOTES),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, DONE_VOTING),
            ),
            override val ordinal: Int = 5,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Two steps. The second, OTHER_PHOTOGRAPHERS_VOTED, replaces the expanded flow's
         * PHOTO_COOL and RANKING tooltips.
         */
        @Parcelize
        data class ReceiveVotes(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, SHOW_AVATARS_ANIMATION),
                OnBoarding(OnBoardingDisplayType.TOOLTIP, OTHER_PHOTOGRAPHERS_VOTED),
            ),
            override val ordinal: Int = 6,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Two ACTION steps, RANKING_ANIMATION then VIEW_NEW_RANKING, followed by a CHALLENGE_ENDED
         * dialog.
         */
        @Parcelize
        data class RankingAnimation(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, RANKING_ANIMATION),
                OnBoarding(OnBoardingDisplayType.ACTION, VIEW_NEW_RANKING),
                OnBoarding(OnBoardingDisplayType.DIALOG, CHALLENGE_ENDED),
            ),
            override val ordinal: Int = 7,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Both steps are ACTION steps, REFRESH_CHALLENGES before DISCOVER_COMPLETED_CHALLENGE.
         */
        @Parcelize
        data class DiscoverCompletedChallenge(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.ACTION, REFRESH_CHALLENGES),
                OnBoarding(OnBoardingDisplayType.ACTION, DISCOVER_COMPLETED_CHALLENGE),
            ),
            override val ordinal: Int = 8,
        ) : NewOnBoardingSection(steps, ordinal)

        /**
         * Last section of this flow, at ordinal 9, holding one DIALOG step.
         */
        @Parcelize
        data class PracticeChallengeEnded(
            override val steps: List<OnBoarding> = listOf(
                OnBoarding(OnBoardingDisplayType.DIALOG, MY_FIRST_CHALLENGE_GIFT),
            ),
            override val ordinal: Int = 9,
        ) : NewOnBoardingSection(steps, ordinal)
    }

    /**
     * Terminal section shared by both flows. Its step list is empty, so code walking steps finds
     * nothing to show, and indexing into it throws. Its ordinal 12 sorts after every default
     * ordinal in either flow.
     */
    @Parcelize
    data class OnBoardingFinished(
        override val steps: List<OnBoarding> = listOf(),
        override val ordinal: Int = 12
    ) : OnBoardingSection(steps, ordinal)

}
