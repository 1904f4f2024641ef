/*
 * Loads the open anonymous challenges and publishes them as a UI model, with progress and failure
 * reported through the loading state inherited from BaseViewModelImpl. loadChallenges runs the
 * repository query through launchWithResult. Its success callback filters the result and posts
 * both the model and LoadingSuccess, and its error callback posts LoadingError. The other two
 * methods go straight to the on-boarding repository: one reads the on-boarding user id and the
 * other stores the chosen photo source.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous

import androidx.lifecycle.MutableLiveData
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.model.PhotoSource
import app.onboarding.repository2.OnBoardingRepository
import app.onboarding.usecase.SetOnBoardingPhotoSourceUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.domain.features.challenges.models.UserChallengeType
import javax.inject.Inject

class AnonymousDiscoverChallengesViewModelImpl @Inject constructor(
    private val challengesRepository: ChallengesRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val setOnBoardingPhotoSourceUseCase: SetOnBoardingPhotoSourceUseCase,
    insertLogsUseCase: InsertLogsUseCase
) :
    BaseViewModelImpl(insertLogsUseCase),
    BaseViewModel, AnonymousDiscoverChallengesViewModel {

    override val challengesLiveData = MutableLiveData<AnonymousDiscoverChallengesUiModel>()

    override fun loadChallenges() {
        // A call made while the loading state is already Loading is dropped, so a second request
        // for the same data is not started on top of a running one.
        if (loadingLiveData.value is LoadingStatus.Loading) {
            return
        }
        launchWithResult(onSuccess = { userChallengesDomainModel ->
            val challenges = userChallengesDomainModel.firstOrNull {
                it.userChallengeType == UserChallengeType.OPEN_ANONYMOUS
            }?.challenges ?: listOf()
            challengesLiveData.postValue(
                AnonymousDiscoverChallengesUiModel(
                    challenges
                )
            )
            loadingLiveData.postValue(LoadingStatus.LoadingSuccess)
        }, onError = {
            loadingLiveData.postValue(LoadingStatus.LoadingError(it))
        }) {
            challengesRepository.getChallenges(
                ChallengesRepository.GET_CHALLENGES_NO_START, ChallengesRepository.GET_CHALLENGES_NO_LIMIT, arrayOf(
                    UserChallengeType.OPEN_ANONYMOUS
                )
            )
        }
    }

    override fun getOnBoardingUserId(): String {
        return onBoardingRepository.getOnBoardingUserId()
    }

    override fun setOnBoardingPhotoSource(source: PhotoSource) {
        setOnBoardingPhotoSourceUseCase.onBoardingRepository.setOnBoardingPhotoSource(source)
    }
}
