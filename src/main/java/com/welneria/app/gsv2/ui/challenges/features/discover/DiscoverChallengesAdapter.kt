/*
 * A RecyclerView adapter that shows a discover list made of open challenges, upcoming challenges,
 * an upcoming-section header and a filter-applied row. The items list supplies the row count, and
 * each Item's Type ordinal is used as the view type, so onCreateViewHolder and onBindViewHolder
 * branch on the same values. Each open-challenge row runs a countdown timer, and the adapter keeps
 * every open holder it creates in a set so those timers can be cancelled on recycle or detach.
 * User actions go out through Listener, the key price comes from Provider, and isHeader tells the
 * sticky decoration which rows are headers.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.FilterAppliedViewHolder
import com.welneria.app.gsv2.ui.challenges.features.common.showMaxPhotoToSubmit
import com.welneria.app.gsv2.ui.common.views.helpers.StickyItemDecoration
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.app.gsv2.utilities.setMargins
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.domain.features.challenges.models.OpenChallenge
import kotlinx.android.synthetic.main.item_discover_challenges_open.view.*
import kotlinx.android.synthetic.main.item_discover_challenges_upcoming.view.*
import kotlinx.android.synthetic.main.item_discover_challenges_upcoming_header.view.*
import java.util.Date

/**
 * Implements StickyHeaderListener so a StickyItemDecoration can ask, per position, whether a row
 * is a header.
 */
