/*
 * Pairs a create-team screen with its presenter. The Presenter's request methods return nothing,
 * so languages, countries and team-name checks come back through the View's load and validation
 * callbacks.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import app.auth.model.MatchStatus
import app.ui.progress.ProgressView
import com.welneria.app.gsv2.ui.teams.models.Country
import com.welneria.app.gsv2.ui.teams.models.Language
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

interface CreateTeamContract {
    interface View : ProgressView<Presenter> {
        fun loadLanguages(languages: List<Language>)
        fun loadCountries(countries: List<Country>)
        fun teamNameValidation(matchStatus: MatchStatus?)
        fun setPresenter(presenter: Any)
        override fun setProgress(show: Boolean, message: String?)
    }

    interface Presenter {
        fun subscribe()
        fun unsubscribe()

        fun getLanguages()
        fun getCountries()

        fun validateTeamName(txt: String)
        /**
         * The country and language codes are nullable, so a team can be requested without either
         * one.
         */
        fun createATeam(teamName: String, description: String, badgeId: String, teamReqStatusId: Int, teamPrivacy: TeamPrivacy, countryCode: String?, languageCode: String?)
    }
}
