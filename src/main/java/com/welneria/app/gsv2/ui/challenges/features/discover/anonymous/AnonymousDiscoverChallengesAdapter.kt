/*
 * Shows a list of open challenges, each row rendered by an AnonymousChallengeView, and lets
 * onboarding code locate views inside a row. The adapter remembers the RecyclerView it is attached
 * to and hands that reference to each holder when the holder is created. Each bind passes the
 * row's challenge and the current listener to the view. The holder's provider methods return the
 * view to anchor, the view to highlight and the scrollable parent for a given onboarding step.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.AnonymousChallengeView
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge

class AnonymousDiscoverChallengesAdapter : RecyclerView.Adapter<AnonymousDiscoverChallengesAdapter.AnonymousDiscoverChallengeViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView, so the caller must trigger a refresh
     * after setting it.
     */
    var items: List<OpenChallenge> = emptyList()

    override fun getItemCount() = items.size
    /**
     * Set on attach and cleared on detach, so it is null whenever the adapter is not attached.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Read at each bind, so a new listener only reaches rows bound after it is set.
     */
    var listener: AnonymousChallengeView.Listener? = null

    override fun onBindViewHolder(
        holder: AnonymousDiscoverChallengeViewHolder,
        position: Int
    ) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnonymousDiscoverChallengeViewHolder =
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_anonymous_discover_challenge,
            parent,
            false
        ).run {
            // The holder keeps the RecyclerView reference it received here, even after the adapter
            // is detached.
            AnonymousDiscoverChallengeViewHolder(
                this,
                recyclerView
            )
        }

    class AnonymousDiscoverChallengeViewHolder(
        val containerView: View,
        private val recyclerView: RecyclerView?
    ) : RecyclerView.ViewHolder(containerView), OnBoardingViewProvider {

        fun bind(challenge: OpenChallenge, listener: AnonymousChallengeView.Listener?) {
            // Practice challenges get the practice button text, and every other type gets the
            // explore text; the photo badge is always shown.
            containerView.findViewById<AnonymousChallengeView>(R.id.anonymousChallengeView)
                .setAnonymousChallenge(
                    AnonymousChallengeView.AnonymousChallenge(
                        challenge,
                        buttonTextId = if (challenge.type == ChallengeType.Practice) {
                            R.string.anonymous_challenge_practice
                        } else {
                            R.string.anonymous_challenge_explore
                        },
                        showPhotoChallengeBadge = true,
                        listener = listener
                    )
                )
        }

        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
            // Branches on the step's position in the enum
            return when (onBoardingStep.ordinal) {
                // Ordinals 4 and 24 both anchor to the same button, and any ordinal not listed
                // throws, so reordering the enum changes which step maps to which view.
                4 ->
                    containerView.findViewById<AppCompatButton>(R.id.button)

                23 ->
                    containerView.findViewById<AppCompatTextView>(R.id.photosTextView)

                21 ->
                    containerView.findViewById<View>(R.id.separator)

                24 ->
                    containerView.findViewById<AppCompatButton>(R.id.button)

                else -> throw IllegalStateException("View doesn't support $onBoardingStep")
            }
        }

        override fun provideHighlightView(onBoardingStep: OnBoardingStep): View? {
            return when (onBoardingStep) {
                // Only this step has a highlight view; every other step returns null.
                OnBoardingStep.DISCOVER_PRACTICE_CHALLENGE ->
                    containerView.findViewById<AppCompatButton>(R.id.button)

                else -> null
            }
        }

        override fun provideScrollableParent(onBoardingStep: OnBoardingStep): ViewGroup? {
            // Returns the same parent for every step, which is null if the holder was created
            // while the adapter was detached.
            return recyclerView
        }
    }
}
