/*
 * Turns the items list into RecyclerView rows. getItemViewType returns the row type's ordinal and
 * onCreateViewHolder maps it back, with several types sharing one holder, and onBindViewHolder
 * then chooses the bind by holder class. The completedChallengeExpanded set is the shared state
 * here: setData may clear it, every completed challenge row reads it for its see-more text and its
 * share call, and the see-more click toggles it and rebinds that row. StickyItemDecoration asks
 * isHeader which rows to pin, and setData does not notify the RecyclerView itself.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.common.views.helpers.StickyItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.welneria.app.R
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.FilterAppliedViewHolder
import com.welneria.app.gsv2.ui.challenges.features.common.views.BoostButtonCustomView
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeAchievementsView
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengePhotosView
import com.welneria.app.gsv2.ui.challenges.features.common.views.SuggestedPhotoRecyclerView
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.common.models.remote.Boost
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Popup
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.photo.models.Photo
import java.util.Date

/**
 * The rows of the joined challenges tab: the active/completed switch, headers, the member's joined,
 * calculating and completed challenges, suggested challenges, the invite row, the latest
 * achievements and content cards. The fragment builds [items] and calls [setData]; each row reports
 * its clicks to [listener] with the row's challenge.
 */
class JoinedChallengesAdapter(
    val listener: Listener,
    val provider: Provider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyItemDecoration.StickyHeaderListener {

    /**
     * Adapter positions index straight into this list. setData refills the same list object rather
     * than swapping in a new one.
     */
    val items = mutableListOf<Item>()

    /**
     * Only the suggested and completed headers pin as sticky. A position outside the list throws.
     */
    override fun isHeader(itemPosition: Int): Boolean =
        items[itemPosition].type == Item.Type.SUGGESTED_CHALLENGE_HEADER || items[itemPosition].type == Item.Type.COMPLETED_CHALLENGE_HEADER

    /** Ids of the completed challenges shown expanded (see SeeMoreLessListener). */
    val completedChallengeExpanded = mutableSetOf<Long>()

    /** A new list (newList true) also collapses the completed challenges; a next page keeps them. */
    fun setData(items: List<Item>, newList: Boolean = true) {
        // With newList false the expanded ids survive. For example, if the set holds 42 and a next
        // page arrives, challenge 42 still shows see less.
        if (newList) completedChallengeExpanded.clear()
        // Nothing here notifies the RecyclerView, so the caller has to report the change after
        // calling setData.
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * Each row reads only the fields for its type: challenge for challenge and suggested rows,
     * active for the tab, appliedFilter for the filter row, achievement for the latest
     * achievements and card for content cards.
     */
    data class Item(
        val type: Type,
        val challenge: OpenChallenge? = null,
        val active: Boolean = false,
        val appliedFilter: ChallengeFilterOption? = null,
        val showDivider: Boolean = false,
        val achievement: List<Achievement>? = null,
        val card: Card? = null
    ) {
        /**
         * The ordinal doubles as the view type. onCreateViewHolder recovers the Type with
         * values()[viewType], so both sides must use this same enum.
         */
        enum class Type {
            ACTIVE_COMPLETED_TAB,
            FILTER_APPLIED,
            JOINED_CHALLENGE_EMPTY_STATE,
            JOINED_CHALLENGE,
            JOINED_CHALLENGE_CALCULATING,
            SUGGESTED_CHALLENGE_HEADER,
            SUGGESTED_CHALLENGE,
            INVITE_FRIEND,
            COMPLETED_CHALLENGE_HEADER,
            COMPLETED_CHALLENGE_LATEST_ACHIEV,
            COMPLETED_CHALLENGE,
            CAPTIONED_CONTENT_CARD,
            BANNER_CONTENT_CARD,
            TEXT_ANNOUNCEMENT_CARD
        }
    }

    /**
     * Supplies what the rows can't hold themselves. The tab row subscribes to the completed-new
     * updates, and the challenge row hands this provider to the boost button.
     */
    interface Provider {
        fun getKeyPriceToBoostChallenge(): Int
        fun getKeyPriceToSubmitChallenge(challenge: OpenChallenge): Int
        val mixpanelAnalytics: MixpanelAnalytics
        fun subscribeToCompletedNew(update: (Boolean) -> Unit)
    }

    /**
     * Every click and timer event in the rows ends here. The adapter acts on none of them itself,
     * apart from the see-more toggle.
     */
    interface Listener {
        fun onActiveClicked()
        fun onCompletedClicked()
        fun onInviteFriendsClicked()
        fun onSuggestedInfoClicked()
        fun onSubmitSuggestedPhotoClicked(challenge: OpenChallenge, photos: List<Photo>)
        fun onJoinClicked(challenge: OpenChallenge, photos: List<Photo>)
        fun onFillClicked(challengeId: Long)
        fun onUploadPhotoClicked(challenge: OpenChallenge)
        fun onDetailsClicked(challenge: OpenChallenge)
        fun onShareClicked(challenge: OpenChallenge, expanded: Boolean)
        fun onRankingsClicked(challenge: OpenChallenge)
        fun onPhotoClicked(challenge: OpenChallenge, rankingEntry: RankingEntry)
        fun onPhotoClicked(challenge: OpenChallenge, photo: Photo)
        fun onSwapClicked(challenge: OpenChallenge)
        fun onSwapClicked(challenge: OpenChallenge, rankingEntry: RankingEntry)
        fun onSwapSuggestedImageClicked(challengeId: Long, prevImageId: String, newImageId: String, popup: Popup)
        fun onBoostClicked(openChallenge: OpenChallenge, boost: Boost, popup: Popup?)
        fun onBoostMissed(challengeId: Long)
        fun onCloseSuggestedChallengeClick(challenge: OpenChallenge)
        fun onSuspendedPhotoClicked(challenge: OpenChallenge, popup: Popup)
        fun onWarnedPhotoClicked(challenge: OpenChallenge, rankingEntry: RankingEntry, popup: Popup)
        fun onClosePopupClicked(challengeId: Long, popup: Popup)
        fun onClaimClicked(challenge: OpenChallenge)
        fun onViewAchievementsClicked(challenge: OpenChallenge)
        fun onSwapInfoClicked()
        fun onSwapSuggestionInfoClicked()
        fun onMissedBoostInfoClicked()
        fun onGuruClicked(userId: String)
        fun onExhibitionClicked(challenge: OpenChallenge)
        fun onCompletedChallengeTitleClicked(challenge: OpenChallenge)
        fun onChallengeEnded(challenge: OpenChallenge)
        fun onTeamMatchClicked()
        fun onVoteClicked(challengeId: Long)
        fun onDismissContentCardClicked(card: Card)
    }

    override fun getItemCount() = items.size

    /**
     * For example, a JOINED_CHALLENGE row reports 3 and a SUGGESTED_CHALLENGE row reports 6.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed so layout params resolve, but it is not attached, because the
        // RecyclerView attaches rows itself.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // The when covers every Type. The four text rows share item_joined_challenges_text, and
        // the content cards reuse that layout with their own holder. Joined, calculating and
        // completed challenges share item_joined_challenge.
        return when (Item.Type.values()[viewType]) {
            Item.Type.ACTIVE_COMPLETED_TAB -> ActiveCompletedTabViewHolder(inflate(R.layout.item_joined_challenges_tab))
            Item.Type.FILTER_APPLIED -> FilterAppliedViewHolder(inflate(R.layout.item_filter_applied))
            Item.Type.JOINED_CHALLENGE_EMPTY_STATE, Item.Type.SUGGESTED_CHALLENGE_HEADER,
            Item.Type.COMPLETED_CHALLENGE_HEADER, Item.Type.INVITE_FRIEND ->
                TextRowViewHolder(inflate(R.layout.item_joined_challenges_text))
            Item.Type.JOINED_CHALLENGE, Item.Type.JOINED_CHALLENGE_CALCULATING, Item.Type.COMPLETED_CHALLENGE ->
                OpenChallengeViewHolder(inflate(R.layout.item_joined_challenge))
            Item.Type.SUGGESTED_CHALLENGE -> SuggestedChallengeViewHolder(inflate(R.layout.item_joined_suggested_challenge))
            Item.Type.COMPLETED_CHALLENGE_LATEST_ACHIEV ->
                CompletedChallengeLatestAchievViewHolder(inflate(R.layout.item_joined_latest_achievements))
            Item.Type.CAPTIONED_CONTENT_CARD, Item.Type.BANNER_CONTENT_CARD, Item.Type.TEXT_ANNOUNCEMENT_CARD ->
                ContentCardViewHolder(inflate(R.layout.item_joined_challenges_text))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The branch depends on the holder class, not the item type. Only the challenge holder
        // gets the position, which its see-more click needs for the rebind.
        when (holder) {
            is ActiveCompletedTabViewHolder -> holder.bind(item)
            is FilterAppliedViewHolder -> holder.bind(item.appliedFilter)
            is TextRowViewHolder -> holder.bind(item)
            is OpenChallengeViewHolder -> holder.bind(item, position)
            is SuggestedChallengeViewHolder -> holder.bind(item)
            is CompletedChallengeLatestAchievViewHolder -> holder.bind(item)
            is ContentCardViewHolder -> holder.bind(item)
        }
    }

    inner class ActiveCompletedTabViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(item: Item) {
            val active = containerView.findViewById<AppCompatTextView>(R.id.activeTextView)
            val completed = containerView.findViewById<AppCompatTextView>(R.id.completedTextView)
            val selected = ContextCompat.getColor(containerView.context, R.color.joined_tab_selected)
            val unselected = ContextCompat.getColor(containerView.context, R.color.joined_tab_unselected)
            // With active true the active label takes the selected color and the completed label
            // the unselected one, and the reverse when false.
            active.setTextColor(if (item.active) selected else unselected)
            completed.setTextColor(if (item.active) unselected else selected)
            active.setOnClickListener { listener.onActiveClicked() }
            completed.setOnClickListener { listener.onCompletedClicked() }
            val showNew = CompletedNewImageVisibilityLambda(this)
            // The subscription is made through the provider on every bind of this row.
            provider.subscribeToCompletedNew { showNew.invoke(it) }
        }
    }

    inner class TextRowViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(item: Item) {
            val text = containerView.findViewById<AppCompatTextView>(R.id.rowTextView)
            val info = containerView.findViewById<AppCompatImageView>(R.id.rowInfoImageView)
            // The info icon and the row click are reset first because a recycled holder keeps them
            // from the text row it showed before.
            info.visibility = View.GONE
            containerView.setOnClickListener(null)
            when (item.type) {
                Item.Type.JOINED_CHALLENGE_EMPTY_STATE -> text.setText(R.string.joined_challenges_empty)
                Item.Type.COMPLETED_CHALLENGE_HEADER -> text.setText(R.string.joined_challenges_completed_header)
                Item.Type.SUGGESTED_CHALLENGE_HEADER -> {
                    text.setText(R.string.joined_challenges_suggested_header)
                    info.visibility = View.VISIBLE
                    info.setOnClickListener { listener.onSuggestedInfoClicked() }
                }
                else -> {
                    // INVITE_FRIEND is the only other type mapped to this holder, so this branch
                    // is the invite row.
                    text.setText(R.string.joined_challenges_invite_friends)
                    containerView.setOnClickListener { listener.onInviteFriendsClicked() }
                }
            }
        }
    }

    /**
     * One layout serves three states. A joined challenge shows photos with submit, boost, vote,
     * fill and swap, plus a running timer. A calculating one keeps the photos without submit and
     * shows the ended text. A completed one hides the photos and shows its achievements and the
     * see-more toggle.
     */
    inner class OpenChallengeViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Kept per holder so a rebind can cancel the old timer before starting a new one.
         * Otherwise two timers would write into the same TextView.
         */
        private var countDownTimer: ChallengeCountDownTimer? = null

        fun bind(item: Item, position: Int) {
            // A row without a challenge binds nothing and keeps its previous content.
            val challenge = item.challenge ?: return
            val completed = item.type == Item.Type.COMPLETED_CHALLENGE
            val calculating = item.type == Item.Type.JOINED_CHALLENGE_CALCULATING
            containerView.findViewById<AppCompatTextView>(R.id.titleTextView).apply {
                text = challenge.title
                setOnClickListener {
                    // Completed rows open their own title action, while joined and calculating
                    // rows open the details.
                    if (completed) listener.onCompletedChallengeTitleClicked(challenge) else listener.onDetailsClicked(challenge)
                }
            }
            val total = challenge.member?.ranking?.total
            // A missing member or ranking shows 0 for both values. A total with levelRank 12 and
            // votes 340 fills the string with 12 and 340.
            containerView.findViewById<AppCompatTextView>(R.id.rankTextView).text =
                containerView.context.getString(R.string.joined_challenge_rank_votes, total?.levelRank ?: 0, total?.votes ?: 0)
            // Completed and calculating rows show the fixed ended text and start no timer.
            bindTimeLeft(challenge, completed || calculating)
            containerView.findViewById<ChallengePhotosView>(R.id.challengePhotosView).apply {
                visibility = if (completed) View.GONE else View.VISIBLE
                setListener(PhotosListener(this@JoinedChallengesAdapter, challenge))
                setChallengePhotos(
                    ChallengePhotosView.ChallengePhotos(
                        challenge.member?.ranking?.entries,
                        challenge.popups,
                        challenge.maxPhotoSubmits,
                        withSubmit = !calculating
                    )
                )
            }
            containerView.findViewById<BoostButtonCustomView>(R.id.boostButtonCustomView).apply {
                val boost = challenge.boost
                // The button shows only for a joined row with a boost. initViews still runs for a
                // hidden button whenever a boost exists.
                visibility = if (boost == null || completed || calculating) View.GONE else View.VISIBLE
                if (boost != null) {
                    initViews(BoostButtonListener(this@JoinedChallengesAdapter, challenge), challenge.id, boost, challenge.isBoostEnabled, provider)
                }
            }
            containerView.findViewById<ChallengeAchievementsView>(R.id.challengeAchievementsView).apply {
                visibility = if (completed) View.VISIBLE else View.GONE
                setListener(AchievementsListener(this@JoinedChallengesAdapter, challenge))
                setAchievements(challenge.member?.achievements)
            }
            // Vote, fill and swap share one visibility and show only on joined rows.
            val activeButtons = if (completed || calculating) View.GONE else View.VISIBLE
            containerView.findViewById<View>(R.id.voteButton).apply {
                visibility = activeButtons
                setOnClickListener { listener.onVoteClicked(challenge.id) }
            }
            containerView.findViewById<View>(R.id.fillButton).apply {
                visibility = activeButtons
                setOnClickListener { listener.onFillClicked(challenge.id) }
            }
            containerView.findViewById<View>(R.id.swapButton).apply {
                visibility = activeButtons
                val swap = MultiPhotosSwapLambda(this@JoinedChallengesAdapter, challenge)
                setOnClickListener { swap(it) }
            }
            // This bind does not hide rankings or share in any of the three states.
            containerView.findViewById<View>(R.id.rankingsButton).setOnClickListener { listener.onRankingsClicked(challenge) }
            containerView.findViewById<View>(R.id.shareButton).setOnClickListener {
                // The expanded state is read when the button is clicked, not when the row is
                // bound.
                listener.onShareClicked(challenge, completedChallengeExpanded.contains(challenge.id))
            }
            containerView.findViewById<AppCompatTextView>(R.id.seeMoreTextView).apply {
                visibility = if (completed) View.VISIBLE else View.GONE
                val expanded = completedChallengeExpanded.contains(challenge.id)
                setText(if (expanded) R.string.joined_challenge_see_less else R.string.joined_challenge_see_more)
                setOnClickListener {
                    if (completedChallengeExpanded.contains(challenge.id)) completedChallengeExpanded.remove(challenge.id)
                    else completedChallengeExpanded.add(challenge.id)
                    // The set is toggled and the same position rebound. For example, id 42 not yet
                    // in the set is added, and the rebind shows see less.
                    notifyItemChanged(position)
                }
            }
        }

        private fun bindTimeLeft(challenge: OpenChallenge, ended: Boolean) {
            // The timer is cancelled even for ended rows, so a recycled row that was counting down
            // stops.
            countDownTimer?.cancel()
            val timeLeft = containerView.findViewById<AppCompatTextView>(R.id.timeLeftTextView)
            if (ended) {
                timeLeft.setText(R.string.joined_challenge_ended)
                return
            }
            // The time left is the close time minus now in milliseconds. For example, a close time
            // 90,000 ms away passes 90,000.
            countDownTimer = ChallengeCountDownTimer(
                timeLeft,
                itemView.context.resources,
                challenge.closeTime - Date().time,
                ContextCompat.getColor(itemView.context, R.color.grey_80),
                ContextCompat.getColor(itemView.context, android.R.color.holo_red_light),
                TimeLeftListener(this@JoinedChallengesAdapter, challenge)
            ).also { it.start() }
        }
    }

    inner class SuggestedChallengeViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Keeps the bound challenge on the holder, which passes itself to the suggested photo
         * listener.
         */
        var challenge: OpenChallenge? = null

        fun bind(item: Item) {
            val challenge = item.challenge ?: return
            this.challenge = challenge
            containerView.findViewById<AppCompatTextView>(R.id.titleTextView).apply {
                text = challenge.title
                setOnClickListener { listener.onDetailsClicked(challenge) }
            }
            val photos = containerView.findViewById<SuggestedPhotoRecyclerView>(R.id.suggestedPhotosRecyclerView)
            photos.setListener(SuggestedPhotoListener(this@JoinedChallengesAdapter, challenge, this))
            photos.setPhotos(challenge.member?.suggested_images, challenge.isCanChangeSuggestedPhotos, challenge.isFromNobSuggestion, challenge.maxPhotoSubmits)
            containerView.findViewById<View>(R.id.joinButton).setOnClickListener {
                // The chosen photos are read from the photo list at click time, so selections made
                // after binding are included.
                listener.onJoinClicked(challenge, photos.getChosenPhotos())
            }
            containerView.findViewById<View>(R.id.closeImageView).setOnClickListener {
                listener.onCloseSuggestedChallengeClick(challenge)
            }
        }
    }

    inner class CompletedChallengeLatestAchievViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val achievementsView: ChallengeAchievementsView =
            containerView.findViewById(R.id.challengeAchievementsView)

        /** The achievements view's own horizontal list; a drag in it is not taken by the outer list. */
        val rvLatestAchievements: RecyclerView = achievementsView.findViewById(R.id.achievementsRecyclerView)

        init {
            // The touch listener is added once per holder here, not in bind, so reused holders do
            // not stack listeners.
            rvLatestAchievements.addOnItemTouchListener(LatestAchievementsTouchListener(this))
        }

        fun bind(item: Item) {
            achievementsView.setAchievements(item.achievement)
        }
    }

    inner class ContentCardViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(item: Item) {
            val card = item.card ?: return
            // A captioned image card shows its title. A banner or any other card shows its url.
            containerView.findViewById<AppCompatTextView>(R.id.rowTextView).text = (card as? CaptionedImageCard)?.title ?: card.url
            containerView.findViewById<AppCompatImageView>(R.id.rowInfoImageView).apply {
                visibility = View.VISIBLE
                // On content cards the info icon doubles as the dismiss button.
                setOnClickListener { listener.onDismissContentCardClicked(card) }
            }
        }
    }
}
