/*
 * Compound view that shows how many battle batteries are available and counts down to the next one
 * finishing charging. initViews derives totals from BattleBatteries, fills the counter, styles the
 * status badge for the full or charging state, and wires the question-mark and battery clicks to a
 * weakly held listener. When batteries are charging, the soonest end time starts a one-second
 * CountDownTimer that renders hours, minutes and seconds and calls batteryChargingFinished at the
 * end. The timer is cancelled on every initViews call and on detach.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.gsv2.utilities.extensions.padding
import com.welneria.domain.features.battles.models.remote.BattleCoolDown
import app.battle.state.BattleBatteries
import app.board.mapper.BoardMapper
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

class BattleDiscoverBatteryCv(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, so findViewById on
     * this class finds them.
     */
    private val view: View? = LayoutInflater.from(context).inflate(R.layout.cv_battles_discover_battery, this, true)
    private var countDownTimer: CountDownTimer? = null

    /**
     * Held weakly so this view does not keep the listener alive; once it is collected, clicks and
     * the finish callback are silently dropped.
     */
    internal var listenerWeakRef: WeakReference<OnBattleDiscoverBatteryCvListener>? = null

    var chargingBatteries: List<BattleCoolDown>? = null
    /**
     * True when no batteries are charging; the battery click handler reads it at click time.
     */
    var fullCapacity = false


    interface OnBattleDiscoverBatteryCvListener {
        fun questionMarkClicked()
        fun batteryClicked()
        fun batteryChargingFinished()
    }

    private fun setCountDownStatusBg(fullCapacity: Boolean) {

        findViewById<TextView>(R.id.tvCountDownStatus)
            .setBackgroundResource(
                if (fullCapacity)
                    R.drawable.rec_e4e6ff_rad_4_stroke_dee5ec
                else
                    R.drawable.rec_eef2f5_rad_4_stroke_dee5ec
            )
    }


    private fun setCountDownStatusTxt(fullCapacity: Boolean, batteryChargingTimeLeft: Long?) {

        findViewById<TextView>(R.id.tvCountDownStatus)
            .run {

                if (fullCapacity) {

                    padding(right = BoardMapper.dpToPx(7), bottom = BoardMapper.dpToPx(7))
                    TextViewCompat
                        .setTextAppearance(
                            this,
                            R.style.AppTheme_TextAppearance_Caption_Bold
                        )
                    setTextColor(Color.parseColor("#4A46B6"))
                    text = this.context
                        .getString(R.string.battles_discover_battery_countdown_status_full)
                } else {

                    padding(right = 4, bottom = 4)
                    TextViewCompat
                        .setTextAppearance(
                            this,
                            R.style.AppTheme_TextAppearance_Headline
                        )

                    setTextColor(Color.BLACK)
                    ((batteryChargingTimeLeft ?: 0L) - Date().time)
                        .takeIf { it > 0 }?.run {
                            startCountDownTimer(this)
                        }
                }
            }
    }


    private fun startCountDownTimer(batteryChargingTimeLeft: Long) {
        // With a 1000 ms interval, onTick fires about once per second until the duration runs out.
        countDownTimer = object : CountDownTimer(batteryChargingTimeLeft, 1000) {
            override fun onFinish() {
                listenerWeakRef?.get()?.batteryChargingFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each field subtracts the next larger unit so it stays within range, and whole
                // days are dropped. For example, 90,061,000 ms gives 25 − 24 = 1 hour, 1501 − 1500
                // = 1 minute and 90061 − 90060 = 1 second, shown as "01H 01M 01S".
                findViewById<TextView>(R.id.tvCountDownStatus).text = String.format(
                    "%02dH %02dM %02dS",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                            TimeUnit.DAYS.toHours(
                                TimeUnit.MILLISECONDS.toDays(
                                    millisUntilFinished
                                )
                            ),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    millisUntilFinished
                                )
                            ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )
            }
        }.start()
    }


    fun initViews(battleBatteries: BattleBatteries, listener: OnBattleDiscoverBatteryCvListener) {


        listenerWeakRef = WeakReference(listener)
        // Stops any timer from a previous call so it cannot keep overwriting the text or fire
        // batteryChargingFinished with stale data.
        countDownTimer?.cancel()


        chargingBatteries = battleBatteries.chargingBatteries

        // The total is available plus charging; for example, 2 available and 1 charging give a
        // counter of 2 and 3.
        val totalBatteries = battleBatteries.availableBatteries + chargingBatteries!!.size
        val availableBatteries = battleBatteries.availableBatteries

        // The totals match only when the charging list is empty.
        fullCapacity = totalBatteries == availableBatteries

        view?.run {

            findViewById<TextView>(R.id.tvBatteryResourcesCounter)
                .also {
                    it.text = this@run.context
                        .getString(
                            R.string.battles_discover_battery_countdown_availability,
                            availableBatteries, totalBatteries
                        )
                }

            setCountDownStatusBg(fullCapacity = fullCapacity)
            // Chooses the charging battery that finishes soonest, so the countdown tracks the next
            // battery to become available; an empty list passes null and starts no timer.
            setCountDownStatusTxt(fullCapacity, battleBatteries.chargingBatteries.minByOrNull { it.chargingTimeLeft!! }?.chargingTimeLeft )

            findViewById<ImageView>(R.id.ivInfoQuestionMark)
                .onClickWithDebounce {
                    listenerWeakRef?.get()?.questionMarkClicked()
                }

            findViewById<ConstraintLayout>(R.id.clBattlesBattery)
                .onClickWithDebounce {
                    // Clicks are ignored at full capacity, since there is nothing charging to act
                    // on.
                    if (fullCapacity.not())
                        listenerWeakRef?.get()?.batteryClicked()
                }

            // The view becomes visible only once it has been populated here.
            visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops ticks and the finish callback after the view leaves the
        // window.
        countDownTimer?.cancel()
    }
}
