/*
 * Draws a card button that shows how many uses of a pause or shield power-up remain. It styles,
 * enables or hides itself from the current power-up state and whether the battle is active. The
 * mode attribute, read once from XML with the selected and unselected icons, decides which styling
 * routine runs and which listener callback a tap fires. initViews must be called first, since it
 * sets the lateinit battleJoined that the active-battle check reads. updateBattleState later
 * refreshes only the state-driven visuals, leaving the amount text and tap handling as the last
 * initViews set them.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import com.welneria.app.R
import com.welneria.app.databinding.CvBattleRankingAttackBtnBinding
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import app.battle.ui.PowerUpState
import app.battle.state.BattleItemUsage
import com.welneria.domain.features.battles.models.remote.BattleJoined
import app.battle.state.BattleStatus

class BattleRankingAttackBtnCv(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    // region Widgets
    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.cv_battle_ranking_attack_btn, this, true)
    /**
     * With attachToRoot true, inflate returns this card itself, so view is the card and the
     * binding looks up its children.
     */
    private val binding: CvBattleRankingAttackBtnBinding = CvBattleRankingAttackBtnBinding.bind(view)
    // endregion

    private val mode: String?
    private val iconSelected: Drawable
    private val iconNotSelected: Drawable

    private var battleUiState: PowerUpState = PowerUpState.NoPowerUp
    private lateinit var battleJoined: BattleJoined

    /**
     * Follows tvAmount's selected flag, which setFreezeAmount sets only while uses remain.
     */
    private val icon: Drawable
        get() = if (binding.tvAmount.isSelected) iconSelected else iconNotSelected

    /**
     * Reading this before initViews throws, because battleJoined is lateinit.
     */
    private val isInActiveBattle get() = battleJoined.statusTypes == BattleStatus.ACTIVE

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.BattleRankingAttackBtnCv, 0, 0)
        // A missing mode, or any value other than PAUSE or SHIELD, means no styling runs and taps
        // fire nothing.
        mode = styledAttrs.getString(R.styleable.BattleRankingAttackBtnCv_attackMode)
        // A missing icon attribute falls back to ic_picture; the !! throws if the drawable cannot
        // be loaded.
        iconSelected =
            AppCompatResources.getDrawable(context, styledAttrs.getResourceId(R.styleable.BattleRankingAttackBtnCv_attackIconSelected, R.drawable.ic_picture))!!
        iconNotSelected =
            AppCompatResources.getDrawable(context, styledAttrs.getResourceId(R.styleable.BattleRankingAttackBtnCv_attackIconNotSelected, R.drawable.ic_picture))!!
        // tvAmount starts unselected, so the unselected icon is shown first.
        binding.tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
        styledAttrs.recycle()
        binding.viewFrozenCover.background = AppCompatResources.getDrawable(context, R.drawable.battle_ranking_pausebtn_frozen_state_overlay)
        // Swallows clicks on the card itself
        view.setOnClickListener {}
    }

    private fun handleUiStateForPauseBtn() {
        // Enabled only with no power-up or a shield, and only in an active battle; freeze and
        // pause disable it.
        binding.tvAmount.isEnabled = when (battleUiState) {
            is PowerUpState.NoPowerUp, is PowerUpState.ShieldState -> isInActiveBattle
            else -> false
        }

        binding.tvAmount.setBackgroundResource(
            when {
                // Freeze keeps the stroke background although the button is disabled; any other
                // state clears it with 0.
                battleUiState is PowerUpState.NoPowerUp || battleUiState is PowerUpState.ShieldState || battleUiState is PowerUpState.FreezeState -> R.drawable.rec_stroke_e4e6ff_rad_20
                else -> 0
            }
        )

        binding.viewFrozenCover.visibility =
            if (battleUiState is PowerUpState.FreezeState && isInActiveBattle) View.VISIBLE else View.GONE
        binding.groupPausedMode.visibility =
            if (battleUiState is PowerUpState.PauseState) View.VISIBLE else View.GONE

        // Writes into the existing layoutParams, so the card must already be attached with
        // parameters when this runs.
        layoutParams.width =
            if (battleUiState is PowerUpState.PauseState) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun handleUiStateForShieldBtn() {
        // The shield button hides its amount during pause rather than showing the paused group.
        binding.tvAmount.visibility =
            if (battleUiState is PowerUpState.PauseState) View.GONE else View.VISIBLE

        binding.tvAmount.isEnabled = when (battleUiState) {
            is PowerUpState.NoPowerUp, is PowerUpState.ShieldState -> isInActiveBattle
            else -> false
        }

        binding.viewFrozenCover.visibility =
            if (battleUiState is PowerUpState.FreezeState && isInActiveBattle) View.VISIBLE else View.GONE
    }

    private fun setAttackBtnUiState() {
        when (mode) {
            PAUSE -> handleUiStateForPauseBtn()
            SHIELD -> handleUiStateForShieldBtn()
        }
    }

    private fun setFreezeAmount(battleRankingAction: BattleItemUsage) {
        // With limit 3 and used 1 this gives 2 and a selected icon; with used 3 it gives 0 and the
        // unselected icon.
        val amount = battleRankingAction.limit - battleRankingAction.used
        binding.tvAmount.text =
            resources.getString(R.string.battle_ranking_freeze_mount, amount, battleRankingAction.limit)
        binding.tvAmount.isSelected = amount > 0
        // The icon depends on isSelected, so it is reapplied after the flag changes.
        updateAmountView()
    }

    private fun updateAmountView() {
        binding.tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
    }

    fun initViews(
        battleRankingAction: BattleItemUsage,
        battleUiState: PowerUpState,
        battleJoined: BattleJoined,
        listener: OnBattleRankingFreezeCvListener,
    ) {
        // Stored before setAttackBtnUiState, which reads both fields.
        this.battleUiState = battleUiState
        this.battleJoined = battleJoined

        setAttackBtnUiState()
        setFreezeAmount(battleRankingAction)
        binding.tvAmount.onClickWithDebounce {
            // Checks the counts captured in this call, regardless of isEnabled; once used reaches
            // limit, taps do nothing.
            if (battleRankingAction.used < battleRankingAction.limit) {
                when (mode) {
                    PAUSE -> listener.startPause()
                    SHIELD -> listener.activateShield()
                }
            }
        }
        // The cancel control calls stopPause whatever the mode.
        binding.tvCancelPauseMode.onClickWithDebounce { listener.stopPause() }
    }

    fun updateBattleState(battleUiState: PowerUpState, battleJoined: BattleJoined) {
        this.battleUiState = battleUiState
        this.battleJoined = battleJoined

        setAttackBtnUiState()
    }


    /**
     * Receives taps: startPause or activateShield according to mode, and stopPause from the cancel
     * control.
     */
    interface OnBattleRankingFreezeCvListener {
        fun startPause()
        fun stopPause()
        fun activateShield()
    }
}
