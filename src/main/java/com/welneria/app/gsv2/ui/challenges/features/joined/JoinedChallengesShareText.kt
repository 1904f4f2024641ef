/*
 * Opens a share of the given text from the fragment's activity.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.util.GuruUtil

fun JoinedChallengesFragment.shareJoinedChallengeText(string: String) {
    GuruUtil.sendShareText(requireActivity(), null, string)
}
