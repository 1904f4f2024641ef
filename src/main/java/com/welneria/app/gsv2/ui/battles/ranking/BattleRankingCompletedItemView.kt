/*
 * Renders the card shown for a finished battle placement. bind fills the images, the place title,
 * the subtitle, the frame background, the achievement icons and a Lottie animation chosen by rank;
 * startCompletedViewAnimations then plays a staggered scale pulse over the detail, title and
 * subtitle. The layout is inflated into this ConstraintLayout once, at construction, and every
 * member reaches child views through the shared binding. bind clears the achievement row and the
 * animation listeners before adding new ones, so it can be called again on the same instance
 * without stacking views or listeners.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.startAndWaitEndAnimation
import com.welneria.app.gsv2.utilities.extensions.toSuffix
import com.welneria.domain.common.models.remote.Achievement
import app.battle.ui.BattleMyRankingCompletedUI
import com.welneria.app.databinding.ItemBattlesRankingCompletedBinding
import app.board.mapper.BoardMapper

class BattleRankingCompletedItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * With attachToRoot set to true, inflate adds the layout's children under this view and
     * returns this view itself, which the binding below is built from.
     */
    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.item_battles_ranking_completed, this, true)
    private val binding = ItemBattlesRankingCompletedBinding.bind(view)

    private fun addAchievementsViews(achievements: List<Achievement>) {
        // Clearing first makes a rebind replace the old icons rather than append to them; an empty
        // list leaves the row empty.
        binding.container.removeAllViews()
        achievements.forEach { achievement ->
            val layout: FrameLayout =
                LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.cv_battle_ranking_completed_achievement, null) as FrameLayout
            layout.findViewById<ImageView>(R.id.ivBattleCompletedAchievement).loadImage(
                achievement.achievementIcon.pngUrl, overrideSize = Pair(
                    dpToPx(36),
                    dpToPx(36)
                )
            )
            binding.container.addView(layout)
        }
    }

    private fun setLottieAnimation(rank: Int) {
        // Ranks below 3, meaning 1 and 2, use the first asset; every other rank uses the second.
        val first = rank < 3
        val lottieCompositionTask =
            LottieCompositionFactory.fromRawRes(
                context,
                if (first) R.raw.battle_ranking_completed_first else R.raw.battle_ranking_completed_second
            )
        // Clears listeners left by an earlier bind so that only one repeat handler stays
        // registered.
        binding.animation.removeAllAnimatorListeners()
        binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}
            // On each repeat the playback range narrows to frames 75–123 for the first asset, or
            // 75–115 for the second, so later loops replay only that segment instead of the full
            // intro.
            override fun onAnimationRepeat(animation: Animator) {
                binding.animation.setMinAndMaxFrame(
                    75,
                    if (first) 123 else 115
                )
            }
        }
        )
        // The composition loads asynchronously, and playback starts only once it has been set on
        // the view.
        lottieCompositionTask.addListener { composition ->
            binding.animation.setComposition(composition)
            binding.animation.playAnimation()
        }
        lottieCompositionTask.addFailureListener { }
    }

    private fun setStrokeViewColor(rank: Int) {
        // Only rank 1 gets the first background; every other rank gets the second.
        if (rank == 1) {
            binding.frame.setBackgroundResource(R.drawable.rec_ffc422_rad_30)
        } else {
            binding.frame.setBackgroundResource(R.drawable.rec_e4e6ff_rad_30)
        }
    }

    fun bind(battleMyRankingCompleted: BattleMyRankingCompletedUI) {

        binding.image.loadImage(BoardMapper.buildImageUrl(battleMyRankingCompleted.ranking.image))

        binding.avatar.loadImage(battleMyRankingCompleted.ranking.member.avatarUrl)

        binding.badgeAvatar.loadImage(battleMyRankingCompleted.ranking.member.country.icon?.pngUrl)

        setStrokeViewColor(battleMyRankingCompleted.rank)

        binding.title.text = binding.root.context.getString(
            R.string.battle_ranking_completed_place, battleMyRankingCompleted.rank.toSuffix()
        )

        // Like the frame background, the subtitle singles out rank 1 alone, while the animation
        // choice covers ranks 1 and 2.
        binding.subtitle.text = if (battleMyRankingCompleted.rank == 1) {
            binding.root.context.getString(R.string.battle_ranking_completed_subtitle_firstplace)
        } else {
            binding.root.context.getString(R.string.battle_ranking_completed_subtitle_restplace)
        }

        addAchievementsViews(battleMyRankingCompleted.achievements)

        setLottieAnimation(battleMyRankingCompleted.rank)
    }

    suspend fun startCompletedViewAnimations() {
        // The detail view starts enlarged at 1.1 and settles to 1 over 750 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.detail,
            PropertyValuesHolder.ofFloat(SCALE_X, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1.1f, 1f)
        ).apply {
            duration = 750
        }.start()
        // The title pulses 1 → 1.1 → 1 from 250 ms to 1000 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.title,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            duration = 750
            startDelay = 250
        }.start()
        ObjectAnimator.ofPropertyValuesHolder(
            binding.subtitle,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            duration = 750
            // The subtitle runs from 500 ms to 1250 ms and so ends last. It is the only animator
            // passed to startAndWaitEndAnimation; the other two are started without being awaited.
            startDelay = 500
        }.startAndWaitEndAnimation()
    }
}
