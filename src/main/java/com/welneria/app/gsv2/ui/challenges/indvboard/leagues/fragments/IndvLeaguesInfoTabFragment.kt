/*
 * Shows a list of league info items in a RecyclerView. newInstance stores the list in the
 * arguments bundle under "leagueItemData". onCreate reads it back into leagueItemsData, and
 * onViewCreated hands it to IndLeaguesInfoAdapter, so the list must be set before the view is
 * built.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.adapters.IndLeaguesInfoAdapter
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.domain.features.board.models.local.BoardInfoItemData

class IndvLeaguesInfoTabFragment : BaseMessageFragment(R.layout.fragment_indv_league_info_tab) {
    /**
     * This is set only in onCreate, and only when arguments exist; without them, the read in
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var leagueItemsData: ArrayList<BoardInfoItemData>

    companion object {
        @JvmStatic
        fun newInstance(leagueItemsData: ArrayList<BoardInfoItemData>): IndvLeaguesInfoTabFragment {
            val fragment = IndvLeaguesInfoTabFragment()
            val args = Bundle()
            // The list goes in as a Parcelable array list, which lets the fragment be recreated
            // from its arguments.
            args.putParcelableArrayList("leagueItemData", leagueItemsData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one used in newInstance, and the !! throws if no list is
            // stored under it.
            leagueItemsData = it.getParcelableArrayList("leagueItemData")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvLeagueInfo = requireView().findViewById<RecyclerView>(R.id.rvLeagueInfo)
        rvLeagueInfo.adapter = IndLeaguesInfoAdapter(leagueItemsData)

    }

}
