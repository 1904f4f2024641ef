/*
 * Shows a list of open challenges for an anonymous user, each row drawn by an
 * AnonymousChallengeView with an explore label. The caller fills items, and RecyclerView then asks
 * for the count, creates holders from item_anonymous_discover_challenge and binds each position to
 * its challenge. Each holder also acts as an OnBoardingViewProvider, giving onboarding code the
 * view to point at for three steps.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.views.AnonymousChallengeView
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.models.OpenChallenge

import app.shared.domain.model.challenge.types.OnBoardingStep

import kotlinx.android.extensions.LayoutContainer

class AnonymousDiscoverChallengesAdapter :
    RecyclerView.Adapter<AnonymousDiscoverChallengesAdapter.AnonymousDiscoverChallengeViewHolder>() {
    /**
     * Read only when counting and binding. Assigning a new list does not refresh the RecyclerView
     * by itself, so the caller has to notify the adapter after replacing it.
     */
    var items: List<OpenChallenge> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: AnonymousDiscoverChallengeViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnonymousDiscoverChallengeViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row root's layout params are resolved.
        return AnonymousDiscoverChallengeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_anonymous_discover_challenge, parent, false)
        )
    }

    class AnonymousDiscoverChallengeViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer, OnBoardingViewProvider {

        fun bind(challenge: OpenChallenge) {
            containerView.findViewById<AnonymousChallengeView>(R.id.anonymousChallengeView).setAnonymousChallenge(
                AnonymousChallengeView.AnonymousChallenge(
                    challenge,
                    R.string.anonymous_challenge_explore,
                    true
                )
            )
        }

        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
            // Only PHOTO_CHALLENGE, CHALLENGE_FORMAT and EXPLORE_CHALLENGE have an anchor here.
            // Any other step throws IllegalStateException, so callers must ask this row only for
            // those three.
            return when (onBoardingStep) {
                OnBoardingStep.PHOTO_CHALLENGE -> containerView.findViewById<View>(R.id.separator)
                OnBoardingStep.CHALLENGE_FORMAT -> containerView.findViewById<AppCompatTextView>(R.id.photosTextView)
                OnBoardingStep.EXPLORE_CHALLENGE -> containerView.findViewById<AppCompatButton>(R.id.button)
                else -> throw IllegalStateException("View doesn't support $onBoardingStep")
            }
        }
    }
}
