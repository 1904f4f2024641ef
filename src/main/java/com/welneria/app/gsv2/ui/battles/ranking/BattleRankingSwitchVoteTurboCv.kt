/*
 * Card that groups the vote, switch and turbo action views under a frozen overlay and passes the
 * host's data and state changes down to them. initViews hands the turbo and switch views their
 * data and one shared listener; after that the host drives the card through the enable methods and
 * setActionItemsUiState. Only a FreezeState shows the overlay with a seconds countdown, and any
 * other state hides it.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import app.battle.state.BattleRankingActions
import app.battle.ui.PowerUpState
import com.welneria.app.databinding.CvBattlesRankingSwitchvoteturboBinding
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.padding
import java.util.concurrent.TimeUnit

class BattleRankingSwitchVoteTurboCv(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {

    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.cv_battles_ranking_switchvoteturbo, this, true)

    private val binding: CvBattlesRankingSwitchvoteturboBinding = CvBattlesRankingSwitchvoteturboBinding.bind(view)

    /**
     * Affects only the turbo view, through its own setIsEnabled; setIsEnabled below instead calls
     * setEnabled on turbo together with vote and switch.
     */
    fun disableTurboClick(){
        binding.cvBattleRankingActionTurbo.setIsEnabled(false)
    }

    fun enableTurboClick(){
        binding.cvBattleRankingActionTurbo.setIsEnabled(true)
    }

    fun initViews(
        battleRankingActions: BattleRankingActions,
        listener: BattlesRankingActionCustomView.OnBattlesRankingActionCustomViewListener
    ) {
        binding.tvFrozeOverlay.background = AppCompatResources.getDrawable(
            context,
            R.drawable.battle_ranking_switchvoteturbo_frozen_state_overlay
        )
        // Turbo data goes through firstOrNull before reaching its view; switch usage is passed as is.
        binding.cvBattleRankingActionTurbo.initViews(battleRankingActions.turbos.firstOrNull(), listener)
        // The switch view gets the same listener as the turbo view, so both report to one handler.
        binding.cvBattleRankingActionSwitch.initViews(battleRankingActions.switchUsage, listener)
    }

    fun setActionItemsUiState(battleUiStates: PowerUpState) {
        // Any state other than FreezeState hides the overlay and leaves its text and click
        // handling as they were.
        if (battleUiStates !is PowerUpState.FreezeState) {
            binding.tvFrozeOverlay.visibility = View.GONE
            return
        }
        binding.tvFrozeOverlay.visibility = View.VISIBLE
        val overlay = binding.tvFrozeOverlay
        overlay.text = overlay.context?.let {
            // Only the seconds within the current minute are shown: 75,400 ms is 75 seconds minus
            // 60 for one whole minute, giving "15", and 5,000 ms gives "05"; whole minutes never
            // appear in the text.
            val timeLeft = battleUiStates.timeLeft
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(timeLeft) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft)
                )
            it.getString(
                R.string.battle_ranking_unfreezing_countdown,
                String.format(
                    "%02d",
                    seconds
                )
            )
        }
        // Drops any earlier handler; View.setOnClickListener also marks the view clickable, so the
        // shown overlay takes taps meant for the actions beneath it.
        overlay.setOnClickListener(null)
    }

    fun setIsEnabled(enable: Boolean) {
        binding.cvBattleRankingActionVote.isEnabled = enable
        binding.cvBattleRankingActionSwitch.setEnabled(enable)
        binding.cvBattleRankingActionTurbo.setEnabled(enable)
    }

    fun setVotingEnabled(enable: Boolean) {
        // Vote taps are gated by isClickable alone; both branches use the same 5 dp drawable
        // padding and 12 dp padding, so the label keeps its size when it is restyled.
        binding.cvBattleRankingActionVote.isClickable = enable
        if (enable) {
            binding.tvBattleRankingActionVote.setBackgroundResource(R.drawable.rec_grad_6750f4_4669e3_w_stroke_323ba7_rad_8)
            binding.tvBattleRankingActionVote.setTextColor(binding.tvBattleRankingActionVote.resources.getColor(R.color.white))
            binding.tvBattleRankingActionVote.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.battle_ranking_action_vote,
                0,
                0,
                0
            )
            binding.tvBattleRankingActionVote.compoundDrawablePadding = dpToPx(5)
            binding.tvBattleRankingActionVote.padding(dpToPx(12))
        } else {
            binding.tvBattleRankingActionVote.setBackgroundResource(R.drawable.bg_rec_battle_vote_disabled)
            binding.tvBattleRankingActionVote.setTextColor(binding.tvBattleRankingActionVote.resources.getColor(R.color.cool_90_2))
            binding.tvBattleRankingActionVote.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_vote_battles_disabled,
                0,
                0,
                0
            )
            binding.tvBattleRankingActionVote.compoundDrawablePadding = dpToPx(5)
            binding.tvBattleRankingActionVote.padding(dpToPx(12))
        }
    }

}
