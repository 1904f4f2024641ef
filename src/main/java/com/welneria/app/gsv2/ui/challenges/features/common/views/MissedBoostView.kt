/*
 * A clickable panel inflated from view_missed_boost that shows a missed boost's key count and
 * forwards taps on its info, boost and close controls to a Listener. setMissedBoost binds the
 * panel's contents and click handlers. The handlers read the listener field at tap time, so
 * calling setListener before or after setMissedBoost works either way.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.domain.features.challenges.models.Popup

class MissedBoostView : ConstraintLayout {

    interface Listener {

        fun onCloseClicked(challengeId: Long, popup: Popup)
        fun onInfoClicked()
        fun onBoostClicked()
    }

    /**
     * The close tap reports challengeId and popup, and keysAmount is shown on the locked badge.
     */
    data class MissedBoost(
        val challengeId: Long,
        val popup: Popup,
        val keysAmount: Int
    )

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

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private var missedBoost: MissedBoost? = null
    private var listener: Listener? = null

    private fun initView() {
        inflate(context, R.layout.view_missed_boost, this)
        // A clickable view consumes touch events, so taps on empty parts of the panel do not reach
        // views behind it.
        isClickable = true
    }

    /**
     * Each call rebinds all three click handlers. Inside the close lambda, missedBoost is the
     * parameter, not the field, so the close tap reports the values passed in this call.
     */
    fun setMissedBoost(missedBoost: MissedBoost) {
        this.missedBoost = missedBoost
        findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener { listener?.onInfoClicked() }
        findViewById<AppCompatButton>(R.id.boostButton).setOnClickListener { listener?.onBoostClicked() }
        findViewById<AppCompatImageView>(R.id.missedBoostCloseImageView).setOnClickListener {
            listener?.onCloseClicked(missedBoost.challengeId, missedBoost.popup)
        }
        findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView)
            .setKeysAmount(missedBoost.keysAmount)
    }
}
