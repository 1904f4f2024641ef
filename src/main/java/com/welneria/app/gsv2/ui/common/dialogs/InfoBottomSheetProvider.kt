/*
 * Maps each InfoType to a pair of title and content string resources and shows the matching
 * InfoBottomSheet. showInfoBottomSheet is the only public entry point: it resolves the strings
 * against the given context, builds the sheet through InfoBottomSheet.getInstance and shows it on
 * the given fragment manager. The provider holds no state and has an empty injectable constructor.
 */
package com.welneria.app.gsv2.ui.common.dialogs

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider.InfoType.*

import javax.inject.Inject

class InfoBottomSheetProvider @Inject constructor() {

    /**
     * Each of the seven private builders pairs one title resource with one content resource. The
     * strings are resolved at call time, so they follow the configuration of the context that is
     * passed in.
     */
    private fun getSuggestedChallengeInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.suggested_challenge_info_title),
            context.getString(R.string.suggested_challenge_info_content)
    )

    private fun getBoostInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.info_dialog_boost_title),
            context.getString(R.string.info_dialog_boost_content)
    )

    private fun getMissedBoostInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.info_dialog_missed_boost_title),
            context.getString(R.string.info_dialog_missed_boost_content)
    )

    private fun getFillInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.info_dialog_fill_title),
            context.getString(R.string.info_dialog_fill_content)
    )

    private fun getSwapInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.info_dialog_swap_title),
            context.getString(R.string.info_dialog_swap_content)
    )

    private fun getSuggestedSwapInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.info_dialog_suggested_swap_title),
            context.getString(R.string.info_dialog_suggested_swap_content)
    )

    private fun getUpcomingChallengeInfoBottomSheet(context: Context) = InfoBottomSheet.getInstance(
            context.getString(R.string.upcoming_challenge_info_title),
            context.getString(R.string.upcoming_challenge_info_content)
    )

    fun showInfoBottomSheet(context: Context, fragmentManager: FragmentManager, type: InfoType) {
        // The when is used as an expression over the enum, so it must stay exhaustive: a new
        // InfoType constant will not compile until it gets a branch here.
        when (type) {
            BOOST -> getBoostInfoBottomSheet(context)
            MISSED_BOOST -> getMissedBoostInfoBottomSheet(context)
            FILL -> getFillInfoBottomSheet(context)
            SWAP -> getSwapInfoBottomSheet(context)
            SUGGESTED_SWAP -> getSuggestedSwapInfoBottomSheet(context)
            SUGGESTED_CHALLENGE -> getSuggestedChallengeInfoBottomSheet(context)
            UPCOMING_CHALLENGE -> getUpcomingChallengeInfoBottomSheet(context)
        }.show(fragmentManager, null)
    }

    /**
     * The order of declaration has no effect on the mapping, which matches each constant by name
     * in showInfoBottomSheet.
     */
    enum class InfoType {
        SUGGESTED_CHALLENGE,
        BOOST,
        MISSED_BOOST,
        FILL,
        SWAP,
        SUGGESTED_SWAP,
        UPCOMING_CHALLENGE
    }
}
