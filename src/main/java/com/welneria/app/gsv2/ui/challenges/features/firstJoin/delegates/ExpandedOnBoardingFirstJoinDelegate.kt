/*
 * Drives the first-join on-boarding screen by switching views on the binding supplied by the
 * callback for the upload, search, found and failed states, and by walking the on-boarding steps.
 * onConnected starts a photo upload unless the view model already holds a state. The found state
 * shows the challenge and, after a delay, calls processOnBoarding, which shows each step through
 * OnBoardingProvider. A join-challenge step joins through the view model, records the entry
 * locally with joinOnBoardingChallenge and then calls processOnBoarding again.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.delegates

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.AnonymousChallengeView
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider
import com.welneria.app.gsv2.utilities.extensions.delayOnLifecycle
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.challenges.models.Member
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.Ranking
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.onboarding.model.OnBoardingStep
import com.welneria.domain.features.photo.models.Photo
import java.util.ArrayList

class ExpandedOnBoardingFirstJoinDelegate(
    onBoardingSection: OnBoardingSection,
    onBoardingProvider: OnBoardingProvider,
    callback: FirstJoinDelegateCallback
) : OnBoardingFirstJoinDelegate(onBoardingSection, onBoardingProvider, callback) {

    override fun onConnected() {
        val firstJoinChallengeViewModel = callback.provideViewModel()

        val firstJoinChallengeUiState =
            firstJoinChallengeViewModel.uiStateLiveData.value

        // If the live data already carries a state, no second upload is started; a null value or a
        // null state lets the upload go ahead.
        if (firstJoinChallengeUiState?.peekContent()?.state != null) return

        // Nothing is uploaded when the callback has no photo to give.
        callback.provideUploadPhoto()?.let {
            firstJoinChallengeViewModel.uploadOnBoardingPhoto(
                it
            )
        }
    }

    override fun processOnBoarding(
        challenge: OpenChallenge,
        photo: Photo
    ) {
        // Each call asks onBoardingProcess for a step; when none is returned, the branch at the
        // end tells the callback that the section is finished for this challenge.
        onBoardingProcess.getStep()?.let { onBoarding ->
            onBoardingProvider.show(
                callback.provideContext(),
                onBoarding,
                callback.provideBinding().challengeView as OnBoardingViewProvider,
                callback.provideFragmentManager(),
                object : OnBoardingProvider.Listener {

                    override fun onOkCLicked() {
                        // On OK, a JOIN_CHALLENGE step joins through the view model and passes a
                        // completion lambda that records the entry and continues; any other step
                        // calls processOnBoarding again to ask for the following step.
                        when (onBoarding.onBoardingStep) {
                            OnBoardingStep.JOIN_CHALLENGE -> {
                                val firstJoinChallengeViewModel = callback.provideViewModel()

                                firstJoinChallengeViewModel.joinChallenge(
                                    challenge,
                                    photo
                                ) {
                                    joinOnBoardingChallenge(challenge, photo)
                                }
                            }

                            else -> processOnBoarding(challenge, photo)
                        }
                    }
                })
        } ?: callback.onBoardingSectionFinished(
            onBoardingProcess.onBoardingSection,
            challenge
        )
    }

    /**
     * Shows the uploading group and starts its animation; the search, found and failed states each
     * hide the group and cancel that animation again.
     */
    override fun setUploadingPhotoState() = callback.provideBinding().run {
        group.visibility = View.VISIBLE
        secondaryAnimation.playAnimation()
    }

    override fun setSearchState(photo: Photo?) = callback.provideBinding().run {
        group.visibility = View.GONE
        secondaryAnimation.cancelAnimation()

        subtitleText.text = callback.provideContext()
            .getString(R.string.first_join_challenge_search_title)

        titleText.text = callback.provideContext()
            .getString(R.string.first_join_challenge_search_content)

        challengeView.visibility = View.GONE
        animationView.visibility = View.VISIBLE
        animationView.playAnimation()

        // A null photo or a null URL becomes an empty string, so the image is loaded and shown
        // only when a URL exists; otherwise imageView5 keeps its current visibility.
        val photoUrl = photo?.getUrl(true) ?: ""

        if (!TextUtils.isEmpty(photoUrl)) {
            // All corners are rounded using the size_12 dimension converted to pixels.
            imageView5.loadImage(
                photoUrl,
                transformations = listOf(
                    RoundedCornersTransformation(
                        callback.provideContext()
                            .resources.getDimensionPixelOffset(R.dimen.size_12),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            )

            imageView5.visibility = View.VISIBLE
        }
    }

    override fun setFoundState(
        challenge: OpenChallenge?,
        photo: Photo?
    ) = callback.provideBinding().run {
        group.visibility = View.GONE
        secondaryAnimation.cancelAnimation()

        (callback.provideContext() as? MainActivity)?.run {
            // This runs only when the context is a MainActivity, and it is skipped when that
            // activity has no progress indicator.
            photoUploadProgress?.hide()
        }

        subtitleText.text = callback.provideContext()
            .getString(R.string.first_join_challenge_found_title)

        titleText.text = callback.provideContext()
            .getString(R.string.first_join_challenge_found_content)

        imageView5.visibility = View.GONE
        animationView.visibility = View.GONE
        animationView.cancelAnimation()

        // The card shows the challenge and the photo with the join label; its join click does
        // something only when the current on-boarding step is JOIN_CHALLENGE and both the
        // challenge and the photo are non-null.
        challengeView.setAnonymousChallenge(AnonymousChallengeView.AnonymousChallenge(
            challenge,
            R.string.anonymous_challenge_join,
            false,
            photo,
            object : AnonymousChallengeView.Listener {

                override fun onJoinClick() {
                    onBoardingProcess.getCurrentStep()?.let {
                        if (it.onBoardingStep == OnBoardingStep.JOIN_CHALLENGE) {
                            challenge?.let { challenge ->
                                photo?.let { photo ->
                                    callback.provideViewModel().joinChallenge(
                                        challenge,
                                        photo
                                    ) {
                                        joinOnBoardingChallenge(challenge, photo)
                                    }
                                }
                            }
                        }
                    }

                }
            }))

        challengeView.visibility = View.VISIBLE

        // The scroll is posted to the view's queue so that it runs after this visibility change
        // rather than during it.
        scrollContainer.post { scrollContainer.fullScroll(View.FOCUS_DOWN) }

        // After a 500 ms delay through delayOnLifecycle, the on-boarding steps start with the
        // challenge and photo shown.
        scrollContainer.delayOnLifecycle(500) {
            processOnBoarding(challenge!!, photo!!)
        }
        // run returns its last expression, so this keeps the expression-bodied override returning
        // Unit rather than whatever delayOnLifecycle returns.
        Unit
    }

    override fun setUploadingFailedState() = callback.provideBinding().run {
        // Shows a long toast with the application context, then rolls on-boarding back through the
        // callback before it stops the animation and hides the group.
        Toast.makeText(
            callback.provideContext().applicationContext,
            R.string.upload_notification_failed,
            Toast.LENGTH_LONG
        ).show()

        callback.rollbackOnBoarding()

        secondaryAnimation.cancelAnimation()
        group.visibility = View.GONE
    }

    // Records the photo as the member's entry on the challenge, then moves on to the next on-boarding step.
    private fun joinOnBoardingChallenge(challenge: OpenChallenge, photo: Photo) {
        // The ranking gets a single entry that pairs the photo's id with its member id; for
        // example, photo id 7 by member 3 gives one entry with imageId 7 and memberId 3.
        val ranking = Ranking().apply {
            entries = ArrayList(
                listOf(
                    RankingEntry().apply {
                        imageId = photo.id
                        memberId = photo.memberId
                    }
                )
            )
        }

        // The OpenChallenge passed in is changed in place, replacing any earlier member, so the
        // following processOnBoarding call and anything else holding this instance see the new
        // membership.
        challenge.member = Member().apply { this.ranking = ranking }

        processOnBoarding(challenge, photo)
    }
}
