/*
 * Injected presenter for ChallengesView holding the challenges interactor.
 */
package app.challenges

import app.injection.BasePresenter

import javax.inject.Inject

class ChallengesPresenter @Inject internal constructor(
    val challengesInteractor: ChallengesInteractor
) : BasePresenter<ChallengesView>()
