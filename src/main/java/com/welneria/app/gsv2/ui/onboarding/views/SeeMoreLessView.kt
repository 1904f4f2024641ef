/*
 * Turns a material button into a two-state see more/see less toggle. Each constructor starts it
 * collapsed, and setState rewrites the label and icon for the chosen state without telling anyone.
 * A click handler installed through setListener flips the state first and then calls expand or
 * collapse, so the listener sees the button already showing its new state.
 */
package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.welneria.app.R

class SeeMoreLessView : MaterialButton {

    enum class State {
        EXPANDED,
        COLLAPSED
    }

    /**
     * Decides which way the next click goes; the button's text and icon are derived from it by
     * switchToState.
     */
    private var state = State.COLLAPSED

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        setState(State.COLLAPSED)
    }

    fun setState(state: State) {
        this.state = state
        switchToState()
    }

    private fun setCollapsedState() {
        text = context.getString(R.string.see_more_less_view_more)
        icon = ContextCompat.getDrawable(context, R.drawable.ic_see_more)
    }

    private fun setExpandedState() {
        text = context.getString(R.string.see_more_less_view_less)
        icon = ContextCompat.getDrawable(context, R.drawable.ic_see_less)
    }

    private fun switchToState() {
        when (state) {
            State.COLLAPSED -> setCollapsedState()
            State.EXPANDED -> setExpandedState()
        }
    }

    /**
     * Replaces any click listener set earlier on the button, so only the latest listener receives
     * expand and collapse.
     */
    fun setListener(listener: SeeMoreLessViewListener) {
        setOnClickListener {
            when (state) {
                State.COLLAPSED -> {
                    setState(State.EXPANDED)
                    listener.expand()
                }
                State.EXPANDED -> {
                    setState(State.COLLAPSED)
                    listener.collapse()
                }
            }
        }
    }

    interface SeeMoreLessViewListener {
        fun expand()
        fun collapse()
    }
}
