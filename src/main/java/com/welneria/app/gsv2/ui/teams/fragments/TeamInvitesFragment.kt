/*
 * Lists the team invites passed in and lets the user view, join or decline each one. Viewing
 * fetches the team and opens a JoinTeamBottomSheet with this fragment as its listener. Joining
 * from the sheet or from the list both go through clickedJoin, which closes this screen and asks
 * the host to join. Declining calls the server and, on success, tells the host and removes the row
 * here. flPb is the shared progress overlay: each request shows it, and both the success and error
 * paths hide it.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.JoinTeamBottomSheet
import com.welneria.app.gsv2.ui.teams.models.TeamInv
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.TeamsInvitesAdapter
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.teams.models.remote.JoinBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Full list of pending team invites. The host fragment must be a TeamsListFragment, since it is
 * cast to that type to join or decline. The invites are kept in the arguments, so the system can
 * make this fragment again with the no-argument constructor; that one has no host and closes.
 */
class TeamInvitesFragment(
    private val fragment: Fragment? = null,
    teamsInvs: ArrayList<TeamInv>? = null
) : Fragment(), TeamsInvitesAdapter.OnTeamsInvitesListener,
    JoinTeamBottomSheet.TeamsListJoinTeamBottomSheetListener {
    init {
        // Storing the list in the arguments bundle lets it survive recreation; when no list is
        // given, the arguments are left unset.
        if (teamsInvs != null) arguments = Bundle().apply { putParcelableArrayList("teamsInvs", teamsInvs) }
    }

    /**
     * Read on first use, so it needs the arguments set by the init block; the !! throws if the key
     * is absent.
     */
    private val teamsInvs: ArrayList<TeamInv> by lazy { requireArguments().getParcelableArrayList<TeamInv>("teamsInvs")!! }
    private lateinit var teamsInvitesAdapter: TeamsInvitesAdapter
    private lateinit var flPb: FrameLayout
    /**
     * Holds only the get_team subscriptions, which are disposed in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun viewTeam(teamId: Int) {
        flPb.visibility = View.VISIBLE
        ApiServiceBuilder.dependentVersion
            .getTeamResponse(team_id = teamId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnError { flPb.visibility = View.GONE }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_team", null) {
                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    // Only the first team in the reply is shown; a null at any level just hides
                    // the overlay and opens no sheet.
                    val team = data.data?.teams?.get(0)
                    if (team != null) {
                        val joinTeamBottomSheet =
                            JoinTeamBottomSheet(this@TeamInvitesFragment, team, true, JoinBy.INVITE)
                        activity?.let { joinTeamBottomSheet.show(it.supportFragmentManager, null) }
                    }
                    flPb.visibility = View.GONE
                }
            })
    }

    override fun onJoinedClicked(teamId: Int, joinBy: JoinBy) {
        clickedJoin(teamId)
    }

    private fun clickedJoin(teamId: Int) {
        // This screen is popped before the join call, which then runs on the host instance held in
        // fragment rather than on this one.
        activity?.onBackPressed()
        (fragment as TeamsListFragment).joinTeamByInvite(teamId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated instance has no host to report to, so it removes itself, though the view is
        // still built.
        if (fragment == null) parentFragmentManager.popBackStack()
        val rootView = inflater.inflate(R.layout.teams_invites_fragment, container, false)
        initViews(rootView)
        return rootView
    }

    private fun initViews(v: View?) {
        if (v != null) {
            flPb = v.findViewById(R.id.flPb)
            v.findViewById<ImageView>(R.id.ivBackPress).setOnClickListener {
                activity?.onBackPressed()
            }
            v.findViewById<TextView>(R.id.tvHeaderTitle).text = "Team Invites"

            teamsInvitesAdapter = TeamsInvitesAdapter(
                mode = TeamsInvitesAdapter.Mode.FULL_LIST, this, teamsInvs
            )
            v.findViewById<RecyclerView>(R.id.rvTeamsInvites).apply {
                adapter = teamsInvitesAdapter
            }
        }
    }

    private fun declineTeamReqCompleted(memPos: Int) {
        (fragment as TeamsListFragment).declineTeamReqCompleted(memPos)
        // The host is told first; the row is then removed, and the rows after it are rebound so
        // the positions they pass to dismissInvite match their new places.
        teamsInvitesAdapter.notifyItemRemoved(memPos)
        teamsInvitesAdapter.notifyItemRangeChanged(memPos, teamsInvs.size)
        flPb.visibility = View.GONE
    }

    override fun dismissInvite(teamId: Int, position: Int) {
        flPb.visibility = View.VISIBLE

        ApiServiceBuilder.dependentVersion.declineTeamInvitation(team_id = teamId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnError { flPb.visibility = View.GONE }
            .subscribe(object :
                RxRetroBaseCallback<BaseResponse>("decline_invitation", null) {
                override fun onSuccess(data: BaseResponse) {
                    super.onSuccess(data)
                    // The overlay stays up until this step finishes; declineTeamReqCompleted hides
                    // it.
                    declineTeamReqCompleted(position)
                }

            })
    }

    override fun joinTeamByInvite(teamId: Int) {
        clickedJoin(teamId)
    }

    override fun onDestroyView() {
        // Disposing the pending get_team call stops a late reply from opening a sheet after the
        // view is gone.
        disposables.clear()
        super.onDestroyView()
    }
}
