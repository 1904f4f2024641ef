/*
 * Lets a voting delegate reach the hosting fragment's presenter, binding, views and repositories,
 * and report Done and vote clicks back to it. The base delegate calls the provide methods on every
 * property read, so each read returns whatever the host returns at that moment.
 */
package com.welneria.app.gsv2.ui.voting.delegates

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.ui.onboarding.views.OnBoardingVotingView
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.app.databinding.FragmentScrollVotingBinding
import app.onboarding.repository2.OnBoardingRepository

interface OnBoardingVotingDelegateCallback {
    fun providePresenter(): VotingContract.Presenter

    fun provideBinding(): FragmentScrollVotingBinding

    fun provideFragment(): ScrollImagesFragment

    fun provideOnBoardingVotingView(): OnBoardingVotingView

    fun onDoneClick()

    /**
     * Called with the id of the image toggled in the practice-vote tooltip flow.
     */
    fun onVotedClicked(imageId: String)

    fun provideOnBoardingRepository(): OnBoardingRepository

    fun provideConfigurationRepository(): ConfigurationRepository
}
