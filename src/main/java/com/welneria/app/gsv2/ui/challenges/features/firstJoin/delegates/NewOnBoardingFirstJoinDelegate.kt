/*
 * Runs the new first-join onboarding once the network connects: a device photo is uploaded first,
 * a stock photo is used as it stands, and either is passed with the practice challenge into
 * processOnBoarding. That method reads the current step, hands control back when no step is left,
 * and on the congrats step joins the challenge. After the join, a congrats popup is logged and
 * shown, and processOnBoarding runs again after three seconds or on a tap. The binding's group and
 * secondary animation show upload progress and failure.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates

import android.view.View
import android.widget.Toast
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import app.onboarding.model.OnBoardingStep
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.firstJoin.congrats.CongratsFragment
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import com.welneria.domain.features.upload.models.StockPhoto
import com.welneria.domain.features.upload.models.UploadPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewOnBoardingFirstJoinDelegate(
    onBoardingSection: OnBoardingSection,
    onBoardingProvider: OnBoardingProvider,
    callback: FirstJoinDelegateCallback,
    private val mixpanelAnalytics: MixpanelTracker,
) : OnBoardingFirstJoinDelegate(
    onBoardingSection, onBoardingProvider, callback
) {

    /**
     * Device photos need an upload; any other source is expected to be a stock photo that already
     * exists.
     */
    private fun isDeviceSource(): Boolean =
        callback.provideUploadPhoto() is DeviceUploadPhoto

    private fun joinChallenge(challenge: OpenChallenge, photo: Photo) {
        val uploadViewModel = callback.provideViewModel()
        uploadViewModel.joinChallenge(challenge, photo) {
            // This launch is a child of the withContext scope, so the join callback does not
            // return until the congrats job ends or is cancelled.
            withContext(Dispatchers.Main) {
                // Shows the congrats popup and moves on after three seconds unless it is tapped first
                congratsJob = launch {
                    val user = callback.provideViewModel().onBoardingUserId

                    mixpanelAnalytics.trackEvent(
                        AnalyticsEvent(
                            "new_onboarding",
                            mapOf(
                                "onboarding_stage" to "join_first_challenge",
                                "ui_name" to "congrats_pop",
                                "ui_type" to "congrats_pop",
                                "ui_action" to "impression",
                                "member_id" to user
                            )
                        )
                    )
                    callback.addFragment(
                        CongratsFragment.newInstance(object :
                            CongratsFragment.Listener {
                            override fun onContentClick() {
                                // Cancelling first stops the timed call below, so a tap within the
                                // three seconds gives a single processOnBoarding call.
                                congratsJob?.cancel()
                                congratsJob = null
                                processOnBoarding(challenge, photo)
                            }

                        }))
                    delay(3000)
                    processOnBoarding(challenge, photo)
                }
            }
        }
    }


    /**
     * Set on the first onConnected and never reset, so repeated connections start no second upload
     * or join, even when the first call returned early.
     */
    private var wasHandled = false

    override fun onConnected() {
        if (wasHandled) {
            return
        }
        wasHandled = true

        if (isDeviceSource()) {
            val viewModel = callback.provideViewModel()
            // An existing UI state means the view model is already reporting on this screen, so no
            // new upload starts.
            if (viewModel.uiStateLiveData.value?.peekContent()?.state != null) {
                return
            }
            val uploadPhoto: UploadPhoto? = callback.provideUploadPhoto()
            if (uploadPhoto != null) {
                viewModel.uploadOnBoardingPhoto(uploadPhoto) { photo ->
                    callback.providePracticeChallenge()?.let { challenge ->
                        processOnBoarding(challenge, photo)
                    }
                }
            }
            return
        }

        // A source that is neither a device nor a stock photo ends the flow here.
        val stockPhoto = callback.provideUploadPhoto() as? StockPhoto ?: return
        // A stock photo needs no upload; a Photo carrying only its id and member id is enough to
        // join with.
        val uploadPhoto = Photo().apply {
            id = stockPhoto.photoId
            memberId = stockPhoto.memberId
        }
        callback.providePracticeChallenge()?.let { challenge ->
            processOnBoarding(challenge, uploadPhoto)
        }
    }

    /**
     * Holds the running congrats coroutine so a tap on the popup can cancel its timed advance.
     */
    private var congratsJob: Job? = null
    override fun processOnBoarding(challenge: OpenChallenge, photo: Photo) {
        val step = onBoardingProcess.getStep()?.onBoardingStep
        // No step left means the section is complete.
        if (step == null) {
            callback.onBoardingSectionFinished(onBoardingProcess.onBoardingSection, challenge)
            return
        }

        // Only the congrats step has work here; any other step leaves the flow where it is.
        when (step) {
            OnBoardingStep.CONGRATS_JOINED -> {
                joinChallenge(challenge, photo)
            }

            else -> {}
        }
    }

    override fun setUploadingFailedState() {
        val binding = callback.provideBinding()
        Toast.makeText(
            callback.provideContext().applicationContext,
            R.string.upload_notification_failed,
            Toast.LENGTH_LONG
        ).show()
        callback.rollbackOnBoarding()
        binding.secondaryAnimation.cancelAnimation()
        binding.group.visibility = View.GONE
    }


    override fun setUploadingPhotoState() {
        val binding = callback.provideBinding()
        binding.group.visibility = View.VISIBLE
        binding.secondaryAnimation.playAnimation()
    }
}
