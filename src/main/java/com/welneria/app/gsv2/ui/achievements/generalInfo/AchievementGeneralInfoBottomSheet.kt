/*
 * Shows a bottom sheet whose body is an HTML string passed in through newInstance. Once the view
 * exists, that string is turned into text by TextGenerator.fromHtml, and the close icon dismisses
 * the sheet.
 */
package com.welneria.app.gsv2.ui.achievements.generalInfo

import android.os.Bundle
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BottomsheetAchievementGeneralInfoBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment

class AchievementGeneralInfoBottomSheet :
    BaseStatelessBottomSheet(R.layout.bottomsheet_achievement_general_info) {

    /**
     * The lambda calls requireView(), which throws while the fragment has no view, so binding is
     * read only from onViewCreated onward.
     */
    private val binding by viewBindingFragment { BottomsheetAchievementGeneralInfoBinding.bind(requireView()) }
    override val shouldFullyExpandWhenCreated: Boolean = true
    /**
     * newInstance sets this before the sheet is shown, so onViewCreated has a value to render.
     */
    private var htmlText: String by FragmentArgumentDelegate()

    companion object {
        fun newInstance(htmlText: String) =
            AchievementGeneralInfoBottomSheet().also { it.htmlText = htmlText }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvContent.text = TextGenerator.fromHtml(htmlText)
    }
}
