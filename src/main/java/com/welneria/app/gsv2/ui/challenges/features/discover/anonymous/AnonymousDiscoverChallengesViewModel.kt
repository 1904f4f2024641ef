/*
 * View model contract for the anonymous discover screen: loadChallenges fills challengesLiveData,
 * alongside onboarding user id and photo source accessors.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous

import androidx.lifecycle.LiveData
import app.onboarding.model.PhotoSource
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface AnonymousDiscoverChallengesViewModel : BaseViewModel {
    val challengesLiveData: LiveData<AnonymousDiscoverChallengesUiModel>

    fun getOnBoardingUserId(): String

    fun setOnBoardingPhotoSource(photoSource: PhotoSource)

    fun loadChallenges()
}
