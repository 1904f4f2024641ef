/*
 * Drives the teams tab through two chained requests. getTeamsData loads the config, hands it to
 * the view, and then loads the first page of teams. The teams state picks the view's content: the
 * intro for LOCKED or COMING_SOON. For JOINED, the reward is fetched before the joined-team pager
 * loads. Any other status, or none, fetches suggestions before the pre-joined pager loads. Both
 * server requests are tracked in one CompositeDisposable, which onDestroy clears.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import app.auth.model.MatchStatus
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsContainerContract
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsConfig
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The teams tab: reads the teams config, then the member's teams state. A locked or not yet
 * started feature shows the intro; a member in a team gets the joined-team pager with the reward
 * chest; anyone else the pre-joined pager (teams list and suggestions).
 */
class TeamsContainerPresenter(val mView: TeamsContainerContract.View?) : TeamsContainerContract.Presenter {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null until get_teams succeeds; getTeamsList returns whatever the last response held.
     */
    private var teams: MutableList<Team>? = null

    init {
        subscribe()
    }

    override fun subscribe() {
        mView?.setPresenter(this)
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun getTeamsList(): MutableList<Team>? = teams

    override fun getTeamsData() {
        // The progress shown here covers both requests of the chain.
        mView?.setProgress(true, null)
        ApiServiceBuilder.dependentVersion.getTeamsConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsConfig>("get_teams_config", mView) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: TeamsConfig) {
                    super.onSuccess(data)
                    mView?.setTeamsConfig(data)
                    // A config without a page size asks for 20 teams.
                    getTeams(data.teamsPagesReqSize ?: 20)
                }
            })
    }

    private fun getTeams(limit: Int) {
        // Always the first page, from offset 0.
        ApiServiceBuilder.dependentVersion.getTeamsResponse(0, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRetroBaseCallback<TeamsResponse>("get_teams", mView) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: TeamsResponse) {
                    super.onSuccess(data)
                    val state = data.state?.toDomain()
                    // Stored before branching, so it is set even when the intro is shown.
                    teams = data.data?.teams
                    // A missing state falls to the else branch and shows the pre-joined pager.
                    when (state?.status) {
                        // state is non-null here because its status matched, which lets
                        // state.status and state.message be read directly.
                        MatchStatus.LOCKED, MatchStatus.COMING_SOON ->
                            mView?.introState(state.status, state.message)
                        // The pager waits for the reward request, and a response that is not a
                        // Reward is passed on as null.
                        MatchStatus.JOINED ->
                            TeamsCommonApiCalls.getRewardData(object : TeamsCommonApiCalls.IResponseReadyListener {
                                override fun gotResponse(response: BaseResponse?) {
                                    // teams may be null here, unlike the pre-joined branch.
                                    mView?.loadFragment(TeamPagerFragmentTypes.JOINED_TEAM, teams, response as? Reward, null)
                                }
                            })
                        else ->
                            TeamsCommonApiCalls.getSuggestedTeamsResponse(object : TeamsCommonApiCalls.IResponseReadyListener {
                                override fun gotResponse(response: BaseResponse?) {
                                    // Null teams become an empty list, and a response that is not
                                    // a SuggestedTeamsResponse is passed as null.
                                    mView?.loadFragment(
                                        TeamPagerFragmentTypes.PRE_JOINED_TEAMS, teams ?: ArrayList(), null,
                                        response as? SuggestedTeamsResponse
                                    )
                                }
                            }, true)
                    }
                }
            })
    }

    override fun onDestroy() {
        // Clearing rather than disposing leaves the presenter able to make new requests.
        unsubscribe()
    }
}
