/*
 * Shows one open challenge's boost as a button, a key-price badge and a countdown badge, and
 * reports taps and timer expiry to a listener. initViews stores the listener, makes the view and
 * its button visible, then sets up the button, key badge and timer from the boost state. If
 * boosting is disabled for the challenge, the children and the whole view end up GONE. The
 * listener is lateinit, so initViews must run before any tap or timer expiry reaches it.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.adapters.JoinedChallengesAdapter
import com.welneria.app.gsv2.ui.challenges.models.Boost
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.app.gsv2.ui.onboarding.views.TimerButtonBadge
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.Popup
import com.welneria.app.types.BoostState

class BoostButtonCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var root: View? = null

    private lateinit var listener: OnBoostButtonCustomViewListener

    init {
        // Inflating with attachToRoot true returns the parent, so root is this view itself and
        // hiding root hides the whole custom view.
        root = LayoutInflater.from(context).inflate(R.layout.boost_btn_cv, this, true)
    }

    private fun setBoostBtnView(challenge: OpenChallenge) {
        root?.let { r ->
            r.findViewById<Button>(R.id.boostButton)?.let { boostBtn ->
                boostBtn.onClickWithDebounce {
                    // The challenge captured at bind time is reported together with its current
                    // boost; replace stays at its default null.
                    listener.boostClicked(challenge, challenge.boost)
                }
                // Enabled is reset to true first so that a view previously bound to a USED boost
                // becomes tappable again; only USED disables it.
                boostBtn.isEnabled = true
                if (challenge.boost.state == BoostState.USED)
                    boostBtn.isEnabled = false
            }
        }
    }

    private fun setBoostKeyView(state: BoostState, provider: JoinedChallengesAdapter.Provider) {
        root?.let { r ->
            r.findViewById<KeyButtonBadgeView>(R.id.boostLockedBadgeView)?.let { keyBtn ->
                if (state == BoostState.LOCKED || state == BoostState.MISSED) {
                    keyBtn.visibility = View.VISIBLE
                    keyBtn.setKeysAmount(provider.keyPriceToBoostChallenge)
                } else {
                    r.findViewById<ViewGroup>(R.id.boostLockedBadgeView).visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun setBoostTimerView(openChallenge: OpenChallenge) {
        root?.let { r ->
            r.findViewById<TimerButtonBadge>(R.id.timerButtonBadgeView)?.let { timerBtn ->
                timerBtn.visibility = View.INVISIBLE
                // The badge shows only for an AVAILABLE boost with a non-null, nonzero timeout; a
                // timeout of 0 keeps it hidden.
                if (openChallenge.boost.state == BoostState.AVAILABLE && openChallenge.boost.timeout != null &&
                    openChallenge.boost.timeout?.compareTo(
                        0
                    ) != 0
                ) {
                    timerBtn.visibility = View.VISIBLE
                }
                // The countdown and its finish callback are set up whenever a timeout exists, even
                // when the badge stays invisible, for example in a non-AVAILABLE state.
                openChallenge.boost.timeout?.let { timeout ->
                    timerBtn.setTimeLeft(timeout * 1000) //one second
                    timerBtn.setListener(object : TimerButtonBadge.Listener {
                        override fun onTimerFinished() {
                            // The listener field is read when the timer finishes, so the most
                            // recently bound listener gets the challenge id.
                            listener.boostMissed(openChallenge.id)
                        }
                    })
                }
            }
        }
    }

    /**
     * Applies the given visibility to the three children, but always sets root to GONE whatever
     * the argument is.
     */
    private fun setViewsVisibilities(visibility: Int) {
        root?.let { r ->
            r.findViewById<Button>(R.id.boostButton).run {
                this.visibility = visibility
            }
            r.findViewById<ViewGroup>(R.id.boostLockedBadgeView).run {
                this.visibility = visibility
            }
            r.findViewById<ViewGroup>(R.id.timerButtonBadgeView).run {
                this.visibility = visibility
            }
        }
        root!!.run {
            this.visibility = View.GONE
        }
    }

    fun initViews(
        listener: OnBoostButtonCustomViewListener,
        openChallenge: OpenChallenge,
        provider: JoinedChallengesAdapter.Provider
    ) {
        this.listener = listener
        // A previous bind may have hidden root and the button through setViewsVisibilities, so
        // both are made visible again; the badges get their visibility from their own setters.
        root?.visibility = View.VISIBLE
        root?.findViewById<Button>(R.id.boostButton)?.visibility = View.VISIBLE
        setBoostBtnView(openChallenge)
        setBoostKeyView(openChallenge.boost.state, provider)
        setBoostTimerView(openChallenge)
        // Hiding comes after setup, so the tap handler and timer callback are still installed on a
        // disabled boost.
        if (!openChallenge.isBoostEnabled) {
            setViewsVisibilities(View.GONE)
        }
    }

    interface OnBoostButtonCustomViewListener {
        fun boostClicked(challengeId: OpenChallenge, boost: Boost, replace: Popup? = null)
        fun boostMissed(challengeId: Long)
    }
}
