/*
 * Shows the league screen of an individual leaderboard. When the user is not taking part, it shows
 * one of three state panels; when they are, it shows a ranked list plus a pinned card for their
 * own entry. League data is requested when the view is created, on every resume and on
 * pull-to-refresh, and the view model's LiveData observers then do all the rendering. The levels
 * bottom sheet is built only when first needed: the first request fetches its config, and that
 * config's observer caches the sheet and shows it.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.databinding.FragmentIndvBoardBinding
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs.IndvLeaguesLevelBtmSheet
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs.LeaguesContentCardDialog
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.IndvLeagueViewModel
import com.welneria.app.gsv2.ui.common.recyclerviews.BoardAdapter
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.board.model.BoardAdapterData
import app.board.model.ItemData
import app.board.model.ParticipateState
import app.board.model.MemberOrTeam
import app.board.model.NotParticipate
import app.board.model.Participate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IndvLeaguesFragment : Hilt_IndvLeaguesFragment<IndvLeagueViewModel>(R.layout.fragment_indv_board) {

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment.
     */
    override val viewModel: IndvLeagueViewModel by viewModels()
    private val binding by viewBindingFragment<FragmentIndvBoardBinding>()
    private var indvLeaguesLevelBtmSht: IndvLeaguesLevelBtmSheet? = null
    /**
     * Holds whichever state panel was last initialised, so the next emission can hide it before
     * another panel is set up.
     */
    private var lastNotParticipateDisplayedView: View? = null

    companion object {
        /**
         * The getter builds a new fragment on each access instead of returning a shared one.
         */
        val instance: IndvLeaguesFragment get() = IndvLeaguesFragment()
    }

    /**
     * Each branch records its panel in lastNotParticipateDisplayedView before calling initView on
     * it. Inside apply, this is the panel view, not the fragment.
     */
    private fun handleLeagueStatus(participateState: ParticipateState<*>) {
        when (participateState) {
            is ParticipateState.InActiveNotInLeague -> {
                binding.layoutBoardLeagueStates.lockedLeague.apply {
                    lastNotParticipateDisplayedView = this
                    initView(participateState.minLevelReq)
                }
            }

            is ParticipateState.InActiveInLeague -> {
                binding.layoutBoardLeagueStates.currentLeague.apply {
                    lastNotParticipateDisplayedView = this
                    initView(participateState.leagueBadge, participateState.participateReq)
                }
            }

            is ParticipateState.Pending -> {
                binding.layoutBoardLeagueStates.nextSeason.apply {
                    lastNotParticipateDisplayedView = this
                    initView(participateState.season, participateState.league)
                }
            }
        }
    }

    private fun handleLeagueViews(boardAdapterData: BoardAdapterData?) {
        binding.rvTeamsBoard.apply {
            // Builds a new adapter from the latest items on every emission, with an empty list
            // when the data is null.
            adapter = BoardAdapter(
                items = boardAdapterData?.items ?: emptyList(),
                onBoardAdapterListener = object : BoardAdapter.OnBoardAdapterListener {
                    override fun clickedQuestionMark() {
                        showIndvBoardLevelBtmSht()
                    }

                    override fun clickedItem(id: String) {}
                }
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.run {
                        // The index is kept only if it is a real position and inside the captured
                        // list. For example, with 10 items, index 9 passes and index 10 is
                        // dropped.
                        val position = findLastCompletelyVisibleItemPosition().takeIf {
                            it != RecyclerView.NO_POSITION && it < (boardAdapterData?.items?.size ?: 0)
                        }
                        position?.run {
                            val item = boardAdapterData?.items?.getOrNull(this)
                            // Items of type 3 carry a MemberOrTeam. Once the user's own row is
                            // fully visible, the pinned card is hidden as redundant. INVISIBLE
                            // keeps the card's layout space, and nothing here makes it visible
                            // again.
                            if (item?.type == 3) {
                                val content = item.any as? MemberOrTeam
                                if (content?.isItMyItem == true) {
                                    binding.leagueMyItemCv.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initMyItem(item: MemberOrTeam?, items: List<ItemData>) {
        binding.apply {
            // Posting waits until the list has been laid out, because the card's initView takes
            // the RecyclerView and reads from it.
            rvTeamsBoard.post {
                leagueMyItemCv.initView(item, rvTeamsBoard, items)
            }
        }
    }

    private fun initViews() = with(binding) {
        refreshLayout.setOnRefreshListener {
            viewModel.getLeagueData()
        }
        viewModel.contentCardState.observe(viewLifecycleOwner) {
            LeaguesContentCardDialog.newInstance(it).show(childFragmentManager, null)
        }
        viewModel.leagueStates.observe(viewLifecycleOwner) { leagueState ->
            binding.refreshLayout.isRefreshing = false
            // featureMessages is not declared in this class and is assigned from every league
            // state.
            featureMessages = leagueState.featureMessage
            // Hides the previous state panel first, so switching between states never leaves two
            // panels showing.
            lastNotParticipateDisplayedView?.visibility = View.GONE
            when (leagueState) {
                is NotParticipate -> {
                    handleLeagueStatus(leagueState.data)
                }

                is Participate -> {
                    handleLeagueViews(leagueState.adapterData)
                    initMyItem(leagueState.mItem, leagueState.adapterData?.items ?: listOf())
                }
            }
        }

        viewModel.leaguesConfig.observe(viewLifecycleOwner) {
            indvLeaguesLevelBtmSht = IndvLeaguesLevelBtmSheet.newInstance(it)
            showIndvBoardLevelBtmSht()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first display, onViewCreated and then onResume both run, so getLeagueData is
        // called twice.
        viewModel.getLeagueData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.getLeagueData()
    }

    /**
     * Shows the cached sheet's levels unless it is already added, which guards against a double show.
     * Each show takes a new sheet: a dismissed one keeps its pager's saved state, which names pages
     * that went with it. With no sheet yet, it requests the config instead, and the leaguesConfig
     * observer builds and shows the sheet.
     */
    fun showIndvBoardLevelBtmSht() {
        indvLeaguesLevelBtmSht?.run {
            if (!isAdded) {
                // Inside run, arguments resolves to the cached sheet's own arguments, so the
                // config carries over to the new sheet.
                indvLeaguesLevelBtmSht = IndvLeaguesLevelBtmSheet().also { it.arguments = arguments }
                // The label is needed because a plain childFragmentManager would resolve to the
                // sheet's manager, not this fragment's.
                indvLeaguesLevelBtmSht?.show(this@IndvLeaguesFragment.childFragmentManager, null)
            }
        } ?: viewModel.getLeaguesLevelsDoc() // get config if we don't have it
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getContentCard() {
        // The result comes back through the contentCardState observer, which shows a
        // LeaguesContentCardDialog.
        viewModel.getContentCard(requireContext())
    }
}
