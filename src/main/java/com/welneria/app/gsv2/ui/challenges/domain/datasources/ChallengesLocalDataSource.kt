/*
 * Keeps the filter and sort choices for challenge lists in app preferences, with one stored pair
 * for the joined list (used by both JOINED and CALCULATING) and one for the open list (OPEN).
 * Readers pass the list's default option to the preference getter, and the default checks compare
 * the value read back against that same default. Setters write the enum's ordinal under one of
 * four fixed keys, so stored values are tied to the declaration order of ChallengeFilterOption and
 * ChallengeSortingOption. The option lists are fixed per type and never read from preferences.
 * Every method throws IllegalStateException for UPCOMING, SUGGESTED, OPEN_ANONYMOUS and COMPLETED,
 * so callers may pass only the three supported types.
 */
package com.welneria.app.gsv2.ui.challenges.domain.datasources

import app.data.source.AppPreferences
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.UserChallengeType

/**
 * oldPrefs is the only store; apart from it the class holds just the four constant defaults.
 */
class ChallengesLocalDataSource(private val oldPrefs: AppPreferences) {

    /**
     * Defaults for the joined list; JOINED_DATE and ALL are each the first entry of the lists that
     * getSortingOptions and getFilterOptions return for JOINED.
     */
    private val defaultJoinedChallengeSortingOption = ChallengeSortingOption.JOINED_DATE
    private val defaultJoinedChallengeFilterOption = ChallengeFilterOption.ALL

    /**
     * Defaults for the open list; ENDING_SOONEST leads the OPEN sorting list and ALL leads the
     * OPEN filter list.
     */
    private val defaultOpenChallengeSortingOption = ChallengeSortingOption.ENDING_SOONEST
    private val defaultOpenChallengesFilterOption = ChallengeFilterOption.ALL

    /**
     * True only when both filter and sort equal their defaults, so for OPEN that means ALL and
     * ENDING_SOONEST. Because && short-circuits, the sort preference is not read when the filter
     * differs, and an unsupported type throws from the filter check first.
     */
    fun isDefaultFilterSortApplied(userChallengeType: UserChallengeType): Boolean =
        isDefaultFilterApplied(userChallengeType) && isDefaultSortApplied(userChallengeType)

