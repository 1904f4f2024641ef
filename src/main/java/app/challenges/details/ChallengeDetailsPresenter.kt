package app.challenges.details

import android.app.Application

import com.welneria.domain.features.challenges.models.OpenChallenge

import app.injection.BasePresenter

import javax.inject.Inject

class ChallengeDetailsPresenter @Inject constructor(
    val detailsInteractor: ChallengeDetailsInteractor,
    application: Application
) : BasePresenter<ChallengeDetailsView>() {

    /**
     * Both fields are null until assigned, and isFollowed starts false.
     */
    var challengeId: String? = null
    var challenge: OpenChallenge? = null
    var isFollowed = false

    /** The challenge creator's member id, whose follow state this screen reads and toggles. */
    var memberId: String? = null
}
