/*
 * Presents a challenge's boost button with a key-price badge, a countdown badge and an
 * unlock-without-time icon, each shown or hidden by the boost's state and timeout. Callers must
 * call initViews first: it stores the listener that the debounced click and the timer's finish
 * callback call later, then runs the setters in a fixed order. A click reports the challenge id
 * and the boost, and a finished timer reports the challenge id as missed. When the boost is
 * disabled, the last step hides the whole view.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.model.ItemStatus
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesAdapter
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.app.gsv2.ui.onboarding.views.TimerButtonBadge
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.domain.common.models.remote.Boost
import com.welneria.domain.features.challenges.models.Popup

class BoostButtonCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this view itself, so root is this layout and lookups
     * through it search the inflated children.
     */
    private val root: View? = LayoutInflater.from(context).inflate(R.layout.boost_btn_cv, this, true)

    /**
     * It is assigned first in initViews, before any callback that reads it is registered.
     */
    private lateinit var listener: OnBoostButtonCustomViewListener

    fun initViews(
        listener: OnBoostButtonCustomViewListener,
        id: Long,
        boost: Boost,
        boostEnabled: Boolean,
        provider: JoinedChallengesAdapter.Provider? = null
    ) {
        this.listener = listener
        // A recycled view may hold the button hidden by an earlier bind; the root's visibility
        // stays with the caller.
        root?.findViewById<AppCompatButton>(R.id.boostButton)?.visibility = View.VISIBLE
        setBoostBtnView(id, boost)
        setBoostKeyView(boost.state, provider)
        setBoostTimerView(id, boost)
        setBoostAvailableWithoutTime(boost)
        if (!boostEnabled) setViewsVisibilities(View.GONE)
    }

    private fun setBoostBtnView(challengeId: Long, boost: Boost) {
        root?.findViewById<AppCompatButton>(R.id.boostButton)?.run {
            onClickWithDebounce {
                listener.boostClicked(challengeId, boost, null)
            }
            // A used boost keeps the button visible but disabled.
            isEnabled = boost.state != ItemStatus.USED
        }
    }

    private fun setBoostKeyView(status: ItemStatus, provider: JoinedChallengesAdapter.Provider?) {
        root?.findViewById<KeyButtonBadgeView>(R.id.boostLockedBadgeView)?.run {
            when (status) {
                // A locked or missed boost shows the key badge with the provider's key price, or 0
                // when no provider was passed. Any other state hides the badge with INVISIBLE,
                // which keeps its space.
                ItemStatus.LOCKED, ItemStatus.MISSED -> {
                    visibility = View.VISIBLE
                    setKeysAmount(provider?.getKeyPriceToBoostChallenge() ?: 0)
                }
                else -> {
                    findViewById<KeyButtonBadgeView>(R.id.boostLockedBadgeView).visibility =
                        View.INVISIBLE
                }
            }
        }
    }

    private fun setBoostTimerView(challengeId: Long, boost: Boost) {
        root?.findViewById<TimerButtonBadge>(R.id.timerButtonBadgeView)?.run {
            // The countdown shows only for an AVAILABLE boost with a non-zero timeout, yet the
            // time and the finish listener are set in every case. The timeout is multiplied by
            // 1000, so 30 becomes 30000.
            visibility = if (boost.state == ItemStatus.AVAILABLE && boost.timeout != 0L) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            setTimeLeft((boost.timeout.times(1000)))
            setListener(object : TimerButtonBadge.Listener {
                override fun onTimerFinished() {
                    listener.boostMissed(challengeId)
                }
            })
        }
    }

    private fun setBoostAvailableWithoutTime(boost: Boost) {
        // The icon is shown for an AVAILABLE or AVAILABLE_BY_KEY boost with a zero timeout, so an
        // AVAILABLE boost shows either the countdown or this icon, never both.
        findViewById<ImageView>(R.id.ivUnlockWithoutTime).visibility =
            if ((boost.state == ItemStatus.AVAILABLE_BY_KEY || boost.state == ItemStatus.AVAILABLE) && boost.timeout == 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Besides applying the given visibility to the three children, this hides the whole view,
     * since root is this layout.
     */
    private fun setViewsVisibilities(visibility: Int) {
        root?.let {
            it.findViewById<AppCompatButton>(R.id.boostButton).visibility = visibility
            it.findViewById<KeyButtonBadgeView>(R.id.boostLockedBadgeView).visibility = visibility
            it.findViewById<TimerButtonBadge>(R.id.timerButtonBadgeView).visibility = visibility
        }
        this.root!!.visibility = View.GONE
    }

    interface OnBoostButtonCustomViewListener {
        fun boostClicked(id: Long, boost: Boost, popup: Popup? = null)
        fun boostMissed(challengeId: Long)
    }

}