    private fun isDefaultFilterApplied(userChallengeType: UserChallengeType): Boolean =
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                // The same constant is both the argument to the getter and the value compared, so
                // changing the default changes both sides at once.
                val selectedOption = oldPrefs.getJoinedChallengesFilter(defaultJoinedChallengeFilterOption)
                selectedOption == defaultJoinedChallengeFilterOption
            }
            UserChallengeType.OPEN -> {
                val selectedOption = oldPrefs.getOpenChallengesFilter(defaultOpenChallengesFilterOption)
                selectedOption == defaultOpenChallengesFilterOption
            }
            // These four types throw instead of answering false, which also makes
            // isDefaultFilterSortApplied throw for them.
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }

    /**
     * Mirrors isDefaultFilterApplied for the sort preference, with JOINED and CALCULATING again
     * reading one shared stored value.
     */
    private fun isDefaultSortApplied(userChallengeType: UserChallengeType): Boolean =
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                val selectedOption = oldPrefs.getJoinedChallengesSorting(defaultJoinedChallengeSortingOption)
                selectedOption == defaultJoinedChallengeSortingOption
            }
            UserChallengeType.OPEN -> {
                val selectedOption = oldPrefs.getOpenChallengesSorting(defaultOpenChallengeSortingOption)
                selectedOption == defaultOpenChallengeSortingOption
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }


    /**
     * Returns a fixed list per type: the joined list offers two filters and the open list four,
     * with ALL first in both.
     */
    fun getFilterOptions(userChallengeType: UserChallengeType): List<ChallengeFilterOption> =
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                listOf(ChallengeFilterOption.ALL, ChallengeFilterOption.EXHIBITION)
            }
            UserChallengeType.OPEN -> {
                listOf(
                    ChallengeFilterOption.ALL,
                    ChallengeFilterOption.EXHIBITION,
                    ChallengeFilterOption.UPCOMING,
                    ChallengeFilterOption.OPEN
                )
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }


    /**
     * JOINED and CALCULATING have separate branches with identical four-entry lists. OPEN leaves
     * out JOINED_DATE and puts NEWEST before VOTES.
     */
    fun getSortingOptions(userChallengeType: UserChallengeType): List<ChallengeSortingOption> =
        when (userChallengeType) {
            UserChallengeType.JOINED -> {
                listOf(
                    ChallengeSortingOption.JOINED_DATE,
                    ChallengeSortingOption.ENDING_SOONEST,
                    ChallengeSortingOption.VOTES,
                    ChallengeSortingOption.NEWEST
                )
            }
            UserChallengeType.OPEN -> {
                listOf(
                    ChallengeSortingOption.ENDING_SOONEST,
                    ChallengeSortingOption.NEWEST,
                    ChallengeSortingOption.VOTES
                )
            }
            UserChallengeType.CALCULATING -> {
                listOf(
                    ChallengeSortingOption.JOINED_DATE,
                    ChallengeSortingOption.ENDING_SOONEST,
                    ChallengeSortingOption.VOTES,
                    ChallengeSortingOption.NEWEST
                )
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }


    /**
     * JOINED and CALCULATING read the same stored filter, so selecting a filter for one also
     * changes what the other returns.
     */
    fun getSelectedFilterOption(userChallengeType: UserChallengeType): ChallengeFilterOption =
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                oldPrefs.getJoinedChallengesFilter(defaultJoinedChallengeFilterOption)
            }
            UserChallengeType.OPEN -> {
                oldPrefs.getOpenChallengesFilter(defaultOpenChallengesFilterOption)
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }

    /**
     * Same shape as getSelectedFilterOption, reading the sort preference with the type's default
     * sorting option.
     */
    fun getSelectedSortingOption(userChallengeType: UserChallengeType): ChallengeSortingOption =
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                oldPrefs.getJoinedChallengesSorting(defaultJoinedChallengeSortingOption)
            }
            UserChallengeType.OPEN -> {
                oldPrefs.getOpenChallengesSorting(defaultOpenChallengeSortingOption)
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }

    /**
     * Stores the option's ordinal rather than its name, so inserting or reordering
     * ChallengeFilterOption constants shifts what earlier stored integers correspond to. Nothing
     * checks that the option is one of those getFilterOptions offers for the type.
     */
    fun setSelectedFilterOption(
        userChallengeType: UserChallengeType,
        challengeFilterOption: ChallengeFilterOption
    ) {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                // JOINED and CALCULATING write the same key, which matches the getters sharing the
                // joined value.
                oldPrefs.editor.putInt(
                    "Joined_challenges_filter_option",
                    challengeFilterOption.ordinal
                ).apply()
            }
            UserChallengeType.OPEN -> {
                oldPrefs.editor.putInt(
                    "Open_challenges_filter_option",
                    challengeFilterOption.ordinal
                ).apply()
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Same scheme as setSelectedFilterOption, using the two sorting keys; for example, choosing
     * VOTES for OPEN stores VOTES.ordinal under the open sorting key.
     */
    fun setSelectedSortingOption(
        userChallengeType: UserChallengeType,
        challengeSortingOption: ChallengeSortingOption
    ) {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> {
                oldPrefs.editor.putInt(
                    "Joined_challenges_sorting_option",
                    challengeSortingOption.ordinal
                ).apply()
            }
            UserChallengeType.OPEN -> {
                oldPrefs.editor.putInt(
                    "Open_challenges_sorting_option",
                    challengeSortingOption.ordinal
                ).apply()
            }
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }


}
