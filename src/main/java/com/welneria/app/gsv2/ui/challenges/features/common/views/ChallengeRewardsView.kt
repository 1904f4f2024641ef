/*
 * Lays out up to four reward items (points, fills, swaps and keys) for either battle rewards or
 * challenge rewards. The two kinds use different Reward and RewardType classes but fill the same
 * slots. Each public setter first hides every item, then shows points, then shows each other type
 * that has a matching entry, in that order. Every item after the first visible one gets the
 * separator view paired with it, so the separator flags are chained from one step to the next.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welneria.domain.common.models.remote.RewardType as BattleRewardType
import com.welneria.app.R
import com.welneria.domain.common.models.remote.Reward
import com.welneria.domain.features.challenges.models.RewardType
import kotlinx.android.synthetic.main.view_challenge_rewards.view.*

class ChallengeRewardsView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_challenge_rewards, this)
    }

    private fun showPointsReward(pointsReward: Int) {
        // The text is set even for zero, but points become visible only when the value is above
        // zero.
        pointsTextView.setText(pointsReward.toString())
        pointsTextView.isVisible = pointsReward > 0
    }

    private fun showFillsReward(fillsReward: Int, withSeparator: Boolean = false) {
        fillsTextView.setText(fillsReward.toString())
        // Unlike points, fills, swaps and keys are shown even with a value of zero.
        fillsTextView.isVisible = true
        fillsSeparator.isVisible = withSeparator
    }

    private fun showSwapsReward(swapsReward: Int, withSeparator: Boolean = false) {
        swapsTextView.setText(swapsReward.toString())
        swapsTextView.isVisible = true
        swapsSeparator.isVisible = withSeparator
    }

    private fun showKeysReward(keysReward: Int, withSeparator: Boolean = false) {
        keysTextView.setText(keysReward.toString())
        keysTextView.isVisible = true
        keysSeparator.isVisible = withSeparator
    }

    private fun hidePointsReward() {
        pointsTextView.isVisible = false
    }

    private fun hideFillsReward() {
        fillsTextView.isVisible = false
        fillsSeparator.isVisible = false
    }

    private fun hideSwapsReward() {
        swapsTextView.isVisible = false
        swapsSeparator.isVisible = false
    }

    private fun hideKeysReward() {
        keysTextView.isVisible = false
        keysSeparator.isVisible = false
    }

    fun setBattleRewards(rewards: List<Reward>?, points: Int) {

        // The view may be reused, and the show helpers run only for rewards that are present, so
        // everything is hidden first to clear what the previous call showed.
        hidePointsReward()
        hideFillsReward()
        hideSwapsReward()
        hideKeysReward()
        showPointsReward(points)

        // Only the first EXPOSURE entry counts. A null list makes every lookup null, which leaves
        // at most the points item.
        val fillsReward = rewards?.firstOrNull { it.type == BattleRewardType.EXPOSURE }

        val pointsSeparator = points > 0

        if (fillsReward != null) {
            showFillsReward(fillsReward.value, pointsSeparator)
        }

        val swapsReward = rewards?.firstOrNull { it.type == BattleRewardType.SWAP }

        // Worked example: points 0 with one SWAP of 2 and one KEY of 1 gives pointsSeparator false
        // and no fills, so swaps show without a separator; swapSeparator is then true, so keys get
        // one.
        val fillSeparator = pointsSeparator || fillsReward != null

        if (swapsReward != null) {
            showSwapsReward(swapsReward.value, fillSeparator)
        }

        val keysReward = rewards?.firstOrNull { it.type == BattleRewardType.KEY }
        val swapSeparator = fillSeparator || swapsReward != null

        if (keysReward != null) {
            showKeysReward(keysReward.value, swapSeparator)
        }
    }

    // Follows the same steps as setBattleRewards but matches EXPOSURE_AUTOFILL, PHOTO_SWAP and KEY
    // from the challenge RewardType instead.
    fun setChallengeRewards(rewards: List<com.welneria.domain.features.challenges.models.Reward>?, points: Int) {

        hidePointsReward()
        hideFillsReward()
        hideSwapsReward()
        hideKeysReward()
        showPointsReward(points)

        val fillsReward = rewards?.firstOrNull { it.type == RewardType.EXPOSURE_AUTOFILL }

        val pointsSeparator = points > 0

        if (fillsReward != null) {
            showFillsReward(fillsReward.value, pointsSeparator)
        }

        val swapsReward = rewards?.firstOrNull { it.type == RewardType.PHOTO_SWAP }

        val fillSeparator = pointsSeparator || fillsReward != null

        if (swapsReward != null) {
            showSwapsReward(swapsReward.value, fillSeparator)
        }

        val keysReward = rewards?.firstOrNull { it.type == RewardType.KEY }

        val swapsSeparator = fillSeparator || swapsReward != null

        if (keysReward != null) {
            showKeysReward(keysReward.value, swapsSeparator)
        }
    }
}
