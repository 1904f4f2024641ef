/*
 * Fills a list row for a joined battle that has ended: cover image, title, ranking level text, the
 * member's first ranked entry photo, achievements, rewards and a see-more/less toggle. bind casts
 * the item, fills the simple views, then runs the photo, achievements, rewards and toggle helpers
 * in that order. The toggle helpers share the visibility of the achievements and rewards views, so
 * the toggle is decided only after those sections are bound. Clicks go to the optional listener,
 * and every call through it is null-safe.
 */
package com.welneria.app.gsv2.ui.battles.joined.deprecated

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotJoinedBattle
import app.board.mapper.buildImageUrl
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeAchievementsView
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRewardsView
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout
import com.welneria.app.gsv2.ui.onboarding.views.SeeMoreLessView
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.common.models.remote.Member
import com.welneria.domain.features.battles.models.remote.BattleJoined

/**
 * The listener is nullable, and each callback is invoked with a safe call, so with no listener
 * every tap on this row does nothing.
 */
class BattleJoinedCompletedViewHolder(
    itemView: View,
    private val listenerWeakRef: BattleJoinedAdapter.OnBattleJoinedAdapterListener?
) : RecyclerView.ViewHolder(itemView),
    BattleJoinedViewHolderInter {

    private val completedImageView = itemView.findViewById<ImageView>(R.id.completedImageView)
    private val completedNameTextView = itemView.findViewById<TextView>(R.id.completedNameTextView)
    private val completedRankingTextView = itemView.findViewById<TextView>(R.id.completedRankingTextView)
    private val photoView = itemView.findViewById<PhotoView>(R.id.photoView)
    private val achievementsView = itemView.findViewById<ChallengeAchievementsView>(R.id.achievementsView)
    private val rewardsContainer = itemView.findViewById<ChallengeRewardsView>(R.id.rewardsContainer)
    private val shadowLayoutViewRanking = itemView.findViewById<ShadowLayout>(R.id.shadowLayoutViewRanking)
    private val seeMoreLessView = itemView.findViewById<SeeMoreLessView>(R.id.seeMoreLessView)
    private val tvSeeOpenBattles = itemView.findViewById<TextView>(R.id.tvSeeOpenBattles)

    private fun bindAchievements(battleJoined: BattleJoined) {

        // A new listener object is set on every bind, replacing the one from the item this holder
        // showed before.
        achievementsView.setListener(object : ChallengeAchievementsView.ChallengeAchievementsListener {
            override fun onViewAchievementsClicked() {
                listenerWeakRef?.showAchievements()
            }
        })

        achievementsView.setAchievements(battleJoined.member.achievements)
    }

    private fun bindOnePhotoChallenge(entry: Entry) {
        // Corners are rounded with the size_8 dimension as radius and a margin of 0, then the mask
        // drawable is applied; a tap reports the photo's image id and its built URL.
        photoView.setPhoto(entry,
            listOf(
                RoundedCornersTransformation(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                ),
                PhotoMaskTransformation(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.view_single_photo_mask
                    )
                )
            ),
            {
                listenerWeakRef?.photoClicked(entry.photo.imageId, entry.photo.buildImageUrl())
            }
        )
    }

    private fun bindRewards(member: Member) {
        val rewards = member.rewards
        // With no rewards the visibility is left as it was here; initSeeMoreLessView runs next and
        // sets it to GONE through switchToExpandedState.
        if (rewards.isNotEmpty()) {
            rewardsContainer.setBattleRewards(rewards, member.points)
            rewardsContainer.visibility = View.VISIBLE
        }
    }

    private fun bindSeeMoreLessViewListener(battleJoined: BattleJoined) {
        seeMoreLessView.setListener(object : SeeMoreLessView.SeeMoreLessViewListener {
            override fun collapse() {
                switchToCollapsedState()
            }

            override fun expand() {
                switchToExpandedState(battleJoined)
            }
        })
    }

    /**
     * Every bind starts expanded, so a recycled holder last left collapsed shows its sections
     * again; the expand must come first because setSeeMoreLessVisibility reads the visibilities it
     * sets.
     */
    private fun initSeeMoreLessView(battleJoined: BattleJoined) {
        switchToExpandedState(battleJoined)

        val seeMoreLessVisible = setSeeMoreLessVisibility()
        // The toggle listener is attached only when there is a section to hide or show.
        if (seeMoreLessVisible) {
            bindSeeMoreLessViewListener(battleJoined)
        }
    }

    /**
     * Example: no achievements and two rewards leave rewards VISIBLE, so the toggle shows and true
     * is returned; both lists empty leave both sections GONE, so the toggle is GONE and false is
     * returned.
     */
    private fun setSeeMoreLessVisibility() : Boolean {
        seeMoreLessView.visibility =
            if (rewardsContainer.visibility == View.VISIBLE || achievementsView.visibility == View.VISIBLE) View.VISIBLE
            else View.GONE
        return seeMoreLessView.visibility == View.VISIBLE
    }

    /**
     * Collapsing hides both sections even when one has content; only expanding re-reads the lists.
     */
    private fun switchToCollapsedState() {
        achievementsView.visibility = View.GONE
        rewardsContainer.visibility = View.GONE
        seeMoreLessView.setState(SeeMoreLessView.State.COLLAPSED)
    }

    private fun switchToExpandedState(battleJoined: BattleJoined) {
        achievementsView.visibility = if (battleJoined.member.achievements.isEmpty()) View.GONE else View.VISIBLE
        rewardsContainer.visibility = if (battleJoined.member.rewards.isEmpty()) View.GONE else View.VISIBLE
        seeMoreLessView.setState(SeeMoreLessView.State.EXPANDED)
    }

    override fun bind(battleJoinedStatesResponseSealed: BattleEmptyBase) {
        // The item must be a GotJoinedBattle; any other BattleEmptyBase makes this cast throw
        // ClassCastException.
        val battleJoined = (battleJoinedStatesResponseSealed as GotJoinedBattle).battleJoined

        completedImageView.loadImage(battleJoined.cover.buildImageUrl())

        completedNameTextView.text = battleJoined.title

        completedRankingTextView.text = TextGenerator.fromHtml(
            itemView.context.getString(
                R.string.calculating_challenge_ranked_in_level_format_battle_type,
                battleJoined.member.ranking.rank.level
            )
        )

        // first() throws NoSuchElementException when the ranking has no entries, so a completed
        // battle must carry at least one.
        bindOnePhotoChallenge(battleJoined.member.ranking.entries.first())
        bindAchievements(battleJoined)
        bindRewards(battleJoined.member)
        initSeeMoreLessView(battleJoined)

        // Both taps are debounced; the ranking tap passes the battle's id2 and title.
        shadowLayoutViewRanking.onClickWithDebounce {
            listenerWeakRef?.rankingClicked(battleJoined.id2, battleJoined.title)
        }

        tvSeeOpenBattles.onClickWithDebounce {
            listenerWeakRef?.resetMemberStatus()
        }
    }
}
