/*
 * Shows joined challenges in a RecyclerView and picks one of two row layouts for each item: closed
 * practice challenges get a completed row with a claim-rewards button, and every other challenge
 * gets a joined row with a photo, a countdown or rank, and an exposure meter. The adapter holds
 * the item list, the current onboarding section and the attached RecyclerView, and
 * onBindViewHolder hands the item and the section to the holder's bind. The joined holder also
 * answers onboarding anchor lookups by mapping steps to its child views. Claim-rewards clicks
 * travel from the completed row's lambda to the adapter's listener.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeFriendsView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.app.gsv2.utilities.extensions.visible
import com.welneria.app.util.GuruUtil
import com.welneria.app.types.ChallengeStatus
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge.view.*
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge_completed.view.avatarImageView
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge_completed.view.buttonClaimRewards
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge_completed.view.challengeFriendsView
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge_completed.view.congratsSubHeadlineTextView
import kotlinx.android.synthetic.main.item_anonymous_joined_challenge_completed.view.usernameTextView
import java.util.Date

class AnonymousJoinedChallengesAdapter :
    RecyclerView.Adapter<AnonymousJoinedChallengesAdapter.AnonymousChallengeViewHolder>() {

    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder switches on them; any value
         * other than VIEW_TYPE_COMPLETED_CHALLENGE gets the joined layout.
         */
        const val VIEW_TYPE_JOINED_CHALLENGE = 0
        const val VIEW_TYPE_COMPLETED_CHALLENGE = 1
        const val PRACTICE_CHALLENGE_EXPOSURE = 50
    }

    interface Listener {
        fun onClaimRewardsClicked()
    }

    /**
     * The click lambda reads this on every click, so a listener set after holders exist still
     * receives clicks; while it is null, clicks do nothing.
     */
    var listener: Listener? = null
    /**
     * Plain property with no custom setter, so assigning a new list does not refresh any rows by
     * itself.
     */
    var items: List<OpenChallenge> = emptyList()

    /**
     * Passed to every bind call, but only the joined holder's exposure meter reads it.
     */
    var currentSection: OnBoardingSection? = null

    /**
     * Kept so joined holders can return it from provideScrollableParent; it is cleared on detach.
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

    override fun getItemCount(): Int = items.size

    /**
     * For example, a CLOSED practice challenge gets the completed row, while a CLOSED non-practice
     * challenge or an open practice challenge gets the joined row.
     */
    override fun getItemViewType(position: Int): Int {
        val challenge = items[position]
        return if (challenge.status == ChallengeStatus.CLOSED && challenge.isPractice) {
            VIEW_TYPE_COMPLETED_CHALLENGE
        } else {
            VIEW_TYPE_JOINED_CHALLENGE
        }
    }

    override fun onBindViewHolder(holder: AnonymousChallengeViewHolder, position: Int) {
        holder.bind(items[position], currentSection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnonymousChallengeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_COMPLETED_CHALLENGE -> {
                val layout = R.layout.item_anonymous_joined_challenge_completed
                val view = inflater.inflate(layout, parent, false)
                AnonymousCompletedChallengeViewHolder(view, onClaimRewardsClick = {
                    listener?.onClaimRewardsClicked()
                })
            }
            else -> {
                val layout = R.layout.item_anonymous_joined_challenge
                val view = inflater.inflate(layout, parent, false)
                // Each holder takes the adapter's recyclerView value at creation time, so it is
                // null if the holder is created before the adapter is attached.
                AnonymousJoinedChallengeViewHolder(view, recyclerView)
            }
        }
    }

    class AnonymousJoinedChallengeViewHolder(
        val containerView: View,
        private val recyclerView: RecyclerView?,
    ) : AnonymousChallengeViewHolder(containerView), OnBoardingViewProvider {

        /**
         * One timer per holder; it is cancelled before being replaced and on window detach, so a
         * recycled row never has two timers writing to the same text view.
         */
        private var countDownTimer: CountDownTimer? = null

        /**
         * Remembered so that reattaching the row can restart the countdown that detaching
         * cancelled.
         */
        private var boundChallenge: OpenChallenge? = null

        init {
            containerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Only non-practice challenges restart the timer, because practice rows show a
                    // rank in the same text view.
                    boundChallenge?.takeIf { !it.isPractice }?.let { bindTimeLeft(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    countDownTimer?.cancel()
                }
            })
        }

        override fun bind(
            challenge: OpenChallenge,
            section: OnBoardingSection?,
        ) {
            boundChallenge = challenge
            with(containerView) {
                titleTextView.text = challenge.title

                ivFirstChallenge.isVisible = challenge.isPractice

                val imageUrl = GuruUtil.getImageUrl(
                    challenge.memberId,
                    challenge.imageId,
                    800,
                    false
                )

                imageView.loadImage(
                    url = imageUrl,
                    centerCrop = true
                )

                // Uses the last ranking entry; if ranking or entries is null or empty, photoView
                // keeps whatever an earlier binding put there.
                challenge.ranking?.entries?.lastOrNull()?.let { entry ->
                    photoView.setPhoto(
                        rankingEntry = entry,
                        transformations = listOf(
                            RoundedCornersTransformation(
                                itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            ),
                            PhotoMaskTransformation(
                                ContextCompat.getDrawable(itemView.context, R.drawable.view_single_photo_mask)
                            )
                        ),
                        imageSize = 800
                    )
                }

                // A recycled holder may still run a timer from a non-practice challenge, and that
                // timer would overwrite the rank text unless it is cancelled here.
                if (challenge.isPractice) {
                    countDownTimer?.cancel()
                    bindRank(challenge)
                } else {
                    bindTimeLeft(challenge)
                }

                bindExposureMeter(challenge, section)
            }
        }

        private fun bindRank(challenge: OpenChallenge) {
            with(containerView) {
                endsTextView.text = itemView.context?.getString(R.string.on_boarding_your_rank_title)

                // The rank is taken from the last ranking entry, passed through orZero in case
                // there is none.
                endsValueTextView.text = challenge.ranking?.entries?.lastOrNull()?.rank.orZero().toString()
                endsValueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_60))
            }
        }

        private fun bindTimeLeft(challenge: OpenChallenge) {
            countDownTimer?.cancel()

            // The remaining time in milliseconds is closeTime minus now; for example, a close time
            // ten minutes ahead gives 600000.
            countDownTimer = ChallengeCountDownTimer(
                containerView.endsValueTextView,
                itemView.context.resources,
                challenge.closeTime - Date().time,
                ContextCompat.getColor(itemView.context, R.color.blue_2),
                ContextCompat.getColor(itemView.context, android.R.color.holo_red_light),
            ).apply {
                start()
            }
        }

        private fun bindExposureMeter(
            challenge: OpenChallenge,
            section: OnBoardingSection?,
        ) {
            // For non-practice challenges the meter is left untouched, so a recycled view keeps
            // its previous value.
            if (challenge.isPractice) {
                with(containerView.fillMeterView) {
                    // The PracticeChallengeJoined section forces the meter to 0; any other section
                    // reads the stored practice exposure, which defaults to 0.
                    val exposure = if (section is OnBoardingSection.NewOnBoardingSection.PracticeChallengeJoined) 0
                    else {
                        val sharedPreferences =
                            itemView.context.getSharedPreferences("WelneRia.data", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        sharedPreferences.getInt("practice_voting_exposure", 0)
                    }
                    setExposureMeter(exposure)
                }
            }
        }

        /**
         * Only the listed steps have anchors, and any other step throws IllegalStateException, so
         * the onboarding flow must ask this holder only for these steps.
         */
        override fun provideAnchorView(onBoardingStep: OnBoardingStep): View {
            return when (onBoardingStep) {
                OnBoardingStep.PHOTO_COOL -> containerView.photoView
                OnBoardingStep.RANKING, OnBoardingStep.OTHER_PHOTOGRAPHERS_VOTED -> containerView.rankingButton
                OnBoardingStep.GET_BONUS_EXPOSURE -> containerView.exposureMeterContainer
                OnBoardingStep.GET_BONUS_EXPOSURE_WHILE_VOTING, OnBoardingStep.VOTE -> containerView.voteButton
                else -> throw IllegalStateException("Unsupported $onBoardingStep")
            }
        }

        /**
         * Returns the RecyclerView captured when the holder was created, which may be null even
         * while the adapter is attached.
         */
        override fun provideScrollableParent(onBoardingStep: OnBoardingStep): ViewGroup? {
            return recyclerView
        }
    }

    class AnonymousCompletedChallengeViewHolder(
        val containerView: View,
        val onClaimRewardsClick: () -> Unit,
    ) : AnonymousChallengeViewHolder(containerView) {

        override fun bind(
            challenge: OpenChallenge,
            section: OnBoardingSection?,
        ) {
            // The three bind helpers write to separate views, so their order does not matter.
            bindChallenge(challenge)
            bindGuruInfo(challenge)
            bindChallengeFriends(challenge)

            with(containerView) {
                // The click listener is set again on every bind and forwards to the lambda built
                // in onCreateViewHolder.
                buttonClaimRewards.setOnClickListener {
                    onClaimRewardsClick()
                }
            }
        }

        private fun bindChallenge(challenge: OpenChallenge) {
            with(containerView) {
                val imageUrl = GuruUtil.getImageUrl(
                    challenge.memberId,
                    challenge.imageId,
                    800,
                    false
                )

                imageView.loadImage(
                    url = imageUrl,
                    centerCrop = true
                )

                ivFirstChallenge.isVisible = challenge.isPractice

                // The sub-headline formats the rank of the last ranking entry into its string, run
                // through orZero in case there is none.
                congratsSubHeadlineTextView.text =
                    congratsSubHeadlineTextView.context?.getString(
                        R.string.anonymous_joined_challenge_completed_sub_headline,
                        challenge.ranking?.entries?.lastOrNull()?.rank.orZero().toString()
                    )
            }
        }

        private fun bindGuruInfo(challenge: OpenChallenge) {
            with(containerView) {
                // When guru is null, the avatar and the username are left as an earlier binding
                // set them.
                challenge.guru?.let { guru ->
                    if (guru.avatar.isNotEmpty()) {
                        avatarImageView.loadImage(
                            url = guru.avatar,
                        )
                    }

                    usernameTextView.text =
                        usernameTextView.context.getString(R.string.anonymous_joined_challenge_guru_by_format,
                            guru.name)
                }
            }
        }

        private fun bindChallengeFriends(challenge: OpenChallenge) {
            // Friends are set only when there is a member; a null friends list becomes an empty
            // list, and the total is the challenge's player count.
            challenge.member?.let { member ->
                with(containerView) {
                    challengeFriendsView.setChallengeFriends(
                        challengeFriends = ChallengeFriendsView.ChallengeFriends(
                            friends = member.friends ?: emptyList(),
                            total = challenge.players
                        )
                    )
                }
            }

            // Visibility is set on every bind, even with no member, so a recycled row hides the
            // friends view instead of showing stale friends.
            with(containerView) {
                challengeFriendsView.visible(
                    visible = challenge.member != null
                )
            }
        }
    }

    /**
     * A shared base type lets onBindViewHolder call bind the same way for both row types.
     */
    abstract class AnonymousChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(challenge: OpenChallenge, section: OnBoardingSection?)
    }
}
