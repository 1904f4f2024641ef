/*
 * Lists what a first-join onboarding delegate needs from its host screen: the fragment manager,
 * context, view model, view binding, practice challenge and chosen photo, plus ways to add or
 * remove fragments, roll back onboarding and report that a section is done.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welneria.app.databinding.FragmentFirstJoinChallengeBinding
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.FirstJoinChallengeViewModel
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto

interface FirstJoinDelegateCallback {
    fun onBoardingSectionFinished(section: OnBoardingSection, challenge: OpenChallenge)
    fun provideFragmentManager(): FragmentManager
    fun addFragment(fragment: Fragment)
    fun removeFragment(fragment: Fragment)
    fun rollbackOnBoarding()
    fun provideContext(): Context
    /**
     * Nullable; the new-onboarding delegate simply stops when no practice challenge is returned.
     */
    fun providePracticeChallenge(): OpenChallenge?
    fun provideViewModel(): FirstJoinChallengeViewModel
    fun provideBinding(): FragmentFirstJoinChallengeBinding
    fun provideUploadPhoto(): UploadPhoto?
}
