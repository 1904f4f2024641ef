/*
 * A card for a missed boost. Each constructor inflates view_missed_boost into this layout, and
 * setMissedBoost binds a MissedBoost to it. Binding wires the info, boost and close views to the
 * Listener and shows keysAmount in the badge. The click lambdas read listener only when clicked,
 * so setListener may come before or after setMissedBoost.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.app.models.Popup

class MissedBoostView : ConstraintLayout {
    /**
     * Data bound by setMissedBoost; challengeId and popup are passed back on close, and keysAmount
     * goes to the badge.
     */
    data class MissedBoost(
        val challengeId: Long,
        val popup: Popup,
        val keysAmount: Int
    )

    private var missedBoost: MissedBoost? = null
    /**
     * Set either directly or through setListener; while it is null, clicks do nothing.
     */
    internal var listener: Listener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        // Inflating with this as the root adds the layout's children to this view, which
        // setMissedBoost's findViewById calls rely on.
        ViewGroup.inflate(context, R.layout.view_missed_boost, this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Calling this again replaces all three click handlers, so close always reports the most
     * recently bound boost.
     */
    fun setMissedBoost(missedBoost: MissedBoost) {
        this.missedBoost = missedBoost
        findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            listener?.onInfoClicked()
        }
        findViewById<AppCompatButton>(R.id.boostButton).setOnClickListener {
            listener?.onBoostClicked()
        }
        findViewById<AppCompatImageView>(R.id.missedBoostCloseImageView).setOnClickListener {
            // Uses the captured parameter, not the missedBoost field.
            listener?.onCloseClicked(missedBoost.challengeId, missedBoost.popup)
        }
        findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView).setKeysAmount(missedBoost.keysAmount)
    }

    interface Listener {

        fun onInfoClicked()

        fun onBoostClicked()

        fun onCloseClicked(challengeId: Long, popup: Popup)
    }
}
