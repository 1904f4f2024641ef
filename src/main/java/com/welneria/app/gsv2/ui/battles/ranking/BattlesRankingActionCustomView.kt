/*
 * Shows a clickable action row for a battle ranking screen, set up from XML attributes that give a
 * mode and a leading icon. The constructor reads both attributes, and initViews then wires a
 * debounced click and, when usage is given, shows the remaining uses and disables the text once
 * none remain. Clicks reach the listener only while the text is enabled, so either setIsEnabled or
 * a used-up counter blocks them.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.battle.state.BattleItemUsage
import com.welneria.app.databinding.CvBattlesRankingActionBinding
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

class BattlesRankingActionCustomView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class Mode {
        SWITCH {
            override fun toString(): String {
                return "Switch"
            }
        },
        TURBO {
            override fun toString(): String {
                return "Turbo"
            }
        }
    }

    private val view = LayoutInflater.from(context)
        .inflate(R.layout.cv_battles_ranking_action, this, true)
    private val binding = CvBattlesRankingActionBinding.bind(view)
    private var mode: Mode? = null

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.cardAttrs, 0, 0
        )
        // Index 1: action mode name, index 0: icon drawable
        val modeName = ta.getString(R.styleable.cardAttrs_rankingActionMode)
        // Matching ignores case, so "turbo" selects TURBO; a missing or unknown name leaves mode
        // null.
        mode = Mode.values().find { mode ->
            mode.name.equals(modeName, true)
        }
        val icDrawable = ta.getDrawable(R.styleable.cardAttrs_rankingActionIcon)
            ?: AppCompatResources.getDrawable(context, R.drawable.ic_picture)
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(icDrawable, null, null, null)
        ta.recycle()
    }


    private fun initActionView(usage: BattleItemUsage) {
        // Remaining uses, e.g. limit 3 and used 1 gives 2, shown next to the limit.
        val counter = usage.limit - usage.used
        binding.text.text = binding.text.resources.getString(
            R.string.battle_ranking_action_counter,
            mode?.toString(),
            counter,
            usage.limit
        )
        // Only the text is disabled here; the container stays clickable, but the click handler
        // checks this text state first.
        binding.text.isEnabled = counter > 0
    }

    fun initViews(usage: BattleItemUsage?, listener: OnBattlesRankingActionCustomViewListener) {
        binding.flActionContainer.onClickWithDebounce {
            if (binding.text.isEnabled) {
                // Needs a mode attribute matching a Mode name; otherwise the non-null assertion
                // throws on click.
                listener.actionClicked(mode!!)
            }
        }
        usage?.let {
            initActionView(it)
        }
    }

    fun setIsEnabled(isEnabled: Boolean) {
        binding.flActionContainer.isEnabled = isEnabled
        binding.text.isEnabled = isEnabled
    }

    interface OnBattlesRankingActionCustomViewListener {
        fun actionClicked(mode: Mode)
    }
}
