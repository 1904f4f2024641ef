/*
 * Sends team requests on the IO scheduler and answers on the main thread, passing the response, or
 * null from an onError override, to a listener. The suggested-teams offset lives in this object,
 * so it carries over between calls and screens. joinANewTeam chains requests. It leaves the
 * previous team through leaveATeam with moveToAnotherTeam set. On an approved leave it calls
 * itself with prevTeamId 0 to send the join. An approved join fetches the reward chest before the
 * joined page is loaded.
 */
package com.welneria.app.gsv2.ui.teams.enums

import android.app.Activity
import android.widget.Toast
import app.auth.model.MatchStatus
import app.ui.progress.ProgressView
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.JoinBy
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The team requests that several screens share (reward chest, suggested teams, leaving and
 * joining a team). Each hands its answer to an [IResponseReadyListener].
 */
object TeamsCommonApiCalls {

    /**
     * Receives the concrete response typed as BaseResponse, and callers cast it back. Null comes
     * only from the onError overrides below.
     */
    interface IResponseReadyListener {
        fun gotResponse(response: BaseResponse?)
    }

    /** Next page of suggested teams; forceRefresh starts again from the first page. */
    private var suggestedTeamsPaging = 0

    fun getRewardData(listener: IResponseReadyListener) {
        // The listener is called on success and on error: errors pass null after the base
        // callback's own handling.
        ApiServiceBuilder.dependentVersion.getRewardData1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<Reward>("get_member_team_chest") {
                override fun onSuccess(data: Reward) {
                    super.onSuccess(data)
                    listener.gotResponse(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.gotResponse(null)
                }
            })
    }

    @JvmOverloads
    fun getSuggestedTeamsResponse(listener: IResponseReadyListener, forceRefresh: Boolean = false) {
        if (forceRefresh) {
            suggestedTeamsPaging = 0
        }
        // Page size comes from the teams config, or 20 when no config is loaded.
        val limit = TeamsCommonHelper.teamsConfig?.teamsPagesReqSize ?: 20
        ApiServiceBuilder.dependentVersion.suggestedTeams(suggestedTeamsPaging, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<SuggestedTeamsResponse>("get_team_suggest") {
                override fun onSuccess(data: SuggestedTeamsResponse) {
                    super.onSuccess(data)
                    // Adds the number of teams returned, so the counter counts items, not pages.
                    // With limit 20, two full pages leave it at 40, and the next call asks from
                    // 40. A null teams list adds 0, so the next call repeats the same request.
                    suggestedTeamsPaging += data.teams?.size ?: 0
                    listener.gotResponse(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.gotResponse(null)
                }
            })
    }

    /**
     * Leaves the team. moveToAnotherTeam marks that the member leaves in order to join another
     * team, so the teams screen does not reload the pre-joined pages in between.
     */
    fun leaveATeam(
        listener: IResponseReadyListener?,
        teamId: Int,
        view: ProgressView<*>?,
        moveToAnotherTeam: Boolean,
        activity: Activity?
    ) {
        // Progress is turned on before the request, and the same view is handed to the callback.
        view?.setProgress(true)
        ApiServiceBuilder.dependentVersion.leaveTeam(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("leave_team", view) {
                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    // Only an APPROVED state counts as a completed leave. When moveToAnotherTeam
                    // is set, the left-team page is skipped because a join follows. An activity
                    // that is not a MainActivity, or has no teamsFragment, changes no page.
                    if (data.state?.toDomain()?.status == MatchStatus.APPROVED) {
                        if (!moveToAnotherTeam) {
                            (activity as? MainActivity)?.teamsFragment?.loadFragment(
                                TeamPagerFragmentTypes.LEFT_TEAM, null, null, null
                            )
                        }
                    } else {
                        // A refusal that has a message shows it as a long toast, but only when an
                        // activity was given.
                        data.state?.message?.let { message ->
                            activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
                        }
                    }
                    // Called for approved and refused answers alike, after the page change or
                    // toast.
                    listener?.gotResponse(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener?.gotResponse(null)
                }
            })
    }

    /**
     * Joins newTeamId; when the member is in prevTeamId (> 0) that team is left first. An approved
     * join shows the joined team with its reward chest, any other answer shows its message.
     */
    fun joinANewTeam(
        listener: IResponseReadyListener?,
        activity: MainActivity,
        prevTeamId: Int,
        newTeamId: Int,
        joinBy: JoinBy,
        view: ProgressView<*>?
    ) {
        // A prevTeamId of 0 or less means there is no team to leave.
        if (prevTeamId > 0) {
            leaveATeam(object : IResponseReadyListener {
                override fun gotResponse(response: BaseResponse?) {
                    val status = (response as? TeamsResponse)?.state?.toDomain()?.status
                    if (status == MatchStatus.APPROVED) {
                        // The recursive call uses prevTeamId 0 and skips this branch, so the leave
                        // happens once. For example, prev 12 and new 34 leaves team 12, then joins
                        // team 34.
                        joinANewTeam(listener, activity, 0, newTeamId, joinBy, view)
                    } else {
                        // A refused leave, or a failed one that gives null, ends here and the join
                        // is never sent.
                        listener?.gotResponse(response)
                    }
                }
            }, prevTeamId, view, true, activity)
            // Keeps the join below from being sent before the leave has answered.
            return
        }
        view?.setProgress(true)
        ApiServiceBuilder.dependentVersion.joinATeam(newTeamId, joinBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("join_team", view) {
                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    if (data.state?.toDomain()?.status == MatchStatus.APPROVED) {
                        // Teams are read before the chest request, so the joined page gets them
                        // even if the chest fails. A failed chest request passes null, which
                        // becomes a null Reward.
                        val teams = data.data?.teams
                        getRewardData(object : IResponseReadyListener {
                            override fun gotResponse(response: BaseResponse?) {
                                activity.teamsFragment?.loadFragment(
                                    TeamPagerFragmentTypes.JOINED_TEAM, teams, response as? Reward, null
                                )
                            }
                        })
                    } else {
                        data.state?.message?.let {
                            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
                        }
                    }
                    // Called at once, before the chest request answers, so the listener runs
                    // before the joined page loads.
                    listener?.gotResponse(data)
                }
            })
    }
}