class DiscoverChallengesAdapter(
    private val listener: Listener,
    private val provider: Provider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyItemDecoration.StickyHeaderListener {

    /**
     * Every callback fires from a click listener set during binding, except onChallengeEnded,
     * which fires when an open row's countdown finishes.
     */
    interface Listener {
        fun onDetailsClicked(challenge: OpenChallenge)
        fun onGuruClicked(userId: String)
        fun onJoinClicked(challenge: OpenChallenge)
        fun onTeamMatchClicked()
        fun onChallengeEnded(challenge: OpenChallenge)
        fun onUpcomingInfoClicked()
    }

    /**
     * Asked once on every open-challenge bind for the key amount shown on the locked badge.
     */
    interface Provider {
        fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Int
    }

    /**
     * challenge is null for header and filter rows, and challengeFilterOption is only read for
     * FILTER_APPLIED rows.
     */
    data class Item(
        val type: Type,
        val challenge: OpenChallenge?,
        val challengeFilterOption: ChallengeFilterOption? = null
    ) {
        /**
         * The ordinal of each constant is the RecyclerView view type, so OPEN_CHALLENGE is 0 and
         * FILTER_APPLIED is 3.
         */
        enum class Type {
            OPEN_CHALLENGE,
            UPCOMING_CHALLENGE,
            UPCOMING_CHALLENGE_HEADER,
            FILTER_APPLIED
        }
    }

    /**
     * A plain var with no custom setter, so assigning a new list does not notify the RecyclerView
     * and the caller must do that itself.
     */
    var items = listOf<Item>()

    /**
     * Filled from each OpenChallengeViewHolder's init and emptied only on detach, so it also holds
     * holders sitting in the recycled pool.
     */
    private val openChallengeHolders = mutableSetOf<OpenChallengeViewHolder>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, an UPCOMING_CHALLENGE item returns 1, which onCreateViewHolder maps back to the
     * upcoming layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    /**
     * Only UPCOMING_CHALLENGE_HEADER rows count as headers, so just that header sticks.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return items[itemPosition].type == Item.Type.UPCOMING_CHALLENGE_HEADER
    }

    /**
     * Stops the countdown when the row goes to the pool, so it stops writing to the TextView and
     * cannot report the end of a challenge the row no longer shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? OpenChallengeViewHolder)?.cancelTimer()
    }

    /**
     * Cancels every live timer once the adapter leaves the RecyclerView, then forgets the holders,
     * since they are no longer used.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        openChallengeHolders.forEach { it.cancelTimer() }
        openChallengeHolders.clear()
    }

    /**
     * A null challenge reaches the bind methods unchanged, and they then leave the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Item.Type.OPEN_CHALLENGE.ordinal ->
                (holder as OpenChallengeViewHolder).bind(items[position].challenge)
            Item.Type.UPCOMING_CHALLENGE.ordinal ->
                (holder as UpcomingChallengeViewHolder).bind(items[position].challenge)
            Item.Type.UPCOMING_CHALLENGE_HEADER.ordinal ->
                (holder as UpcomingChallengeHeaderViewHolder).bind()
            Item.Type.FILTER_APPLIED.ordinal -> {
                (holder as FilterAppliedViewHolder).bind(
                    items[position].challengeFilterOption
                )
            }
        }
    }

    /**
     * Each layout is inflated with attachToRoot false because the RecyclerView attaches the view
     * itself; a view type outside the four ordinals throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Item.Type.OPEN_CHALLENGE.ordinal -> OpenChallengeViewHolder(inflater.inflate(R.layout.item_discover_challenges_open, parent, false))
            Item.Type.UPCOMING_CHALLENGE.ordinal -> UpcomingChallengeViewHolder(inflater.inflate(R.layout.item_discover_challenges_upcoming, parent, false))
            Item.Type.UPCOMING_CHALLENGE_HEADER.ordinal -> UpcomingChallengeHeaderViewHolder(
                inflater.inflate(
                    R.layout.item_discover_challenges_upcoming_header,
                    parent,
                    false
                )
            )
            Item.Type.FILTER_APPLIED.ordinal -> FilterAppliedViewHolder(
                inflater.inflate(
                    R.layout.item_filter_applied,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown view type.")
        }
    }

    /**
     * Being inner, each holder can reach listener, provider and openChallengeHolders, and it
     * registers itself in the set as soon as it is built.
     */
    inner class OpenChallengeViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        /**
         * Non-null from bindTimeLeft until cancelTimer runs on recycle or detach.
         */
        private var countDownTimer: CountDownTimer? = null

        init {
            openChallengeHolders.add(this)
        }

        fun cancelTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        /**
         * The label joins the two badge strings with a space, so badgeLeft "A" and badgeRight "B"
         * show as "A B".
         */
        private fun bindExhibition(challenge: OpenChallenge) {
            if (challenge.isExhibitionChallengeType) {
                containerView.exhibitionGroup.visibility = View.VISIBLE
                containerView.exhibitionTextView.text = "%s %s".format(challenge.badgeLeft, challenge.badgeRight)
            } else {
                containerView.exhibitionGroup.visibility = View.GONE
            }
        }

        /**
         * Listeners, image and text are cleared first so a recycled row never keeps the previous
         * challenge's guru when the new one has none.
         */
        private fun bindGuruInfo(challenge: OpenChallenge) {
            containerView.avatarImageView.setOnClickListener(null)
            containerView.usernameTextView.setOnClickListener(null)
            containerView.avatarImageView.setImageDrawable(null)
            containerView.usernameTextView.text = ""
            // Nothing else runs when the challenge has no guru.
            challenge.guru?.run {
                containerView.avatarImageView.setOnClickListener { listener.onGuruClicked(id) }
                containerView.usernameTextView.setOnClickListener { listener.onGuruClicked(id) }
                if (!TextUtils.isEmpty(avatar)) {
                    containerView.avatarImageView.loadImage(avatar, dontAnimate = false)
                }
                containerView.usernameTextView.text = itemView.context.getString(R.string.suggested_challenge_guru_by_format, name)
            }
        }

        /**
         * The button stays clickable in both states; only its icon and text change, with the
         * locked state showing the lock icon and the badge text.
         */
        private fun bindJoinButton(challenge: OpenChallenge) {
            containerView.joinButton.run {
                setOnClickListener { listener.onJoinClicked(challenge) }
                if (challenge.isCanJoinOrSubmit) {
                    icon = null
                    text = itemView.context.getString(R.string.discover_challenge_open_join)
                } else {
                    icon = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_challenge_lock
                    )
                    text = "%s %s".format(challenge.badgeLeft, challenge.badgeRight)
                }
            }
            // Badge visibility follows isLockedByTime alone, not isCanJoinOrSubmit, and the key
            // amount is set even when the badge is hidden.
            containerView.lockedBadgeView.run {
                visibility = if (challenge.isLockedByTime) View.VISIBLE else View.GONE
                setKeysAmount(provider.getKeyPriceToSubmitChallenge(challenge))
            }
        }

        private fun bindTeamMatch(isTeamMatch: Boolean) {
            // The click listener is set even when the group is hidden.
            containerView.teamMatchBackground.setOnClickListener { listener.onTeamMatchClicked() }
            containerView.teamMatchGroup.visibility =
                if (isTeamMatch) View.VISIBLE else View.GONE
        }

        /**
         * The duration is closeTime minus the current time in milliseconds, so a challenge closing
         * 90,000 ms from now starts a 90-second countdown.
         */
        private fun bindTimeLeft(challenge: OpenChallenge) {
            val countDownListener = object : ChallengeCountDownTimer.Listener {
                override fun onTimerFinished() {
                    listener.onChallengeEnded(challenge)
                }
            }
            // The old timer is cancelled before a new one is made, otherwise two timers would
            // write to the same TextView after a rebind.
            countDownTimer?.cancel()
            countDownTimer = ChallengeCountDownTimer(
                containerView.endsValueTextView,
                itemView.context.resources,
                (challenge.closeTime - Date().time),
                ContextCompat.getColor(itemView.context, R.color.grey_80),
                ContextCompat.getColor(itemView.context, android.R.color.holo_red_light),
                countDownListener
            ).also { it.start() }
        }

        /**
         * GuruUtil formats the raw vote count into the displayed text.
         */
        private fun bindVotes(challenge: OpenChallenge) {
            containerView.totalVotesValueTextView.text = GuruUtil.getVotesText(
                itemView.context,
                challenge.votes
            )
        }

        /**
         * Builds an 800-sized image URL from the image's memberId and the imageId, then runs the
         * sub-binders, which each reset or overwrite their own views.
         */
        fun bind(challenge: OpenChallenge?) {
            challenge?.run {
                val imageUrl = GuruUtil.getImageUrl(
                    image.memberId,
                    imageId,
                    800,
                    false
                )
                containerView.imageView.loadImage(imageUrl, dontAnimate = false)
                containerView.viewCardBorders.visibility =
                    if (isBattleChallengeType) View.VISIBLE else View.GONE
                containerView.titleTextView.text = title
                containerView.contentTextView.setText(welcomeMessage)
                // The click passes this exact challenge, captured at bind time, so a later rebind
                // replaces the listener.
                containerView.detailsContainer.setOnClickListener { listener.onDetailsClicked(this) }

                bindJoinButton(this)
                // Restarts the countdown on every bind, using the time left at that moment.
                bindTimeLeft(this)
                bindTeamMatch(isMatch)
                containerView.challengeLeftBadgeImageViewCv.set(this)
                // Battle challenges get a larger offset for the left badge
                containerView.challengeLeftBadgeImageViewCv.setMargins(
                    top = if (isBattleChallengeType) 15 else 12
                )

                containerView.challengeRightBadgeView.showMaxPhotoToSubmit(
                    maxPhotoSubmits,
                    type
                )

                bindExhibition(this)
                bindGuruInfo(this)
                bindVotes(this)
            }
        }
    }

    /**
     * Upcoming rows have no timer, votes or join button, so they are not tracked in
     * openChallengeHolders and need no cleanup.
     */
    inner class UpcomingChallengeViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        private fun bindExhibition(challenge: OpenChallenge) {
            if (challenge.isExhibitionChallengeType) {
                containerView.upcomingExhibitionGroup.visibility = View.VISIBLE
                containerView.upcomingExhibitionTextView.text = "%s %s".format(challenge.badgeLeft, challenge.badgeRight)
            } else {
                containerView.upcomingExhibitionGroup.visibility = View.GONE
            }
        }

        /**
         * Cleared first for the same reason as in the open row, so a recycled row drops any
         * previous guru.
         */
        private fun bindGuruInfo(challenge: OpenChallenge) {
            containerView.upcomingAvatarImageView.setOnClickListener(null)
            containerView.upcomingUsernameTextView.setOnClickListener(null)
            containerView.upcomingAvatarImageView.setImageDrawable(null)
            containerView.upcomingUsernameTextView.text = ""
            challenge.guru?.run {
                containerView.upcomingAvatarImageView.setOnClickListener { listener.onGuruClicked(id) }
                containerView.upcomingUsernameTextView.setOnClickListener { listener.onGuruClicked(id) }
                if (!TextUtils.isEmpty(avatar)) {
                    containerView.upcomingAvatarImageView.loadImage(avatar, dontAnimate = false)
                }
                containerView.upcomingUsernameTextView.text = itemView.context.getString(
                    R.string.suggested_challenge_guru_by_format,
                    name
                )
            }
        }

        /**
         * Unlike the open row, the image URL here uses the challenge's own memberId rather than
         * image.memberId.
         */
        fun bind(challenge: OpenChallenge?) {
            challenge?.run {
                containerView.upcomingViewCardBorders.visibility =
                    if (isBattleChallengeType) View.VISIBLE else View.GONE
                val imageUrl = GuruUtil.getImageUrl(
                    memberId,
                    imageId,
                    800,
                    false
                )
                containerView.upcomingImageView.loadImage(imageUrl, dontAnimate = false)
                containerView.upcomingTitleTextView.text = title
                containerView.upcomingContentTextView.setText(welcomeMessage)
                containerView.upcomingDetailsContainer.setOnClickListener { listener.onDetailsClicked(this) }

                containerView.upcomingChallengeLeftBadgeImageViewCv.set(challenge)
                // Battle challenges get a larger offset for the left badge
                containerView.upcomingChallengeLeftBadgeImageViewCv.setMargins(
                    top = if (isBattleChallengeType) 15 else 12
                )
                containerView.upcomingChallengeRightBadgeView.showMaxPhotoToSubmit(
                    maxPhotoSubmits,
                    type
                )

                bindExhibition(this)
                bindGuruInfo(this)
            }
        }

    }

    /**
     * The header only wires the info icon; it holds no challenge data.
     */
    inner class UpcomingChallengeHeaderViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        /**
         * Called on every bind, so the listener is simply set again each time.
         */
        fun bind() {
            containerView.infoImageView.setOnClickListener { listener.onUpcomingInfoClicked() }
        }

    }

}
