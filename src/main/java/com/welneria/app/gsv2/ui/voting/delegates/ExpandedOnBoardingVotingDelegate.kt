/*
 * Runs the onboarding tutorial on the voting screen for expanded onboarding sections, choosing for
 * each step whether to show a pop-up, an inline vote-progress view, or end the section.
 * processOnBoarding asks onBoardingProcess for a step and dispatches on its display type and step
 * kind. Most pop-up OK handlers log an analytics event and call processOnBoarding again, so the
 * flow moves forward one user tap at a time. Vote results reach updateOnBoardingVotingProgress,
 * which either advances the flow or updates the progress view, depending on the section and the
 * current step.
 */
package com.welneria.app.gsv2.ui.voting.delegates

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.ui.onboarding.views.OnBoardingVotingView
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.gsv2.ui.voting.recyclerviews.viewholders.ScrollViewHolder
import com.welneria.app.gsv2.utilities.extensions.padding
import com.welneria.app.gsv2.utilities.extensions.runWhenReady
import com.welneria.app.models.VotePhoto
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection

class ExpandedOnBoardingVotingDelegate(
  section: OnBoardingSection,
  mixpanelAnalytics: MixpanelTracker,
  onBoardingProvider: OnBoardingProvider,
  callback: OnBoardingVotingDelegateCallback,
) : OnBoardingVotingDelegate(section, mixpanelAnalytics, onBoardingProvider, callback) {

  companion object {
    /**
     * Adapter position whose view holder anchors the practice-voting pop-up.
     */
    private const val ITEM_POSITION_FOR_ON_BOARDING = 0
  }

  /**
   * These lifecycle hooks override the base class without calling super, so nothing runs in them
   * for this variant.
   */
  override fun onCreate(owner: LifecycleOwner) = Unit

  override fun onStart(owner: LifecycleOwner) = Unit

  override fun onPause(owner: LifecycleOwner) = Unit

  override fun onStop(owner: LifecycleOwner) = Unit

  override fun onDestroy(owner: LifecycleOwner) = Unit

  /**
   * Sets the session's onBoardingActive flag on every call, as a side effect of resolving the
   * anchor view. PRACTICE_VOTING anchors to the first list item's view holder, which must already
   * be laid out for the cast to succeed. The listed tooltip steps anchor to the fragment, and any
   * other step throws IllegalStateException.
   */
  private fun getOnBoardingViewProvider(step: OnBoardingStep): OnBoardingViewProvider {
    AppManager.getInstance().userSession.onBoardingActive = true

    return when (step) {
      OnBoardingStep.PRACTICE_VOTING -> binding.rvVotingImages
        .findViewHolderForAdapterPosition(ITEM_POSITION_FOR_ON_BOARDING) as OnBoardingViewProvider

      OnBoardingStep.SIGN_UP_CLAIM,
      OnBoardingStep.CLAIM_AFTER_VOTING,
      OnBoardingStep.SUBMIT,
      OnBoardingStep.EXPOSURE_BONUS,
      OnBoardingStep.GREAT,
      OnBoardingStep.DONE_VOTING,
      -> fragment

      else -> throw IllegalStateException("Unsupported $step.")
    }
  }

  /**
   * Shows the pop-up for one step. Its OK handler decides per step whether to advance, submit, or
   * cast the practice vote.
   */
  private fun handleOnBoardingPopUp(step: OnBoarding) {
    onBoardingProvider.show(
      context,
      step,
      getOnBoardingViewProvider(step.onBoardingStep),
      childFragmentManager,
      object : OnBoardingProvider.Listener {
        override fun onOkCLicked() {
          when (step.onBoardingStep) {
            OnBoardingStep.PRACTICE_VOTING -> {
              mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                  eventName = "onboarding",
                  map = mapOf(
                    "onboarding_stage" to "practice_voting",
                    "ui_name" to "practice_vote",
                    "ui_type" to "tutorial_pop",
                    "ui_action" to "vote",
                  ),
                ),
              )

              // Casts the vote on the first photo on the user's behalf
              val votingAdapter: VotingAdapter = binding.rvVotingImages.adapter as VotingAdapter
              val photo: VotePhoto = votingAdapter.images[0] as VotePhoto
              // The vote is toggled rather than set, so an unvoted photo (false) becomes voted
              // (true).
              photo.isVoted = !photo.isVoted
              val scrollViewHolder: ScrollViewHolder? =
                binding.rvVotingImages.findViewHolderForAdapterPosition(0) as? ScrollViewHolder
              // The safe cast means that if the first item has no bound holder, only the model
              // changes and the row is not redrawn.
              scrollViewHolder?.onBind(photo)
              val photoId = photo.imageId

              callback.onVotedClicked(photoId)
              processOnBoarding()

              // Scrolling on the list is turned back on only after the practice vote has been
              // cast.
              binding.rvVotingImages.setScrollEnabled(true)
            }
            OnBoardingStep.EXPOSURE_BONUS -> {
              mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                  eventName = "onboarding",
                  map = mapOf(
                    "onboarding_stage" to "vote_for_exposure",
                    "ui_name" to "highlight_exposure_bonus",
                    "ui_type" to "tutorial_pop",
                    "ui_action" to "ok",
                  ),
                ),
              )

              processOnBoarding()
            }
            OnBoardingStep.GREAT -> {
              mixpanelAnalytics.trackEvent(
                AnalyticsEvent(
                  eventName = "onboarding",
                  map = mapOf(
                    "onboarding_stage" to "vote_for_exposure",
                    "ui_name" to "highlight_exposure_bonus_great",
                    "ui_type" to "tutorial_pop",
                    "ui_action" to "ok",
                  ),
                ),
              )

              processOnBoarding()
            }
            // SUBMIT sends the votes and does not call processOnBoarding, so the flow does not
            // advance from here.
            OnBoardingStep.SUBMIT -> {
              presenter.sendVotes(false)
            }
            else -> processOnBoarding()
          }
        }
      },
    )
  }

  override fun onDataLoaded() {
    with(binding.tvDone) {
      text = context.getString(R.string.done)
      padding(dpToPx(64), dpToPx(64))
    }

    // Posting defers the work until after the list's pending layout, so scrolling and the later
    // view-holder lookups see attached items.
    binding.rvVotingImages.post {
      binding.rvVotingImages.scrollToPosition(0)

      // The screen-displayed event is logged only for the VoteForExposure section.
      if (onBoardingProcess.onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection.VoteForExposure) {
        mixpanelAnalytics.trackEvent(
          AnalyticsEvent(
            eventName = "onboarding",
            map = mapOf(
              "onboarding_stage" to "vote_for_exposure",
              "ui_name" to "voting_screen_displayed",
              "ui_type" to "screen",
              "ui_action" to "voting_screen_displayed",
            ),
          ),
        )
      }

      processOnBoarding()
    }
  }

  /**
   * When the practice goal is reached, the listener hides the progress view, shows Done, and
   * advances to the next step.
   */
  private fun showOnBoardingVotingView() {
    with(onBoardingVotingView) {
      setListener(
        object : OnBoardingVotingView.Listener {
          override fun onGoalCompleted() {
            this@with.findViewById<OnBoardingVotingView>(R.id.onBoardingVotingView).isVisible =
              false
            binding.tvDone.isVisible = true

            processOnBoarding()
          }
        },
      )
    }

    // The goal comes from the remote configuration, and the count starts from the votes already
    // cast. For example, if the goal is 5 and 2 photos are already voted, the view starts partway
    // toward its goal.
    onBoardingVotingView.onBoardingVoting = OnBoardingVotingView.OnBoardingVoting(
      goal = configurationRepository.getConfiguration().maxPracticeVote,
      votesCount = presenter.getAmountOfVotedPhotos(),
    )

    onBoardingVotingView.isVisible = true
  }

  override fun processOnBoarding(minimumCurrentState: Lifecycle.State) {
    // If the screen is below the required lifecycle state, no step is consumed; only the onPause
    // flag on the process is set.
    if (!lifecycle.currentState.isAtLeast(minimumCurrentState)) {
      onBoardingProcess.onPause = true
      return
    }

    val step = onBoardingProcess.getStep()

    // A null step means the section has no more steps. The activity is then told the section is
    // done, and nothing happens if the fragment is detached.
    if (step != null) {
      when (step.onBoardingStepType) {
        OnBoardingDisplayType.ACTION -> {
          when (step.onBoardingStep) {
            // VOTE_FOR_PHOTOS is the only ACTION step that shows anything here. Any other ACTION
            // step leaves the flow waiting for vote updates.
            OnBoardingStep.VOTE_FOR_PHOTOS -> {
              showOnBoardingVotingView()
            }
            else -> Unit
          }
        }
        else -> {
          when (step.onBoardingStep) {
            OnBoardingStep.DONE_VOTING -> {
              // The fill meter and Done label are hidden so they do not show alongside the final
              // pop-up.
              binding.fillMeterView.isVisible = false
              binding.tvDone.isVisible = false

              handleOnBoardingPopUp(step)
            }
            OnBoardingStep.PRACTICE_VOTING -> {
              // PRACTICE_VOTING anchors to a list item, so the pop-up waits until the list is
              // ready.
              binding.rvVotingImages.runWhenReady {
                handleOnBoardingPopUp(step)
              }
            }
            else -> {
              handleOnBoardingPopUp(step)
            }
          }
        }
      }
    } else {
      activity?.onBoardingSectionFinished(onBoardingProcess.onBoardingSection)
    }
  }

  override fun reportDoneClick() {
    // The Done click is reported only for VoteForExposure, so PracticeVoting Done taps go
    // untracked.
    if (onBoardingProcess.onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection.VoteForExposure) {
      super.reportDoneClick()
    }
  }

  override fun updateOnBoardingVotingProgress(voted: Boolean, fullExposure: Boolean) {
    if (section is OnBoardingSection.ExpandedOnBoardingSection.PracticeVoting) {
      // During practice, a vote advances the flow while the PRACTICE_VOTING pop-up is the current
      // step; during VOTE_FOR_PHOTOS, it only updates the progress view.
      if (onBoardingProcess.getCurrentStep()?.onBoardingStep == OnBoardingStep.PRACTICE_VOTING) {
        processOnBoarding()
      } else if (onBoardingProcess.getCurrentStep()?.onBoardingStep == OnBoardingStep.VOTE_FOR_PHOTOS) {
        onBoardingVotingView.onVoting(voted)
      }
    } else if (section is OnBoardingSection.ExpandedOnBoardingSection.VoteForExposure) {
      // Advances only when exactly five photos are voted. For example, the fifth vote moves past
      // DO_FIVE_VOTES and shows Done, while a fourth or sixth vote does not.
      if (onBoardingProcess.getCurrentStep()?.onBoardingStep == OnBoardingStep.DO_FIVE_VOTES && presenter.getAmountOfVotedPhotos() == 5) {
        processOnBoarding()

        binding.tvDone.isVisible = true
      } else if (fullExposure) {
        // This DONE_VOTING tooltip is built locally and is not taken from onBoardingProcess, so
        // showing it does not advance the process.
        val step = OnBoarding(
          onBoardingStepType = OnBoardingDisplayType.TOOLTIP,
          onBoardingStep = OnBoardingStep.DONE_VOTING,
        )

        onBoardingProvider.show(
          context,
          step,
          getOnBoardingViewProvider(step.onBoardingStep),
          childFragmentManager,
          object : OnBoardingProvider.Listener {
            override fun onOkCLicked() {
              // Confirming this tooltip behaves like tapping Done.
              callback.onDoneClick()
            }
          },
        )
      }
    }
  }

}
