/*
 * Shows a bottom sheet with a live countdown to the next battery that finishes charging, plus a
 * button labelled with the given price to buy a recharge. newInstance supplies the batteries, the
 * price and the listener, and onViewCreated starts the countdown. Each time a timer finishes, the
 * sheet looks up the next battery that is still charging, and it closes itself when none remains.
 * Both the close icon and the buy button dismiss the sheet, and onDismiss tells the listener how
 * it was closed and how many minutes were last left.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BattleDiscoverRechargeBatteriesBtmsheetBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.battles.models.remote.BattleCoolDown
import java.util.Date
import java.util.concurrent.TimeUnit

class BattlesDiscoverRechargeBatteriesBtmSheet :
    BaseStatelessBottomSheet(R.layout.battle_discover_recharge_batteries_btmsheet) {

    private val binding by viewBindingFragment(BattleDiscoverRechargeBatteriesBtmsheetBinding::bind)

    private var chargingBatteries: List<BattleCoolDown>? by FragmentArgumentDelegate()
    private var price: String by FragmentArgumentDelegate()
    /**
     * Whole minutes left on the running countdown, rounded down at each tick; it is passed to the
     * listener on dismiss and stays 0 until the first tick.
     */
    private var nextRechargeTimeLeftInMin: Long = 0
    private var closedDueFullyRecharged: Boolean = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only by the buy button, so any other dismissal is reported as "close".
     */
    private var purchasedClicked: Boolean = false

    private var listener: OnBattlesDiscoverRechargeBatteriesBtmSheetListener? = null

    // Counts down to the nearest battery that is still charging; closes the sheet once none is left.
    private fun handleCountDownTimer() {
        // chargingTimeLeft is compared with the current epoch time, so it acts as an end timestamp
        // in milliseconds; batteries already past it are dropped and the soonest remaining one
        // wins, and a null list also gives null.
        val nextRechargeTime: Long? = chargingBatteries
            ?.filter { it.chargingTimeLeft - Date().time > 0 }
            ?.minOfOrNull { it.chargingTimeLeft }

        if (nextRechargeTime == null) {
            closedDueFullyRecharged = true
            dismissAllowingStateLoss()
        } else {
            val batteryChargingTimeLeft = nextRechargeTime - Date().time
            startCountDownTimer(batteryChargingTimeLeft)
        }
    }

    private fun startCountDownTimer(batteryChargingTimeLeft: Long) {
        // Cancel any earlier timer first so two timers never write to the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(batteryChargingTimeLeft, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                nextRechargeTimeLeftInMin = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // Each field is taken modulo its larger unit: 3,723,000 ms shows 01H 02M 03S, and
                // whole days are dropped, so 25 hours shows 01H 00M 00S.
                binding.tvBatteryTimer.text = context?.getString(
                    R.string.battle_discover_battery_recharge_bottomsheet_timer,
                    String.format(
                        "%02dH %02dM %02dS",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(
                            TimeUnit.MILLISECONDS.toDays(
                                millisUntilFinished
                            )
                        ),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            )
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        )
                    )
                )
            }

            override fun onFinish() {
                // Running the lookup again chains to the next battery or closes the sheet.
                handleCountDownTimer()
            }

        }.start()
    }

    override fun onDestroyView() {
        // Stop the timer before the view goes away so onTick no longer writes to the binding.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The recharge callback runs before the dismiss event is reported.
        if (purchasedClicked) {
            listener?.rechargeBatteryClicked()
        }
        listener?.onDismissEvent(
            uiAction = if (purchasedClicked) "purchased" else "close",
            nextRechargeTimeLeft = nextRechargeTimeLeftInMin,
            closedDueFullyRecharged = closedDueFullyRecharged
        )
    }

    override fun onResume() {
        super.onResume()
        listener?.displayViewEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleCountDownTimer()
        binding.ivClose.onClickWithDebounce {
            dismiss()
        }

        binding.btnGotIt.apply {
            text = getString(
                R.string.battle_discover_battery_recharge_bottomsheet_btn, price
            )
            onClickWithDebounce {
                purchasedClicked = true
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            chargingBatteries: List<BattleCoolDown>?,
            price: String,
            listener: OnBattlesDiscoverRechargeBatteriesBtmSheetListener
        ): BattlesDiscoverRechargeBatteriesBtmSheet {
            return BattlesDiscoverRechargeBatteriesBtmSheet().apply {
                this.chargingBatteries = chargingBatteries
                this.price = price
                this.listener = listener
            }
        }
    }

    interface OnBattlesDiscoverRechargeBatteriesBtmSheetListener {
        fun rechargeBatteryClicked()
        fun onDismissEvent(
            uiAction: String,
            nextRechargeTimeLeft: Long,
            closedDueFullyRecharged: Boolean
        )

        fun displayViewEvent()
    }

}
