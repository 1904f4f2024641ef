/*
 * A bottom sheet that asks the view model for the goals when its view is created, then draws
 * whatever the view model's LiveData publishes. Goal data fills the progress text and bar and
 * replaces the adapter's rows. The adapter asks claimItemsPos whether a row's claim is pending; a
 * claim click starts the claim and redraws, and the reward observer empties that set. A go click
 * hands the goal's link to the view model, whose deep-link reply closes the sheet before handling
 * it. An onboarding reply anchors a tooltip to the row at the given position.
 */
package com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.goals.customviews.GoalsCompletedCustomView
import com.welneria.app.gsv2.ui.goals.models.domain.ActiveGoal
import com.welneria.app.gsv2.ui.goals.recyclerviews.adapters.GoalsAdapter
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModel
import com.welneria.app.gsv2.ui.goals.viewmodels.GoalsViewModelImpl
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.domain.features.onboarding.models.OnBoarding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The member's goals of the day: how many are accomplished, each active goal with a button that
 * claims its reward at the server or leads to where it is done, the next goal to unlock and the
 * completed ones; once no goal is left to do, a note of when the next one unlocks.
 */
@AndroidEntryPoint
class GoalsBottomSheet : Hilt_GoalsBottomSheet(R.layout.bottom_sheet_goals), GoalsAdapter.Listener {

    @Inject
    lateinit var onBoardingProvider: OnBoardingProvider

    override val viewModel: GoalsViewModel by viewModels<GoalsViewModelImpl>()

    override val shouldFullyExpandWhenCreated = true

    /**
     * The lambda reads claimItemsPos on every bind, so a redraw picks up whatever positions the
     * view model holds at that moment.
     */
    private val goalsAdapter = GoalsAdapter(this) { position -> position in viewModel.claimItemsPos }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvGoals).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = goalsAdapter
        }
        // The bar only shows the progress.
        view.findViewById<SeekBar>(R.id.sbGoals).setOnTouchListener { _, _ -> true }
        // Called on each view creation, so a recreated view fetches the goals again.
        viewModel.fetchGoals()
    }

    override fun observeData() {
        super.observeData()
        viewModel.goalsDataLiveData.observe { data ->
            requireView().findViewById<TextView>(R.id.tvGoalsProgress).text =
                getString(R.string.goals_progress, data.accomplishProg.completed, data.accomplishProg.total)
            requireView().findViewById<SeekBar>(R.id.sbGoals).apply {
                // max is set before progress because a SeekBar clamps progress to its current max:
                // with an old max of 3 and new data of 4 of 5, setting progress first would keep
                // 3.
                max = data.accomplishProg.total
                progress = data.accomplishProg.completed
            }
            goalsAdapter.items = data.manipulatedGoals
            requireView().findViewById<GoalsCompletedCustomView>(R.id.customView).apply {
                // A null actives list and an empty one both show the completed view; bind still
                // runs when upcoming is null.
                visibility = if (data.goals.actives.isNullOrEmpty()) View.VISIBLE else View.GONE
                bind(data.goals.upcoming)
            }
        }
        viewModel.goalsClaimRewardLiveData.observe { reward ->
            Toast.makeText(
                requireContext(),
                reward.claimResult?.caption ?: getString(R.string.goals_reward, reward.reward.amount, reward.reward.text),
                Toast.LENGTH_SHORT
            ).show()
            // The positions are copied first and each one is removed, so every pending claim
            // position is dropped, not only the one for the reward just shown.
            viewModel.claimItemsPos.toList().forEach { viewModel.removeClaimPosition(it) }
        }
        viewModel.deepLinkLiveData.observe { deepLink ->
            dismiss()
            HandleDeepLink.handle(deepLink)
        }
        viewModel.onBoardingLiveData.observe { (position, _) ->
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvGoals)
            // Posting defers the lookup until after work already queued on the list, giving it a
            // chance to lay out the rows from the latest data; if no holder is bound at that
            // position, or it isn't an OnBoardingViewProvider, no tooltip shows.
            recyclerView.post {
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? OnBoardingViewProvider
                    ?: return@post
                onBoardingProvider.show(
                    context,
                    OnBoarding(OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_INTRODUCTION),
                    holder,
                    childFragmentManager,
                    object : OnBoardingProvider.Listener {
                        // The tooltip's OK needs no follow-up here.
                        override fun onOkCLicked() {}
                    }
                )
            }
        }
    }

    /**
     * Any progress type other than NONE swaps the list for the shimmer; NONE shows the list again.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        val loading = progressType != DisplayProgressTypes.NONE
        requireView().findViewById<View>(R.id.shimmer).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.rvGoals).visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun onClaimClicked(goal: ActiveGoal) {
        viewModel.claimGoalsReward(goal.indx)
        // The whole list is redrawn so the adapter asks isClaiming again for every row.
        goalsAdapter.notifyDataSetChanged()
    }

    override fun onGoClicked(goal: ActiveGoal) {
        // A goal with no link or link URL does nothing; the adapter disables Go for such goals
        // too.
        goal.deepLink?.url?.let { viewModel.handleDeeplink(it, goal.id) }
    }
}
