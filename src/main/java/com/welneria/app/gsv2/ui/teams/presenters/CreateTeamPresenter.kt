/*
 * Drives the create-team screen by registering itself with its view on construction and then
 * running requests to create a team, load countries and languages, and check whether a team name
 * is free. Each request runs on the IO scheduler, delivers on the main thread, and is tracked in
 * one CompositeDisposable. Countries, languages and name-check results go back to the view. A
 * successful creation instead updates stored flags, fetches reward data and has the main
 * activity's teams fragment load the joined team page.
 */
package com.welneria.app.gsv2.ui.teams.presenters

import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.enums.TeamsCommonApiCalls
import com.welneria.app.gsv2.ui.teams.interfaces.CreateTeamContract
import com.welneria.app.gsv2.ui.teams.models.CountriesResponse
import com.welneria.app.gsv2.ui.teams.models.LanguagesResponse
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import com.appboy.Appboy
import app.ui.fullimage.PreferencesStore
import app.auth.model.MatchStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CreateTeamPresenter(val mView: CreateTeamContract.View): CreateTeamContract.Presenter {

    /**
     * Holds the subscription of every request this presenter starts, so that unsubscribe can
     * cancel them all at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Subscription of the latest name check, null until the first check subscribes.
     */
    private var nameCheckDisposable: Disposable? = null
    /**
     * Runs subscribe, which hands this presenter to the view through setPresenter, so no separate
     * call is needed after construction.
     */
    init {
        subscribe()
    }

    override fun createATeam(
            teamName: String,
            description: String,
            badgeId: String,
            teamReqStatusId: Int,
            teamPrivacy: TeamPrivacy,
            countryCode: String?,
            languageCode: String?
    ) {
        // The privacy goes out as its value in upper case, so a value of "public" would be sent as
        // "PUBLIC".
        ApiServiceBuilder.dependentVersion.createATeam(
                teamName,
                description,
                badgeId,
                teamReqStatusId,
                teamPrivacy.value.uppercase(),
                countryCode,
                languageCode
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        RxRetroBaseCallback<TeamsResponse>("create_team", mView) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(t: TeamsResponse) {
                        super.onSuccess(t)
                        // A missing status or a DECLINED one ends the handling here with nothing
                        // shown or stored. Any other status goes on to the team check.
                        if (t.state?.status == null || t.state.toDomain().status == MatchStatus.DECLINED) {

                        } else {
                            if (t.data?.teams != null) {
                                // The follow-up work runs only when the current activity is a
                                // MainActivity, because it needs that activity's teams fragment
                                // and its hideSplash.
                                val activity = AppManager.getInstance().currentActivity
                                if (activity is MainActivity) {
                                    PreferencesStore.putSync("firstTimeEnteredANewTeam", true)
                                    PreferencesStore.remove("theNewestMsgIvBeenSeenTimeDate")
                                    // Unlike clear in unsubscribe, dispose leaves the container
                                    // disposed, so any request this presenter starts later is
                                    // disposed as soon as it is added.
                                    compositeDisposable.dispose()
                                    Appboy.getInstance(AppManager.getInstance()).logCustomEvent("join_team", null)

                                    // Open the joined team's page once the reward data has been fetched
                                    TeamsCommonApiCalls.getRewardData(object : TeamsCommonApiCalls.IResponseReadyListener {
                                        override fun gotResponse(response: BaseResponse?) {
                                            // t.data is known to be non-null here because the
                                            // outer check found t.data?.teams non-null. A response
                                            // that is not a Reward is passed on as null.
                                            activity.teamsFragment.loadFragment(
                                                TeamPagerFragmentTypes.JOINED_TEAM,
                                                t.data!!.teams,
                                                response as? Reward,
                                                null
                                            )
                                        }
                                    })
                                    // hideSplash is called outside gotResponse, so it does not
                                    // depend on the reward listener being invoked.
                                    activity.hideSplash()
                                }
                            }
                        }
                    }
                })
    }

    override fun getCountries() {
        // Countries and languages follow the same path: they are fetched on the IO scheduler,
        // delivered on the main thread, and their list is passed straight to the view.
        ApiServiceBuilder.dependentVersion.countries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        RxRetroBaseCallback<CountriesResponse>("get_countries_list", mView) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(t: CountriesResponse) {
                        super.onSuccess(t)
                        mView.loadCountries(t.countries)
                    }
                })
    }

    override fun getLanguages() {
        ApiServiceBuilder.dependentVersion.languages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        RxRetroBaseCallback<LanguagesResponse>("get_languages_list", mView) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(t: LanguagesResponse) {
                        super.onSuccess(t)
                        mView.loadLanguages(t.languages)
                    }
                })
    }

    override fun subscribe() {
        mView.setPresenter(this)
    }

    override fun unsubscribe() {
        // clear disposes every tracked request but keeps the container usable, so requests started
        // after unsubscribe are tracked again.
        compositeDisposable.clear()
    }

    override fun validateTeamName(txt: String) {
        // Unlike the other callbacks, this one is built without the view, and its onSuccess
        // reports to the view only when the response carries a status.
        ApiServiceBuilder.dependentVersion.validateTeamName(txt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetroBaseCallback<TeamsResponse>("is_team_name_free") {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Removing the previous name check first keeps only the newest one alive, so an older
                        // in-flight result cannot overwrite a newer one in the view.
                        nameCheckDisposable?.let { compositeDisposable.remove(it) }
                        nameCheckDisposable = d
                        compositeDisposable.add(d)
                    }
                    override fun onSuccess(t: TeamsResponse) {
                        t.state?.status?.let {
                            mView.teamNameValidation(it.toDomain())
                        }
                    }
                })
    }
}
