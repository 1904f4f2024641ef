/*
 * Shows a grid of team badges fetched from the server in pages of 40 and lets the user pick one to
 * hand back to a listener. loadBadges runs once when the view is made, and again from the scroll
 * listener when the final cell comes fully into view. isLoading allows one request at a time, and
 * allLoaded stops requests after an empty page. Loaded badges pile up in badgesArray, which the
 * adapter shares, and currentStartPos tracks its size so each request asks for the next offset.
 * badgeClicked keeps lastClickedPos and badge in step with the adapter's picked flags, and the set
 * button reads them.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.models.Badge
import com.welneria.app.gsv2.ui.teams.models.TeamBadges
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamBadgesAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows team badges in a four-column grid, loaded in pages of 40 as the list scrolls. It keeps a
 * single picked badge and hands it to the listener when the set button is pressed. The system
 * makes it again with the no-argument constructor after a turn or restore; that one has no
 * listener and closes.
 */
class TeamBadgesFragment(val listener: OnTeamBadgesFragmentListener? = null) : Fragment(),
    TeamBadgesAdapter.OnTeamBadgesSelectorListener {
    private var rvTeamBadges: RecyclerView? = null
    private var teamBadgesAdapter: TeamBadgesAdapter? = null
    private lateinit var pbTeamBadges: ProgressBar
    private var btnSetBadge: Button? = null
    /**
     * Shared by reference with the adapter, so adding here and then notifying is enough to show a
     * new page.
     */
    private val badgesArray = ArrayList<Badge>()
    /**
     * Server offset for the next page; after each non-empty page it equals badgesArray.size, e.g.
     * 80 after two pages.
     */
    private var currentStartPos = 0
    private var isLoading = false
    private var allLoaded = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Adapter position of the last clicked badge, or -1 before any click; used to unpick it when
     * another one is clicked.
     */
    private var lastClickedPos = -1
    private var badge: Badge? = null


    private fun initViews(v: View?) {
        if (v != null) {
            pbTeamBadges = v.findViewById(R.id.pbTeamBadges)
            v.findViewById<ImageView>(R.id.ivTeamBadgesBack)?.setOnClickListener {
                activity?.onBackPressed()
            }
            v.findViewById<Button>(R.id.btnBack)?.setOnClickListener {
                activity?.onBackPressed()
            }
            btnSetBadge = v.findViewById<Button>(R.id.btnSetBadge).apply {
                setOnClickListener {
                    // Only a badge whose picked flag is still set is sent, so pressing the button
                    // without a current pick does nothing.
                    badge?.let {
                        if (it.picked) {
                            listener?.badgeSet(it)
                            activity?.onBackPressed()
                        }
                    }
                }
            }

            rvTeamBadges = v.findViewById<RecyclerView>(R.id.rvTeamBadges).apply {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Example: with 40 items and position 39 fully visible, lastItem is 38 and
                        // 40 - 38 = 2, so a load starts once the final cell is fully shown. This
                        // fires on every scroll event, and loadBadges' own guards drop the
                        // repeats.
                        val lastItem = this@TeamBadgesFragment.layoutManager.findLastCompletelyVisibleItemPosition() - 1
                        if (teamBadgesAdapter!!.itemCount - lastItem == 2) {
                            // we reach the end of the list.
                            pbTeamBadges.visibility = View.VISIBLE
                            loadBadges()
                        }
                    }
                })
            }
            // On the first view the adapter does not exist yet, and onSuccess attaches it later;
            // when the view is made again, the kept adapter and its badges are reattached to the
            // new RecyclerView here.
            teamBadgesAdapter?.let {
                layoutManager = GridLayoutManager(context, 4)
                rvTeamBadges!!.layoutManager = layoutManager
                rvTeamBadges!!.adapter = it
            }
        }
    }

    private fun loadBadges() {
        if (allLoaded) {
            pbTeamBadges.visibility = View.GONE
            return
        }
        // onScrolled can call in many times while one page is loading; doFinally clears the flag
        // on success or error, so a later scroll can retry.
        if (isLoading) return
        isLoading = true
        ApiServiceBuilder.dependentVersion.getTeamBadges(
            start = currentStartPos, limit = 40
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading = false }.subscribe(object :
            RxRetroBaseCallback<TeamBadges>("get_team_badges") {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                pbTeamBadges.visibility = View.VISIBLE
            }

            override fun onSuccess(data: TeamBadges) {
                pbTeamBadges.visibility = View.GONE
                // An empty page marks the end; a null list leaves allLoaded false, so a later
                // scroll asks again at the same offset.
                if (data.badges?.isEmpty() == true) allLoaded = true
                data.badges?.takeIf { it.isNotEmpty() }?.let {
                    // This return leaves onSuccess, so a page that arrives after the view is gone
                    // is dropped and currentStartPos does not move.
                    if (context == null || rvTeamBadges == null) return
                    badgesArray.addAll(it)
                    currentStartPos = badgesArray.size
                    if (teamBadgesAdapter == null) {
                        teamBadgesAdapter = TeamBadgesAdapter(this@TeamBadgesFragment, badgesArray)
                        layoutManager = GridLayoutManager(context, 4)
                        rvTeamBadges!!.apply {
                            layoutManager = this@TeamBadgesFragment.layoutManager
                            adapter = teamBadgesAdapter
                        }
                    } else {
                        // Example: after a second page of 40 is added, size is 80, so 40 rows are
                        // inserted at position 40.
                        teamBadgesAdapter!!.notifyItemRangeInserted(
                            badgesArray.size - it.size, it.size
                        )
                    }
                    pbTeamBadges.visibility = View.GONE
                }
            }
        })
    }

    override fun badgeClicked(position: Int, badge: Badge) {
        // Clicking the same position again leaves its flag to the adapter and keeps it as the
        // current pick.
        if (lastClickedPos != -1 && position != lastClickedPos) {
            badgesArray[lastClickedPos].picked = false
            teamBadgesAdapter!!.notifyItemChanged(lastClickedPos)
        }
        btnSetBadge?.let {
            // The button's look follows the clicked badge's picked flag as it stands when the
            // adapter calls in, so an unpicked badge greys the button out.
            it.setBackgroundResource(if (badge.picked) R.drawable.teams_blue_bg else R.drawable.button_normal)
            it.setTextColor(Color.parseColor(if (badge.picked) "#ffffff" else "#838383"))
        }
        this.badge = badge
        lastClickedPos = position
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A recreated instance has no listener; it still inflates and loads, but it is popped off
        // the back stack.
        if (listener == null) parentFragmentManager.popBackStack()
        val rootView = inflater.inflate(R.layout.fragment_team_badges, container, false)
        initViews(rootView)
        loadBadges()
        return rootView
    }

    interface OnTeamBadgesFragmentListener {
        fun badgeSet(badge: Badge)
    }
}
