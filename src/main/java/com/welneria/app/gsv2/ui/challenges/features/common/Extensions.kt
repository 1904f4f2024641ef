/*
 * Turns a user's filter and sort choices into list operations on OpenChallenge and into display
 * text. Lists are first ordered by the chosen option and then regrouped with battle challenges in
 * front, and filtering never drops a battle challenge. Each option maps to one string resource,
 * and a badge view is shown or hidden from the photo count and challenge type.
 */
package com.welneria.app.gsv2.ui.challenges.features.common

import android.content.Context
import android.text.Spanned
import android.view.View
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.JoinedSuggestedBattleComparator1
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRightBadgeView
import com.welneria.app.util.AppCompatUtils
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType

fun List<OpenChallenge>.sortedBy(
    userChallengeType: UserChallengeType,
    challengeSortingOption: ChallengeSortingOption
): List<OpenChallenge> {

    // The outer sortedWith is a stable sort, so after battle challenges move to the front each
    // group keeps the order chosen here; e.g. ENDING_SOONEST on [normal closing at 1, battle
    // closing at 5] yields [battle, normal].
    return when (challengeSortingOption) {
        ChallengeSortingOption.JOINED_DATE -> sortedByDescending { it.member?.timeJoined }
        ChallengeSortingOption.ENDING_SOONEST -> sortedBy { it.closeTime }
        ChallengeSortingOption.NEWEST -> sortedByDescending { it.startTime }
        ChallengeSortingOption.VOTES -> {
            when (userChallengeType) {
                // For joined challenges votes come from the member's ranking total, converted to
                // Long; any null along that chain gives a null key, which sortedByDescending
                // places last.
                UserChallengeType.JOINED -> sortedByDescending { it.member?.ranking?.total?.votes?.toLong() }
                else -> sortedByDescending { it.votes }
            }
        }
    }.sortedWith(JoinedSuggestedBattleComparator1())

}

fun List<OpenChallenge>.filter(
    userChallengeType: UserChallengeType,
    challengeFilterOption: ChallengeFilterOption
): List<OpenChallenge> {

    // A single-lambda call to filter resolves to the standard library predicate overload, not to
    // this function.
    return filter {
        // Battle challenges pass every option; e.g. OPEN applied on the UPCOMING tab keeps only
        // battle challenges.
        when (challengeFilterOption) {
            ChallengeFilterOption.ALL -> true
            ChallengeFilterOption.EXHIBITION -> it.isExhibitionChallengeType || it.isBattleChallengeType
            // UPCOMING and OPEN keep everything only on the tab of the same type; on any other tab
            // they keep only battle challenges.
            ChallengeFilterOption.UPCOMING -> if (userChallengeType == UserChallengeType.UPCOMING) true else it.isBattleChallengeType
            ChallengeFilterOption.OPEN -> if (userChallengeType == UserChallengeType.OPEN) true else it.isBattleChallengeType
        }
    }

}

/**
 * The when is exhaustive over the enum, so adding an option fails to compile until it gets a
 * string.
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

fun ChallengeRightBadgeView.showMaxPhotoToSubmit(
    maxPhotoSubmits: Int,
    challengeType: ChallengeType
) {
    // Shown only for 2, 3 or 4 photos on Default challenges; 1 or 5 photos, or any other type, set
    // GONE so the badge takes no layout space.
    if (maxPhotoSubmits in 2..4 && challengeType == ChallengeType.Default) {
        visibility = View.VISIBLE
        // The count is formatted into the resource string, which is then parsed as HTML, so markup
        // in it becomes spans.
        val decorateContent: Spanned = AppCompatUtils.fromHtml(context.getString(R.string.suggested_challenge_photos_format, maxPhotoSubmits))
        set(R.drawable.ic_photos_badge, decorateContent)
    } else visibility = View.GONE
}
