package com.welneria.app.gsv2.ui.individualboard.fragments

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.app.gsv2.utilities.TextGenerator

/**
 * Bundle key shared by newInstance and onCreate.
 */
private const val ARG_TEXT = "text"

class IndvBoardRulesTabFragment : BaseMessageFragment(R.layout.fragment_indv_league_rules_tab) {

    /**
     * Stays null if the arguments lack the key; onViewCreated then fails on it.
     */
    private var text: String? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param rulesText Rules text, as HTML, to display.
         * @return A new instance of fragment IndvBoardRulesTabFragment.
         */
        @JvmStatic
        fun newInstance(rulesText: String) = IndvBoardRulesTabFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TEXT, rulesText)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            text = it.getString(ARG_TEXT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rules arrive as HTML and are shown as styled text.
        requireView().findViewById<TextView>(R.id.textView).text = TextGenerator.fromHtml(text!!)

        // Lets the TextView scroll its own text when the rules are taller than the view.
        requireView().findViewById<TextView>(R.id.textView).movementMethod = ScrollingMovementMethod()
    }
}
