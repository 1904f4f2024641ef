/*
 * Shows a bottom sheet that takes no arguments and offers only two ways out: the close icon and
 * the got-it button, which both dismiss it. The fragment is the click listener for both views. It
 * registers itself in onViewCreated, and onClick routes each tap by comparing the clicked view
 * with the binding's views.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.os.Bundle
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BattleDiscoverNoBatteriesAvailableBtmsheetBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.util.viewBinding.viewBindingFragment

class BattleDiscoverNoBatteriesAvailableBtmSheet:
    BaseStatelessBottomSheet(R.layout.battle_discover_no_batteries_available_btmsheet),
    View.OnClickListener {



    override val shouldFullyExpandWhenCreated: Boolean
        get() = true

    private val binding by viewBindingFragment(BattleDiscoverNoBatteriesAvailableBtmsheetBinding::bind)

    companion object {
        @JvmStatic
        fun newInstance() =
            BattleDiscoverNoBatteriesAvailableBtmSheet()
    }

    override fun onClick(v: View?) {

        // This matches on view identity, and clicks from any other view fall through silently. A
        // new clickable view needs a branch here as well as a listener in onViewCreated.
        when (v) {
            binding.ivClose, binding.btnGotIt -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ivClose.setOnClickListener(this@BattleDiscoverNoBatteriesAvailableBtmSheet)
            btnGotIt.setOnClickListener(this@BattleDiscoverNoBatteriesAvailableBtmSheet)

        }

    }


}
