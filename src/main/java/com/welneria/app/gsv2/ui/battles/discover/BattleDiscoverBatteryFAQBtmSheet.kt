/*
 * Shows a full-height bottom sheet whose body is a battery FAQ string given to newInstance and
 * rendered through TextGenerator.fromHtml. newInstance sets batteryFaq before the view exists, and
 * onViewCreated reads it once. The close icon dismisses the sheet.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.os.Bundle
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BattleDiscoverBatteryFaqBtmsheetBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment

class BattleDiscoverBatteryFAQBtmSheet:
    BaseStatelessBottomSheet(R.layout.battle_discover_battery_faq_btmsheet) {
    /**
     * The value comes from newInstance and may be null; the getter and setter go through
     * FragmentArgumentDelegate.
     */
    private var batteryFaq: String? by FragmentArgumentDelegate()

    override val shouldFullyExpandWhenCreated: Boolean
        get() = true

    private val binding by viewBindingFragment(BattleDiscoverBatteryFaqBtmsheetBinding::bind)

    companion object {
        @JvmStatic
        fun newInstance(batteryFaq: String?) =
            BattleDiscoverBatteryFAQBtmSheet().apply {
                this.batteryFaq = batteryFaq
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            // A null FAQ becomes an empty string, so fromHtml always receives a non-null argument.
            tvBattleDiscoverBatteryFaqBody.text=   TextGenerator.fromHtml(batteryFaq?:"") ;

        }

    }


}
