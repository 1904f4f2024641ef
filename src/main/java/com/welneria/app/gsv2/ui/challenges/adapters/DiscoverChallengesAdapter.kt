/*
 * Feeds a RecyclerView of discover-challenge rows: open challenges, upcoming challenges, an
 * upcoming section header and an applied-filter row, chosen per row by the Item type. Each item's
 * enum ordinal is its view type, so getItemViewType, onCreateViewHolder and onBindViewHolder all
 * branch on the same numbers and must stay in step. Holders read their data from the shared items
 * list by position, report taps and countdown ends through Listener, and ask Provider for the key
 * price on locked open challenges. Each open-challenge holder owns one countdown timer, which is
 * cancelled before a rebind starts a new one and again when the holder is recycled.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.showMaxPhotoToSubmit
import com.welneria.app.gsv2.ui.challenges.views.ChallengeContentTextView
import com.welneria.app.gsv2.ui.challenges.views.ChallengeLeftBadgeImageViewCv
import com.welneria.app.gsv2.ui.challenges.views.ChallengeRightBadgeView
import com.welneria.app.gsv2.ui.common.views.helpers.StickyItemDecoration
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.OpenChallenge
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.photo.models.Photo
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer
import app.shared.core.views.extensions.applyBadgeStyle
import app.shared.domain.challenges.filters.models.ChallengeFilterOption
import java.util.Date

/**
 * Also acts as the StickyItemDecoration header source, so the same items list answers both binding
 * and sticky-header queries.
 */
