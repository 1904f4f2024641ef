/*
 * Keeps the filter and sort choices for challenge lists in a ChallengePrefs instance, with one
 * pair of choices shared by JOINED and CALCULATING lists and a separate pair for OPEN lists. The
 * getters return fixed option lists and read the current choice by passing a per-list default to
 * the prefs getter. The setters write the chosen option's enum ordinal under a list-specific key.
 * isDefaultFilterSortApplied compares both current choices with those defaults. Every public
 * method throws IllegalStateException for UPCOMING, SUGGESTED, OPEN_ANONYMOUS and COMPLETED, so
 * callers must pass only the three supported types.
 */
package com.welneria.app.gsv2.ui.challenges.datasources

import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import base.app.client.prefs.ChallengePrefs
class ChallengesLocalDataSource(private val oldPrefs: ChallengePrefs) {

    /**
     * Defaults passed to the joined-list getters and used as the reference by the default checks;
     * JOINED_DATE is also the first entry of the joined sorting list.
     */
    private val defaultJoinedChallengeSortingOption = ChallengeSortingOption.JOINED_DATE
    private val defaultJoinedChallengeFilterOption = ChallengeFilterOption.ALL

    /**
     * OPEN lists default to ENDING_SOONEST, the first entry of their sorting list; the filter
     * default reuses the joined one, so both groups default to ALL.
     */
    private val defaultOpenChallengeSortingOption = ChallengeSortingOption.ENDING_SOONEST
    private val defaultOpenChallengesFilterOption = defaultJoinedChallengeFilterOption

    /**
     * The same default is both handed to the prefs getter and compared against, so the result is
     * true whenever the getter returns that default value.
     */
    private fun isDefaultFilterApplied(type: UserChallengeType): Boolean {
        when (type) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return oldPrefs.getJoinedFilterOption(defaultJoinedChallengeFilterOption) == defaultJoinedChallengeFilterOption
            UserChallengeType.OPEN -> return oldPrefs.getOpenFilterOption(defaultOpenChallengesFilterOption) == defaultOpenChallengesFilterOption
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Mirrors isDefaultFilterApplied for sorting: an OPEN list whose stored sort is NEWEST gives
     * false, one at ENDING_SOONEST gives true.
     */
    private fun isDefaultSortApplied(type: UserChallengeType): Boolean {
        when (type) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return oldPrefs.getJoinedSortingOption(defaultJoinedChallengeSortingOption) == defaultJoinedChallengeSortingOption
            UserChallengeType.OPEN -> return oldPrefs.getOpenSortingOption(defaultOpenChallengeSortingOption) == defaultOpenChallengeSortingOption
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Joined lists offer two filters and OPEN lists four, with ALL first in both.
     */
    fun getFilterOptions(userChallengeType: UserChallengeType): List<ChallengeFilterOption> {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return listOf(ChallengeFilterOption.ALL, ChallengeFilterOption.EXHIBITION)
            UserChallengeType.OPEN -> return listOf(ChallengeFilterOption.ALL, ChallengeFilterOption.EXHIBITION, ChallengeFilterOption.UPCOMING, ChallengeFilterOption.OPEN)
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Both supported groups pass ALL as the default value, since the OPEN default aliases the
     * joined one.
     */
    fun getSelectedFilterOption(userChallengeType: UserChallengeType): ChallengeFilterOption {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return oldPrefs.getJoinedFilterOption(defaultJoinedChallengeFilterOption)
            UserChallengeType.OPEN -> return oldPrefs.getOpenFilterOption(defaultOpenChallengesFilterOption)
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Joined lists fall back to JOINED_DATE and OPEN lists to ENDING_SOONEST, values the OPEN and
     * joined lists do not share as defaults.
     */
    fun getSelectedSortingOption(userChallengeType: UserChallengeType): ChallengeSortingOption {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return oldPrefs.getJoinedSortingOption(defaultJoinedChallengeSortingOption)
            UserChallengeType.OPEN -> return oldPrefs.getOpenSortingOption(defaultOpenChallengeSortingOption)
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Joined lists put JOINED_DATE ahead of three shared options. OPEN lists have no JOINED_DATE
     * and order NEWEST before VOTES.
     */
    fun getSortingOptions(userChallengeType: UserChallengeType): List<ChallengeSortingOption> {
        when (userChallengeType) {
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> return listOf(
                ChallengeSortingOption.JOINED_DATE,
                ChallengeSortingOption.ENDING_SOONEST,
                ChallengeSortingOption.VOTES,
                ChallengeSortingOption.NEWEST
            )
            UserChallengeType.OPEN -> return listOf(
                ChallengeSortingOption.ENDING_SOONEST,
                ChallengeSortingOption.NEWEST,
                ChallengeSortingOption.VOTES
            )
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * The && short-circuits, so the sort is read only when the filter is at its default. OPEN with
     * ALL and ENDING_SOONEST returns true, while OPEN with EXHIBITION returns false without
     * reading the sort.
     */
    fun isDefaultFilterSortApplied(userChallengeType: UserChallengeType): Boolean {
        return isDefaultFilterApplied(userChallengeType) && isDefaultSortApplied(userChallengeType)
    }

    /**
     * Stores the enum ordinal, so reordering ChallengeFilterOption entries changes which option an
     * already stored int maps to. Any option is accepted here, not only those getFilterOptions
     * lists for the type.
     */
    fun setSelectedFilterOption(
        userChallengeType: UserChallengeType,
        challengeFilterOption: ChallengeFilterOption
    ) {
        when (userChallengeType) {
            // JOINED and CALCULATING write the same key, so the two types share one stored filter.
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> oldPrefs.editor.putInt(
                "Joined_challenges_filter_option",
                challengeFilterOption.ordinal
            ).apply()
            UserChallengeType.OPEN -> oldPrefs.editor.putInt(
                "Open_challenges_filter_option",
                challengeFilterOption.ordinal
            ).apply()
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }

    /**
     * Same ordinal-under-key storage as setSelectedFilterOption, with the same dependence on
     * ChallengeSortingOption entry order.
     */
    fun setSelectedSortingOption(
        userChallengeType: UserChallengeType,
        challengeSortingOption: ChallengeSortingOption
    ) {
        when (userChallengeType) {
            // Joined and CALCULATING again share a single key, matching how the getters group
            // them.
            UserChallengeType.JOINED, UserChallengeType.CALCULATING -> oldPrefs.editor.putInt(
                "Joined_challenges_sorting_option",
                challengeSortingOption.ordinal
            ).apply()
            UserChallengeType.OPEN -> oldPrefs.editor.putInt(
                "Open_challenges_sorting_option",
                challengeSortingOption.ordinal
            ).apply()
            UserChallengeType.UPCOMING -> throw IllegalStateException("Not supported.")
            UserChallengeType.SUGGESTED -> throw IllegalStateException("Not supported.")
            UserChallengeType.OPEN_ANONYMOUS -> throw IllegalStateException("Not supported.")
            UserChallengeType.COMPLETED -> throw IllegalStateException("Not supported.")
        }
    }
}
