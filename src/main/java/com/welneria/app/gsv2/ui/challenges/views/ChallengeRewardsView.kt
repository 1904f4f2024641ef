/*
 * A compound view that shows a challenge's rewards: a points count plus at most one fills, one
 * swaps and one keys amount, each in its own text view, with separators between the visible ones.
 * setChallengeRewards first hides every entry, then shows points only when positive, then shows
 * the first reward of each type in a fixed order. A flag passed along that order tells each entry
 * whether an entry before it is already visible, so its separator appears only then. Every helper
 * looks children up with findViewById, so the layout must already be inflated, which each
 * constructor does.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.models.Reward
import com.welneria.app.types.RewardType

class ChallengeRewardsView : ConstraintLayout {

    /**
     * Each constructor inflates the layout into this view, so the ids that the show and hide
     * helpers look up exist before any setter runs.
     */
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

    /**
     * Hides the text and its separator together, so no stray separator is left beside a missing
     * entry.
     */
    private fun hideFillsReward() {
        val fillsTextView = findViewById<AppCompatTextView>(R.id.fillsTextView)
        fillsTextView.visibility = View.GONE
        val fillsSeparatorView = findViewById<View>(R.id.fillsSeparator)
        fillsSeparatorView.visibility = View.GONE
    }

    private fun hideKeysReward() {
        val keysTextView = findViewById<AppCompatTextView>(R.id.keysTextView)
        keysTextView.visibility = View.GONE
        val keysSeparatorView = findViewById<View>(R.id.keysSeparator)
        keysSeparatorView.visibility = View.GONE
    }

    private fun hidePointsReward() {
        findViewById<AppCompatTextView>(R.id.pointsTextView).visibility = View.GONE
    }

    private fun hideSwapsReward() {
        val swapsTextView = findViewById<AppCompatTextView>(R.id.swapsTextView)
        swapsTextView.visibility = View.GONE
        val separatorView = findViewById<AppCompatTextView>(R.id.swapsSeparator)
        separatorView.visibility = View.GONE
    }

    private fun initView() {
        View.inflate(context, R.layout.view_challenge_rewards, this)
    }

    /**
     * The entry becomes visible whatever the value, so a reward of 0 still shows "0". Its
     * separator shows only when the caller says an earlier entry is visible.
     */
    private fun showFillsReward(
        fillsReward: Int,
        showSeparator: Boolean = false
    ) {
        val fillsTextView = findViewById<AppCompatTextView>(R.id.fillsTextView)
        fillsTextView.text = fillsReward.toString()
        fillsTextView.visibility = View.VISIBLE
        val fillSeparatorView = findViewById<View>(R.id.fillsSeparator)
        fillSeparatorView.visibility = if (showSeparator) View.VISIBLE else View.GONE
    }

    private fun showKeysReward(
        keysReward: Int,
        showSeparator: Boolean = false
    ) {
        val keysTextView = findViewById<AppCompatTextView>(R.id.keysTextView)
        keysTextView.text = keysReward.toString()
        keysTextView.visibility = View.VISIBLE
        val keysSeparatorView = findViewById<View>(R.id.keysSeparator)
        keysSeparatorView.visibility = if (showSeparator) View.VISIBLE else View.GONE
    }

    private fun showPointsReward(
        pointsReward: Int
    ) {
        val pointsTextView = findViewById<AppCompatTextView>(R.id.pointsTextView)
        pointsTextView.text = pointsReward.toString()
        // Unlike the other entries, points hide themselves for 0 or negative values, although the
        // text is still updated.
        pointsTextView.visibility = if (pointsReward > 0) View.VISIBLE else View.GONE
    }

    private fun showSwapsReward(
        swapsReward: Int,
        showSeparator: Boolean = false
    ) {
        val swapsTextView = findViewById<AppCompatTextView>(R.id.swapsTextView)
        swapsTextView.text = swapsReward.toString()
        swapsTextView.visibility = View.VISIBLE
        val swapSeparatorView = findViewById<AppCompatTextView>(R.id.swapsSeparator)
        swapSeparatorView.visibility = if (showSeparator) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty list leaves only the points entry showing, if any. For each type only the
     * first matching reward is used. Example: points 0 and rewards [KEY 3, PHOTO_SWAP 2] shows
     * swaps "2" with no separator, then keys "3" with a separator, because the flag became true
     * after swaps.
     */
    fun setChallengeRewards(rewards: List<Reward>?, pointsReward: Int) {
        hidePointsReward()
        hideFillsReward()
        hideSwapsReward()
        hideKeysReward()
        showPointsReward(pointsReward)

        // A separator is shown before a reward only if some reward before it is visible
        var isNextRewardVisible = pointsReward > 0
        // The order of these three blocks sets both the display priority and which entries get
        // separators. Reordering them changes when the flag turns true.
        rewards?.firstOrNull { it.type == RewardType.EXPOSURE_AUTOFILL }?.let {
            showFillsReward(it.value, isNextRewardVisible)
            isNextRewardVisible = true
        }
        rewards?.firstOrNull { it.type == RewardType.PHOTO_SWAP }?.let {
            showSwapsReward(it.value, isNextRewardVisible)
            isNextRewardVisible = true
        }
        // Keys come last, so the flag is not updated afterwards.
        rewards?.firstOrNull { it.type == RewardType.KEY }?.let {
            showKeysReward(it.value, isNextRewardVisible)
        }
    }

}
