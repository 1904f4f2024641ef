/*
 * Shows a list of league info items in a RecyclerView. newInstance packs the items into the
 * arguments Bundle as a parcelable list. onCreate reads them back into leagueItemsData, which
 * onViewCreated passes to IndvBoardInfoAdapter.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.app.gsv2.ui.individualboard.recyclerviews.adapters.IndvBoardInfoAdapter
import com.welneria.app.gsv2.ui.teams.enums.LeaguesStates
import kotlinx.android.parcel.Parcelize

/**
 * Key shared by newInstance for writing and onCreate for reading.
 */
private const val ARG_ITEMS_DATA = "leagueItemData"

class IndvBoardInfoTabFragment : BaseMessageFragment(R.layout.fragment_indv_league_info_tab) {

  /**
   * Assigned only in onCreate when arguments exist; otherwise onViewCreated throws
   * UninitializedPropertyAccessException.
   */
  lateinit var leagueItemsData: ArrayList<BoardInfoItemData>

  companion object {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameter.
     *
     * @return A new instance of fragment IndvBoardInfoTabFragment.
     */
    @JvmStatic
    fun newInstance(
      leagueItemsData: ArrayList<BoardInfoItemData>,
    ) = IndvBoardInfoTabFragment().apply {
      arguments = Bundle().apply {
        putParcelableArrayList(ARG_ITEMS_DATA, leagueItemsData)
      }
    }
  }

  /**
   * Parcelable so a list of these can be stored in a Bundle; every field may be null.
   */
  @Parcelize
  class BoardInfoItemData(
    val leagueState: LeaguesStates?, val title: String?, val badges: List<String>?
  ) : Parcelable

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Throws if the arguments lack the key, such as when the fragment isn't built through
      // newInstance.
      leagueItemsData = it.getParcelableArrayList(ARG_ITEMS_DATA)!!
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val rvLeagueInfo = requireView().findViewById<RecyclerView>(R.id.rvLeagueInfo)
    rvLeagueInfo.adapter = IndvBoardInfoAdapter(leagueItemsData)
  }
}
