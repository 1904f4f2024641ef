/*
 * Shows a screen whose title, description and upgrade button are picked from a
 * FeedSubscriptionType, over a blurred animated background. The view model's uiState LiveData
 * feeds updateUi, and taps on the upgrade button go back to the view model through
 * onUpgradeClicked. The binding only works between onViewCreated and onDestroyView, so every view
 * access happens inside that window.
 */
package com.welneria.app.gsv2.ui.learn.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.welneria.app.R
import com.welneria.app.databinding.FragmentFeedSubscriptionBinding
import com.welneria.app.gsv2.ui.common.glide.BlurTransformationForGif
import com.welneria.app.util.viewBinding.viewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedSubscriptionFragment :
    Hilt_FeedSubscriptionFragment<FeedSubscriptionViewModel>(R.layout.fragment_feed_subscription) {
    /**
     * The Hilt implementation is created scoped to this fragment but is used only through the
     * interface type.
     */
    override val viewModel: FeedSubscriptionViewModel by viewModels<FeedSubscriptionViewModelImpl>()

    private val binding: FragmentFeedSubscriptionBinding by viewBindingFragment(FragmentFeedSubscriptionBinding::bind)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every branch sets all three views, so a new state fully replaces whatever the previous state
     * showed.
     */
    private fun updateUi(feedSubscriptionType: FeedSubscriptionType) {
        when (feedSubscriptionType) {
            FeedSubscriptionType.EndOfFeed -> {
                binding.title.text = getString(R.string.feed_subscription_end_video_title)
                binding.description.text = getString(R.string.feed_subscription_end_video_description)
                // INVISIBLE keeps the button's layout space, so the text does not shift between
                // states.
                binding.upgradeButton.visibility = View.INVISIBLE
            }

            FeedSubscriptionType.EndOfFeedDailyLimit -> {
                binding.title.text = getString(R.string.feed_subscription_limit_day_title)
                binding.description.text = getString(R.string.feed_subscription_limit_day_description)
                binding.upgradeButton.visibility = View.VISIBLE
            }

            is FeedSubscriptionType.EndOfFeedWeeklyLimit -> {
                binding.title.text = getString(R.string.feed_subscription_limit_week_title)
                // The day count is passed as a format argument, so a value such as "3" is inserted
                // into the localized text.
                binding.description.text = getString(
                    R.string.feed_subscription_limit_week_description,
                    feedSubscriptionType.numberOfDaysRequest
                )
                binding.upgradeButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.upgradeButton.setOnClickListener {
            viewModel.onUpgradeClicked()
        }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, and
        // LiveData sends the latest state again when the view is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) {
            updateUi(it.feedSubscriptionType)
        }

        // The same drawable serves as the placeholder until the GIF is decoded and blurred.
        Glide.with(requireContext())
            .asGif()
            .load(R.drawable.videos_feed_background)
            .placeholder(R.drawable.videos_feed_background)
            .transform(
                BlurTransformationForGif(
                    requireContext(), 1f
                )
            )
            .into(binding.backgroundImage)
    }
}
