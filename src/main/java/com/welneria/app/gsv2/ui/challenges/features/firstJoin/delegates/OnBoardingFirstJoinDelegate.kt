/*
 * Base for first-join onboarding delegates: it builds an OnBoardingProcess from the given section,
 * offers empty hooks for upload, search and found states, and observes the lifecycle with empty
 * callbacks so subclasses override only what they need. By default, losing the network shows an
 * error toast and rolls onboarding back.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates

import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.photo.models.Photo

abstract class OnBoardingFirstJoinDelegate(
    onBoardingSection: OnBoardingSection,
    val onBoardingProvider: OnBoardingProvider,
    val callback: FirstJoinDelegateCallback
) : DefaultLifecycleObserver {
    /**
     * Subclasses read the current step from this process in processOnBoarding.
     */
    var onBoardingProcess = OnBoardingProcess(onBoardingSection)
    open fun setUploadingPhotoState() {

    }

    open fun setUploadingFailedState() {

    }

    open fun setSearchState(photo: Photo?) {

    }

    open fun setFoundState(challenge: OpenChallenge?, photo: Photo?) {

    }

    abstract fun processOnBoarding(challenge: OpenChallenge, photo: Photo)

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Open, so a subclass can replace this default; the new-onboarding delegate keeps it.
     */
    open fun onDisconnected() {
        Toast.makeText(
            callback.provideContext().applicationContext,
            R.string.network_error,
            Toast.LENGTH_LONG
        ).show()
        callback.rollbackOnBoarding()
    }

    open fun onConnected() {

    }
}
