/*
 * Extension helpers for the challenges list. They filter and sort OpenChallenge lists by the
 * user's chosen options, show the photo-limit badge, and map the option enums to localized labels.
 * Filtering and sorting each return a new list, and both favour battle challenges: these pass
 * every filter and end up first after sorting.
 */
package com.welneria.app.gsv2.ui.challenges

import android.content.Context
import android.view.View
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.views.ChallengeRightBadgeView
import com.welneria.app.gsv2.ui.filter.ChallengeFilterOption
import com.welneria.app.gsv2.ui.filter.ChallengeSortingOption
import com.welneria.app.models.OpenChallenge
import com.welneria.app.types.ChallengeType
import com.welneria.app.util.AppCompatUtils

/**
 * userChallengeType describes the whole list, so UPCOMING and OPEN keep either every item or only
 * battle ones. For example, an OPEN list with the UPCOMING filter keeps just its battle
 * challenges.
 */
fun List<OpenChallenge>.filter(
    userChallengeType: UserChallengeType,
    challengeFilterOption: ChallengeFilterOption
): List<OpenChallenge> = this.filter {
    when (challengeFilterOption) {
        ChallengeFilterOption.ALL -> true
        ChallengeFilterOption.EXHIBITION -> it.isExhibitionChallengeType || (it.isBattleChallengeType)
        ChallengeFilterOption.UPCOMING -> userChallengeType == UserChallengeType.UPCOMING || it.isBattleChallengeType
        ChallengeFilterOption.OPEN -> userChallengeType == UserChallengeType.OPEN || it.isBattleChallengeType
    }
}

fun ChallengeRightBadgeView.showMaxPhotoToSubmit(
    maxPhotosToSubmit: Int,
    challengeType: ChallengeType
) {
    // The badge shows only for Default challenges allowing 2 to 4 photos; a limit of 1 or 5 hides
    // it.
    if (maxPhotosToSubmit in 2..4 && challengeType == ChallengeType.Default) {
        this.visibility = View.VISIBLE
        set(
            R.drawable.ic_photos_badge,
            AppCompatUtils.fromHtml(
                this.context.getString(
                    R.string.suggested_challenge_photos_format, maxPhotosToSubmit
                )
            )
        )
    } else {
        this.visibility = View.GONE
    }
}

fun List<OpenChallenge>.sortedBy(
    userChallengeType: UserChallengeType,
    challengeSortingOption: ChallengeSortingOption
): List<OpenChallenge> = when (challengeSortingOption) {
    // Entries with no member or no timeJoined compare as smallest, so they land last in descending
    // order.
    ChallengeSortingOption.JOINED_DATE -> sortedByDescending { it.member?.timeJoined }
    ChallengeSortingOption.ENDING_SOONEST -> sortedBy { it.closeTime }
    ChallengeSortingOption.NEWEST -> sortedByDescending { it.startTime }
    ChallengeSortingOption.VOTES -> {
        if (userChallengeType == UserChallengeType.JOINED) {
            // Joined lists rank by the member's own vote total rather than the challenge's votes,
            // and missing totals go last.
            sortedByDescending { it.member?.ranking?.total?.votes?.toLong() }
        } else {
            sortedByDescending { it.votes }
        }
    }
}.sortedBy { !it.isBattleChallengeType } // battle challenges first, order otherwise kept

/**
 * The when has no else, so each new filter option needs its own string here.
 */
fun ChallengeFilterOption.localizedName(context: Context): String = when (this) {
    ChallengeFilterOption.ALL -> context.getString(R.string.dialog_filter_sort_all)
    ChallengeFilterOption.EXHIBITION -> context.getString(R.string.dialog_filter_sort_exhibitions)
    ChallengeFilterOption.UPCOMING -> context.getString(R.string.dialog_filter_sort_upcoming)
    ChallengeFilterOption.OPEN -> context.getString(R.string.dialog_filter_sort_open)
}

fun ChallengeSortingOption.localizedName(context: Context): String = when (this) {
    ChallengeSortingOption.JOINED_DATE -> context.getString(R.string.dialog_filter_sort_joined_date)
    ChallengeSortingOption.ENDING_SOONEST -> context.getString(R.string.dialog_filter_sort_ending_soonest)
    ChallengeSortingOption.NEWEST -> context.getString(R.string.dialog_filter_sort_newest)
    ChallengeSortingOption.VOTES -> context.getString(R.string.dialog_filter_sort_most_votes)
}
