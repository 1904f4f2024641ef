/*
 * Shows a battle's exposure as a twelve-step progress bar, together with a votes-left counter and
 * visibility toggles for the badge, spacers and freeze photo. Timing and progress are handed to a
 * BattleRankingExposureFormula, which the first initViews call creates. That first call also
 * registers the view as a lifecycle observer of the nearest ViewTreeLifecycleOwner, so onResume
 * restarts the exposure calculation and onPause cancels the countdown timer. Until initViews runs,
 * the formula is null and increaseExposure, setAmountOfVotes, setProgress and onBattleFinish do
 * nothing.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.welneria.app.R
import com.welneria.app.databinding.CvBattlesRankingExposureBinding
import app.battle.state.ExposureFormula
import app.battle.ui.PowerUpState
import kotlin.math.roundToInt

class BattleRankingExposureCustomView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {


    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.cv_battles_ranking_exposure, this, true)

    private var battleRankingExposureFormula: BattleRankingExposureFormula? = null


    private val binding = CvBattlesRankingExposureBinding.bind(view)

    init {
        // The bar is given a maximum of 12 steps before any progress is set.
        binding.progress.max = MAX_PROGRESS
    }

    fun displayVotesLeft(votesLeft: Int) {
        binding.titleText.text = votesLeft.toString()
    }

    fun increaseExposure(increaseAt: Long) {
        battleRankingExposureFormula?.increaseExposure(increaseAt)
    }

    fun initViews(
        battleStartTime: Long,
        formula: ExposureFormula,
        callback: ExposureFormulaCallback? = null
    ) {
        if (battleRankingExposureFormula == null) {
            // Registration happens only if an owner is reachable from the view tree; with a null
            // owner, onResume and onPause are never called.
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.addObserver(this)
            battleRankingExposureFormula = BattleRankingExposureFormula().apply {
                callback?.let { setFormulaCallback(it) }
                this.exposureFormula = formula
            }
        }
        // Later calls reuse the same formula but replace its progress bar, time and formula, and
        // they restart the calculation each time.
        battleRankingExposureFormula!!.apply {
            progressBar = binding.progress
            battleTimeLeft = battleStartTime
            this.exposureFormula = formula
            startExposureCalculation()
            // Scales the exposure percentage down to the progress bar's step range
            exposureFormula?.let {
                // Inside apply this resolves to the formula's setProgress. Example: exposure 0.37
                // → 37 → 4.44 → 4 steps.
                setProgress(((it.exposure * 100).roundToInt() * 0.12f).roundToInt())
            }
        }
    }

    fun isCounterVisible(isVisible: Boolean) {
        binding.votesCounter.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.spaceTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun onBattleFinish() {
        // Cancels only the timer; a later onResume still calls startExposureCalculation.
        battleRankingExposureFormula?.countDownTimer?.cancel()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        battleRankingExposureFormula?.startExposureCalculation()
    }

    override fun onPause(owner: LifecycleOwner) {
        battleRankingExposureFormula?.countDownTimer?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    fun setAmountOfVotes(amount: Int) {
        battleRankingExposureFormula?.votesAmount = amount
    }

    fun setContainerBackground(drawable: Int) {
        binding.infoLayout.setBackgroundResource(drawable)
    }

    fun setExposureUiState(battleUiStates: PowerUpState) {
        binding.photo.visibility =
            if (battleUiStates is PowerUpState.FreezeState) View.VISIBLE else View.GONE
    }

    fun setMaxVotesFireVisible(isVisible: Boolean) {
        binding.badge.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.spaceBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setProgress(progress: Int) {
        battleRankingExposureFormula?.setProgress(
            Math.ceil((progress.toFloat() / 100 * MAX_PROGRESS).toDouble()).toFloat().roundToInt())
    }
}
