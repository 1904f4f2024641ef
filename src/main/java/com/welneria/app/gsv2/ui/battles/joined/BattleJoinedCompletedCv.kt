/*
 * Renders a completed joined battle as a card. initViews fills in the cover, title and rank, binds
 * the first ranked entry's photo, the achievements and the rewards, and then sets up an
 * expand/collapse toggle over those two sections. User actions go back through one
 * OnBattleJoinedStateListener that is held weakly, so each callback is dropped once that listener
 * has been collected. The toggle has no state field; it lives in the child views' visibility.
 * Because setSeeMoreLessVisibility reads those visibilities back, the expanded state must be
 * applied before the toggle's own visibility is decided.
 */
package com.welneria.app.gsv2.ui.battles.joined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeAchievementsView
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRewardsView
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout
import com.welneria.app.gsv2.ui.onboarding.views.SeeMoreLessView
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import app.battle.ui.BattleCompletedClickEvent
import app.board.mapper.BoardMapper
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.common.models.remote.Member
import com.welneria.domain.features.battles.models.remote.BattleJoined
import java.lang.ref.WeakReference

class BattleJoinedCompletedCv(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Weak so this view does not keep the listener alive. It stays null until initViews runs, and
     * every call site goes through ?.get()?., so a tap before binding or after collection does
     * nothing.
     */
    private var listenerWeakRef: WeakReference<OnBattleJoinedStateListener>? = null

    /**
     * With attachToRoot true, inflate returns this layout itself, so root and the unqualified
     * findViewById calls resolve the same children.
     */
    private val root: View? = LayoutInflater.from(context).inflate(
        R.layout.battles_joined_completed_item,
        this,
        true
    )

    private fun bindAchievements(battleJoined: BattleJoined) {
        val achievementsView = findViewById<ChallengeAchievementsView>(R.id.achievementsView)
        // The achievements tap only forwards to showAchievements; the data shown comes from
        // member.achievements on the next call.
        achievementsView.setListener(object : ChallengeAchievementsView.ChallengeAchievementsListener {
            override fun onViewAchievementsClicked() {
                listenerWeakRef?.get()?.showAchievements()
            }
        })
        achievementsView.setAchievements(battleJoined.member.achievements)
    }

    /**
     * Shows one entry's photo with rounded corners on all sides and the single-photo mask. The
     * corner size is the size_8 dimension truncated to whole pixels. Tapping it sends the photo's
     * imageId plus the URL that BoardMapper builds for it.
     */
    private fun bindOnePhotoChallenge(entry: Entry) {
        findViewById<PhotoView>(R.id.photoView)
            .setPhoto(
                entry,
                listOf(
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.size_8),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    ),
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.view_single_photo_mask
                        )
                    )
                ),
                onClick = {
                    listenerWeakRef?.get()?.photoClicked(
                        entry.photo.imageId,
                        BoardMapper.buildImageUrl(entry.photo)
                    )
                }
            )
    }

    private fun bindRewards(member: Member) {
        val rewards = member.rewards
        // An empty list leaves the container's visibility untouched here; switchToExpandedState
        // later decides it from the same list.
        if (rewards.isNotEmpty()) {
            val rewardsContainer = findViewById<ChallengeRewardsView>(R.id.rewardsContainer)
            rewardsContainer.setBattleRewards(rewards, member.points)
            rewardsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Collapse hides both sections. Expand first reports a view_achievements event, then
     * recomputes visibility from the battleJoined captured here, so a section with no data stays
     * hidden after expanding.
     */
    private fun bindSeeMoreLessViewListener(battleJoined: BattleJoined) {
        findViewById<SeeMoreLessView>(R.id.seeMoreLessView).setListener(object : SeeMoreLessView.SeeMoreLessViewListener {
            override fun collapse() {
                switchToCollapsedState()
            }

            override fun expand() {
                listenerWeakRef?.get()?.joinedBattleClickEvent(BattleCompletedClickEvent("view_achievements"))
                switchToExpandedState(battleJoined)
            }
        })
    }

    /**
     * Order matters: expanding first sets each section's visibility from the data, and
     * setSeeMoreLessVisibility then reads it. Example: no achievements and two rewards gives
     * achievements GONE and rewards VISIBLE, so the toggle shows and its listener is bound. With
     * both lists empty the toggle is GONE and no listener is set.
     */
    private fun initSeeMoreLessView(battleJoined: BattleJoined) {
        switchToExpandedState(battleJoined)
        if (setSeeMoreLessVisibility()) {
            bindSeeMoreLessViewListener(battleJoined)
        }
    }

    // The toggle is only shown when there are rewards or achievements to expand.
    private fun setSeeMoreLessVisibility(): Boolean {
        val seeMoreLessView = findViewById<SeeMoreLessView>(R.id.seeMoreLessView)
        val showSeeMoreLessView =
            findViewById<ChallengeRewardsView>(R.id.rewardsContainer).visibility == View.VISIBLE ||
                findViewById<ChallengeAchievementsView>(R.id.achievementsView).visibility == View.VISIBLE
        seeMoreLessView.visibility = if (showSeeMoreLessView) View.VISIBLE else View.GONE
        // Re-reads the visibility just assigned, so this is true exactly when showSeeMoreLessView
        // was.
        return findViewById<SeeMoreLessView>(R.id.seeMoreLessView).visibility == View.VISIBLE
    }

    private fun switchToCollapsedState() {
        findViewById<ChallengeAchievementsView>(R.id.achievementsView).visibility = View.GONE
        findViewById<ChallengeRewardsView>(R.id.rewardsContainer).visibility = View.GONE
        findViewById<SeeMoreLessView>(R.id.seeMoreLessView).setState(SeeMoreLessView.State.COLLAPSED)
    }

    private fun switchToExpandedState(battleJoined: BattleJoined) {
        findViewById<ChallengeAchievementsView>(R.id.achievementsView).visibility =
            if (battleJoined.member.achievements.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<ChallengeRewardsView>(R.id.rewardsContainer).visibility =
            if (battleJoined.member.rewards.isEmpty()) View.GONE else View.VISIBLE
        findViewById<SeeMoreLessView>(R.id.seeMoreLessView).setState(SeeMoreLessView.State.EXPANDED)
    }

    fun initViews(battleJoined: BattleJoined, listener: OnBattleJoinedStateListener) {
        listenerWeakRef = WeakReference(listener)
        val view = root ?: return
        view.findViewById<RoundCornerImageView>(R.id.completedImageView).loadImage(
            BoardMapper.buildImageUrl(battleJoined.cover)
        )
        view.findViewById<AppCompatTextView>(R.id.completedNameTextView).text = battleJoined.title
        // The rank number is formatted into the string resource, and the result goes through
        // TextGenerator.fromHtml before display.
        view.findViewById<AppCompatTextView>(R.id.completedRankingTextView).text =
            TextGenerator.fromHtml(
                view.context.getString(
                    R.string.calculating_challenge_ranked_in_level_format_battle_type,
                    battleJoined.member.ranking.total.rank
                )
            )
        // Only the first ranking entry gets a photo; with no entries the photo view is left
        // unbound.
        battleJoined.member.ranking.entries.firstOrNull()?.let {
            bindOnePhotoChallenge(it)
        }
        bindAchievements(battleJoined)
        bindRewards(battleJoined.member)
        initSeeMoreLessView(battleJoined)
        view.findViewById<ShadowLayout>(R.id.shadowLayoutViewRanking).onClickWithDebounce {
            listenerWeakRef?.get()?.rankingClicked(battleJoined.id, battleJoined.title)
        }
        // Reports see_open_battles before asking the listener to reset member status, and each
        // call re-reads the weak reference.
        view.findViewById<TextView>(R.id.tvSeeOpenBattles).onClickWithDebounce {
            listenerWeakRef?.get()?.joinedBattleClickEvent(BattleCompletedClickEvent("see_open_battles"))
            listenerWeakRef?.get()?.resetMemberStatus()
        }
        // The card becomes visible only after all binding; an early return leaves its visibility
        // as it was.
        view.visibility = View.VISIBLE
    }
}