class DiscoverChallengesAdapter(
      private val listener: Listener,
      private val provider: Provider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyItemDecoration.StickyHeaderListener {

    /**
     * Assigning a new list calls no notify method here, so whoever replaces it must notify the
     * adapter afterwards or the RecyclerView keeps showing stale positions.
     */
    var items: List<Item> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * For example, an UPCOMING_CHALLENGE item returns 1 and a FILTER_APPLIED item returns 3.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder class for the same
     * ordinal. Challenge rows receive a nullable challenge, and the filter row receives only the
     * filter option.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Item.Type.OPEN_CHALLENGE.ordinal -> (holder as OpenChallengeViewHolder).bind(items[position].challenge)
            Item.Type.UPCOMING_CHALLENGE.ordinal -> (holder as UpcomingChallengeViewHolder).bind(items[position].challenge)
            Item.Type.UPCOMING_CHALLENGE_HEADER.ordinal -> (holder as UpcomingChallengeHeaderViewHolder).bind()
            Item.Type.FILTER_APPLIED.ordinal -> (holder as FilterAppliedViewHolder).bind(items[position].challengeFilterOption)
        }
    }

    /**
     * Views are inflated with attachToRoot false because the RecyclerView attaches item views
     * itself. A view type outside the four ordinals throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Item.Type.OPEN_CHALLENGE.ordinal -> {
                val view =
                        inflater.inflate(
                                R.layout.item_discover_challenges_open,
                                parent,
                                false
                        )
                OpenChallengeViewHolder(view)
            }
            Item.Type.UPCOMING_CHALLENGE.ordinal -> {
                val view =
                        inflater.inflate(
                                R.layout.item_discover_challenges_upcoming,
                                parent,
                                false
                        )
                UpcomingChallengeViewHolder(view)
            }
            Item.Type.UPCOMING_CHALLENGE_HEADER.ordinal -> {
                val view =
                        inflater.inflate(
                                R.layout.item_discover_challenges_upcoming_header,
                                parent,
                                false
                        )
                UpcomingChallengeHeaderViewHolder(view)
            }
            Item.Type.FILTER_APPLIED.ordinal -> {
                val view =
                        inflater.inflate(
                                R.layout.item_filter_applied,
                                parent,
                                false
                        )
                FilterAppliedViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown view type.")
        }
    }

    /**
     * Only the upcoming header row is reported as sticky. The position must index into items, or
     * the list lookup fails.
     */
    override fun isHeader(position: Int): Boolean {
        return items[position].type == Item.Type.UPCOMING_CHALLENGE_HEADER
    }

    /**
     * Stops an open row's countdown so a reused holder neither keeps updating its end-time text
     * nor fires onChallengeEnded for a challenge it no longer shows. The other holder types own no
     * timer, so the safe cast skips them.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? OpenChallengeViewHolder)?.countDownTimer?.cancel()
    }

    /**
     * Callbacks from the rows. onChallengeEnded is triggered by an open row's countdown finishing,
     * not by a tap, and onGuruClicked passes the guru's id.
     */
    interface Listener {
        fun onDetailsClicked(challenge: OpenChallenge)
        fun onJoinClicked(challenge: OpenChallenge)
        fun onTeamMatchClicked()
        fun onUpcomingInfoClicked()
        fun onChallengeEnded(challenge: OpenChallenge)
        fun onGuruClicked(guruId: String)
    }

    /**
     * Queried on every bind of an open challenge row to fill the locked badge's key count.
     */
    interface Provider {
        fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Int
    }

    /**
     * One list row. The two challenge types carry a challenge, the header carries neither field,
     * and the filter row carries challengeFilterOption.
     */
    data class Item(
            val type: Type,
            val challenge: OpenChallenge?,
            val challengeFilterOption: ChallengeFilterOption? = null
    ) {
        /**
         * Ordinals double as view types: 0 open, 1 upcoming, 2 header, 3 filter applied.
         */
        enum class Type {
            OPEN_CHALLENGE, UPCOMING_CHALLENGE, UPCOMING_CHALLENGE_HEADER, FILTER_APPLIED
        }
    }

    /**
     * Inner, so its click handlers and badges can reach the adapter's listener and provider.
     */
    inner class OpenChallengeViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The timer driving this row's end-time text. It is null until the first bind and replaced
         * on each later bind.
         */
        var countDownTimer: CountDownTimer? = null

        /**
         * Binds nothing when challenge is null. Otherwise it fills image, texts, badges and
         * listeners, then delegates the join button, countdown, team match, exhibition, guru and
         * votes parts to the helpers below.
         */
        fun bind(challenge: OpenChallenge?) {
            if (challenge != null) {
                val image: Photo = challenge.image
                // Unlike the upcoming row, the member id comes from the challenge's image rather
                // than from the challenge itself.
                val imageUrl = GuruUtil.getImageUrl(image.memberId, challenge.imageId, 800, false)

                containerView.findViewById<AppCompatImageView>(R.id.imageView).loadImage(imageUrl, centerCrop = true)
                // The card border is shown only for battle challenges.
                containerView.findViewById<View>(R.id.viewCardBorders).isVisible =
                    challenge.isBattleChallengeType
                containerView.findViewById<AppCompatTextView>(R.id.titleTextView).text =
                        challenge.title
                containerView.findViewById<ChallengeContentTextView>(R.id.contentTextView)
                        .setText(challenge.welcomeMessage)

                containerView.findViewById<View>(R.id.detailsContainer).setOnClickListener {
                    listener.onDetailsClicked(challenge)
                }

                bindJoinButton(challenge)
                // Restarts the countdown for this challenge, replacing any timer left from the
                // holder's previous binding.
                bindTimeLeft(challenge)
                bindTeamMatch(challenge.isMatch)
                containerView.findViewById<ChallengeLeftBadgeImageViewCv>(R.id.challengeLeftBadgeImageViewCv).set(challenge)

                // Badge text is 15 for battle challenges and 12 otherwise.
                containerView.findViewById<ChallengeLeftBadgeImageViewCv>(R.id.challengeLeftBadgeImageViewCv).applyBadgeStyle(
                    textSize = if(challenge.isBattleChallengeType) 15 else 12
                )

                // showMaxPhotoToSubmit is an extension applied to the right badge view, given the
                // photo limit and challenge type.
                containerView.findViewById<ChallengeRightBadgeView>(R.id.challengeRightBadgeView)
                    .apply {
                        showMaxPhotoToSubmit(
                            challenge.maxPhotoSubmits,
                            challenge.type
                        )
                    }
                bindExhibition(challenge)
                bindGuruInfo(challenge)
                bindVotes(challenge)
            }
        }

        private fun bindGuruInfo(challenge: OpenChallenge) {
            // Clearing first matters because holders are reused: a row that last showed a
            // challenge with a guru would otherwise keep that avatar, name and click target.
            containerView.findViewById<CircleImageView>(R.id.avatarImageView).setOnClickListener(null)
            containerView.findViewById<AppCompatTextView>(R.id.usernameTextView).setOnClickListener(null)
            containerView.findViewById<CircleImageView>(R.id.avatarImageView).setImageDrawable(null)
            containerView.findViewById<AppCompatTextView>(R.id.usernameTextView).text = ""
            // Without a guru the avatar, name and their click handlers stay cleared.
            val guru = challenge.guru ?: return
            containerView.findViewById<CircleImageView>(R.id.avatarImageView).setOnClickListener {
                listener.onGuruClicked(guru.id)
            }
            containerView.findViewById<AppCompatTextView>(R.id.usernameTextView)
                    .setOnClickListener {
                        listener.onGuruClicked(guru.id)
                    }
            // The avatar is loaded only when a non-empty URL is present. Otherwise the image view
            // stays cleared.
            if (!TextUtils.isEmpty(guru.avatar)) {
                containerView.findViewById<CircleImageView>(R.id.avatarImageView).loadImage(guru.avatar, centerCrop = true)
            }
            // The guru's name is placed into a formatted string resource rather than shown raw.
            containerView.findViewById<AppCompatTextView>(R.id.usernameTextView).text = containerView.context.getString(
                R.string.suggested_challenge_guru_by_format,
                guru.name)
        }

        /**
         * The vote count is turned into display text by GuruUtil using the item's context.
         */
        private fun bindVotes(challenge: OpenChallenge) {
            val votes = challenge.votes
            containerView.findViewById<AppCompatTextView>(R.id.totalVotesValueTextView).text =
                GuruUtil.getVotesText(itemView.context, votes)
        }

        /**
         * The exhibition group is shown only for exhibition challenges. Its text joins the two
         * badges with one space, so badgeLeft "A" and badgeRight "B" give "A B".
         */
        private fun bindExhibition(challenge: OpenChallenge) {
            if (!challenge.isExhibitionChallengeType) {
                containerView.findViewById<Group>(R.id.exhibitionGroup).visibility =
                    View.GONE
            } else {
                containerView.findViewById<Group>(R.id.exhibitionGroup).visibility =
                    View.VISIBLE
                containerView.findViewById<AppCompatTextView>(R.id.exhibitionTextView).text =
                    java.lang.String.format(
                        "%s %s", challenge.badgeLeft, challenge.badgeRight
                    )
            }
        }

        /**
         * The click listener is set whether or not the challenge can be joined, so the listener
         * receives taps on locked challenges too.
         */
        private fun bindJoinButton(challenge: OpenChallenge) {
            containerView.findViewById<MaterialButton>(R.id.joinButton).setOnClickListener {
                listener.onJoinClicked(challenge)
            }
            // When joining or submitting is not allowed, the button gets a lock icon and shows the
            // two badges instead of the join label.
            containerView.findViewById<MaterialButton>(R.id.joinButton).icon = if (challenge.isCanJoinOrSubmit) null else containerView.context.getDrawable(
                R.drawable.ic_challenge_lock)
            containerView.findViewById<MaterialButton>(R.id.joinButton).text = if (challenge.isCanJoinOrSubmit) containerView.context.getString(R.string.discover_challenge_open_join) else java.lang.String.format(
                "%s %s",
                challenge.badgeLeft,
                challenge.badgeRight
            )
            // The key badge is visible only for challenges locked by time, but its key amount is
            // set on every bind.
            containerView.findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView).visibility = if (challenge.isLockedByTime) View.VISIBLE else View.GONE
            containerView.findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView)
                .setKeysAmount(provider.getKeyPriceToSubmitChallenge(challenge))
        }

        /**
         * Team-match taps always go to the listener, while the group's visibility follows isMatch.
         */
        private fun bindTeamMatch(isMatch: Boolean) {
            containerView.findViewById<View>(R.id.teamMatchBackground).setOnClickListener {
                listener.onTeamMatchClicked()
            }
            containerView.findViewById<Group>(R.id.teamMatchGroup).visibility = if (isMatch) View.VISIBLE else View.GONE
        }

        /**
         * Remaining time is closeTime minus the current time in milliseconds. For example, a
         * challenge closing ten minutes from now gives 600000. The grey and red colours are handed
         * to the timer together with a listener that reports the challenge as ended when the timer
         * finishes.
         */
        private fun bindTimeLeft(challenge: OpenChallenge) {
            val timerListener: ChallengeCountDownTimer.Listener =
                object : ChallengeCountDownTimer.Listener {
                    override fun onTimerFinished() {
                        listener.onChallengeEnded(challenge)
                    }
                }

            // Cancelling before replacing keeps two timers from writing to the same text view and
            // from both reporting an end.
            countDownTimer?.cancel()
            countDownTimer = ChallengeCountDownTimer(
                    containerView.findViewById(R.id.endsValueTextView),
                    itemView.context.resources,
                    challenge.closeTime - Date().time,
                    ContextCompat.getColor(itemView.context, R.color.grey_80),
                    ContextCompat.getColor(
                            itemView.context,
                            android.R.color.holo_red_light
                    ),
                    timerListener
            ).also {
                // The new timer starts immediately and is kept in countDownTimer so onViewRecycled
                // can cancel it.
                it.start()
            }
        }
    }

    /**
     * Shows a challenge that has not opened yet. It has the same image, texts, badges, exhibition
     * and guru parts as the open row, but no join button, countdown, team match or votes.
     */
    inner class UpcomingChallengeViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Does nothing for a null challenge.
         */
        fun bind(challenge: OpenChallenge?) {
            if (challenge != null) {
                containerView.findViewById<View>(R.id.upcomingViewCardBorders).isVisible = challenge.isBattleChallengeType
                // Here the image URL uses the challenge's own memberId.
                val imageUrl = GuruUtil.getImageUrl(
                        challenge.memberId, challenge.imageId, 800, false
                )
                containerView.findViewById<AppCompatImageView>(R.id.upcomingImageView).loadImage(imageUrl, centerCrop = true)
                containerView.findViewById<AppCompatTextView>(R.id.upcomingTitleTextView).text =
                        challenge.title
                containerView.findViewById<ChallengeContentTextView>(R.id.upcomingContentTextView)
                        .setText(challenge.welcomeMessage)

                containerView.findViewById<View>(R.id.upcomingDetailsContainer)
                        .setOnClickListener {
                            listener.onDetailsClicked(challenge)
                        }

                containerView.findViewById<ChallengeLeftBadgeImageViewCv>(R.id.upcomingChallengeLeftBadgeImageViewCv)
                    .set(challenge)
                containerView.findViewById<ChallengeLeftBadgeImageViewCv>(R.id.upcomingChallengeLeftBadgeImageViewCv)
                    .applyBadgeStyle(
                        textSize = if(challenge.isBattleChallengeType) 15 else 12
                    )
                containerView.findViewById<ChallengeRightBadgeView>(R.id.upcomingChallengeRightBadgeView)
                        .apply {
                            showMaxPhotoToSubmit(
                                    challenge.maxPhotoSubmits,
                                    challenge.type
                            )
                        }
                bindExhibition(challenge)
                bindGuruInfo(challenge)
            }
        }

        /**
         * Same rule as the open row: visible only for exhibition challenges, with the two badges
         * joined by a space.
         */
        private fun bindExhibition(challenge: OpenChallenge) {
            if (challenge.isExhibitionChallengeType) {
                containerView.findViewById<Group>(R.id.upcomingExhibitionGroup).visibility = View.VISIBLE

                containerView.findViewById<AppCompatTextView>(R.id.upcomingExhibitionTextView).text = java.lang.String.format(
                    "%s %s",
                    challenge.badgeLeft,
                    challenge.badgeRight
                )
            } else {
                containerView.findViewById<Group>(R.id.upcomingExhibitionGroup).visibility = View.GONE
            }
        }

        /**
         * Resets the upcoming row's avatar and name before the guru check for the same reuse
         * reason as in the open row.
         */
        private fun bindGuruInfo(challenge: OpenChallenge) {
            containerView.findViewById<CircleImageView>(R.id.upcomingAvatarImageView).setOnClickListener(null)
            containerView.findViewById<AppCompatTextView>(R.id.upcomingUsernameTextView).setOnClickListener(null)
            containerView.findViewById<CircleImageView>(R.id.upcomingAvatarImageView).setImageDrawable(null)
            containerView.findViewById<AppCompatTextView>(R.id.upcomingUsernameTextView).text = ""
            // Without a guru the avatar, name and their click handlers stay cleared.
            val guru = challenge.guru ?: return
            containerView.findViewById<CircleImageView>(R.id.upcomingAvatarImageView).setOnClickListener {
                listener.onGuruClicked(guru.id)
            }
            containerView.findViewById<AppCompatTextView>(R.id.upcomingUsernameTextView).setOnClickListener {
                listener.onGuruClicked(guru.id)
            }
            if (!TextUtils.isEmpty(guru.avatar)) {
                containerView.findViewById<CircleImageView>(R.id.upcomingAvatarImageView).loadImage(guru.avatar, centerCrop = true)
            }
            containerView.findViewById<AppCompatTextView>(R.id.upcomingUsernameTextView).text = containerView.context.getString(
                R.string.suggested_challenge_guru_by_format,
                guru.name)
        }
    }

    /**
     * The header row only wires its info icon. Its pinning comes from isHeader matching
     * UPCOMING_CHALLENGE_HEADER.
     */
    inner class UpcomingChallengeHeaderViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind() {
            containerView.findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
                listener.onUpcomingInfoClicked()
            }
        }
    }
}
