/*
 * Shows the league rules, given as an HTML string, in a scrollable TextView. newInstance puts the
 * string in the arguments under "text", and onCreate copies it into text. onViewCreated then
 * renders it through TextGenerator.fromHtml and attaches a ScrollingMovementMethod.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.app.gsv2.utilities.TextGenerator

class IndvLeaguesRulesTabFragment : BaseMessageFragment(R.layout.fragment_indv_league_rules_tab) {
    /**
     * This stays null when there are no arguments, and onViewCreated then passes an empty string
     * through orEmpty.
     */
    private var text: String? = null

    companion object {
        @JvmStatic
        fun newInstance(rulesText: String): IndvLeaguesRulesTabFragment {
            val fragment = IndvLeaguesRulesTabFragment()
            val args = Bundle()
            args.putString("text", rulesText)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            text = it.getString("text")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.textView).text = TextGenerator.fromHtml(text.orEmpty())
        // ScrollingMovementMethod lets the TextView scroll its own content when the rules are
        // longer than the view.
        requireView().findViewById<TextView>(R.id.textView).movementMethod = ScrollingMovementMethod();
    }

}
