/*
 * Builds intents for the app's screens and starts them from an activity or fragment. Web links
 * read their URL from string resources and open through GuruUtil. Uploads and voting start for a
 * result on the activity. The image screen starts for a result on the fragment with request code
 * 444, after skipNextResume is set on a MainActivity host. Extra keys are plain string literals,
 * so the receiving screens must read the same names.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.welneria.app.ImageActivity
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.photo.models.Photo

import app.onboarding.model.PhotoSource

import javax.inject.Inject

class NavigationResolver @Inject constructor() {

    private fun startWebPage(activity: Activity, url: String) {
        GuruUtil.showWebPage(activity, url)
    }

    fun startPrivacyPolicy(activity: Activity) {
        startWebPage(activity, activity.getString(R.string.privacy_policy_url))
    }

    fun startTermsOfUse(activity: Activity) {
        startWebPage(activity, activity.getString(R.string.terms_of_use_url))
    }

    fun startContactUs(activity: Activity) {
        startWebPage(activity, activity.getString(R.string.contact_us_url))
    }

    fun startUpload(
        activity: Activity,
        source: PhotoSource,
        to: UploadPhotoIntent<*>,
        section: OnBoardingSection? = null
    ) {
        // All three extras are always put, so section may be null.
        val intent = Intent(activity, UploadPhotoActivity::class.java).apply {
            putExtra("uploadPhotoFromDevOrGS", source)
            putExtra("usageForUploadingPhotoDataBundle", to)
            putExtra("onBoardingSection", section)
        }
        // The request code depends on the onboarding section: none or finished give 34534, a new
        // section gives 20 and an expanded one gives 10. This lets the caller tell the results
        // apart.
        activity.startActivityForResult(
            intent, when (section) {
                null -> 34534
                is OnBoardingSection.NewOnBoardingSection -> 20
                is OnBoardingSection.ExpandedOnBoardingSection -> 10
                is OnBoardingSection.OnBoardingFinished -> 34534
            }
        )
    }

    fun startVoting(
        activity: Activity,
        challengeId: Long,
        onBoardingSection: OnBoardingSection? = null,
        battleVoting: Boolean = false
    ) {
        val intent = Intent(activity, VotingActivity::class.java)
        intent.putExtra("challengeId", challengeId)
        intent.putExtra("On_boarding_section", onBoardingSection)
        // Both voting overloads use VotingActivity.REQUEST_CODE and the same onboarding key. This
        // one passes only the id, while the other passes the whole challenge.
        activity.startActivityForResult(intent, VotingActivity.REQUEST_CODE)
    }

    fun startVoting(
        activity: Activity,
        challenge: OpenChallenge,
        onBoardingSection: OnBoardingSection? = null
    ) {
        val intent = Intent(activity, VotingActivity::class.java)
        intent.putExtra("challenge", challenge)
        intent.putExtra("On_boarding_section", onBoardingSection)
        activity.startActivityForResult(intent, VotingActivity.REQUEST_CODE)
    }

    fun startMain(activity: Activity, flags: Int?) {
        val intent = Intent(activity, MainActivity::class.java).apply {
            // When flags is null, the intent keeps its default flags; otherwise the given value
            // replaces them.
            if (flags != null) this.flags = flags
        }
        activity.startActivity(intent)
    }

    fun startImage(fragment: Fragment, challenge: OpenChallenge, rankingEntry: RankingEntry) {
        (fragment.activity as? MainActivity)?.apply {
            // This is set only when the fragment's host is a MainActivity; any other host is left
            // untouched.
            skipNextResume = true
        }

        val focusPhotoPositionByPhotoId = {
            challenge.ranking.entries.indexOf(rankingEntry)
        }
        val photos = challenge.ranking.entries

        val bundle = Bundle()
        bundle.putString("event_location", "dashboard")
        // The list goes in only when it has items, so an empty ranking sends no "entries" key at
        // all.
        if (photos != null && !photos.isEmpty()) {
            bundle.putParcelableArrayList("entries", ArrayList(photos))
        }

        bundle.putInt("position", focusPhotoPositionByPhotoId.invoke())

        bundle.putParcelable("challenge_extra", challenge)
        bundle.putBoolean("hide_reporting", true)
        val imageIntent: Intent = Intent(fragment.requireContext(), ImageActivity::class.java)
        imageIntent.putExtras(bundle)
        fragment.startActivityForResult(
            imageIntent,
            444
        )

    }

    fun startImage(fragment: Fragment, challenge: OpenChallenge, photo: Photo) {
        (fragment.activity as? MainActivity)?.apply {
            skipNextResume = true
        }

        val photos = listOf(photo)

        val bundle = Bundle().apply {
            putString("event_location", "dashboard")
            if (photos != null && !photos.isEmpty()) {
                // Here the list goes under "photos" rather than "entries", always with one photo
                // at position 0.
                putParcelableArrayList("photos", ArrayList(photos))
            }
            putInt("position", 0)
            putParcelable("challenge_extra", challenge)
            putBoolean("hide_reporting", true)
        }
        val imageIntent: Intent = Intent(fragment.requireContext(), ImageActivity::class.java)
        imageIntent.putExtras(bundle)
        fragment.startActivityForResult(
            imageIntent,
            444
        )

    }

    fun startImage(fragment: Fragment, imageId: String, imageUrl: String) {
        (fragment.activity as? MainActivity)?.apply {
            skipNextResume = true
        }

        val bundle = Bundle()
        bundle.putString("event_location", "dashboard")

        // This overload sends only the id and URL, with no challenge or photo list.
        bundle.putString("image_id", imageId)
        bundle.putString("image_url", imageUrl)
        bundle.putInt("position", 0)
        bundle.putBoolean("hide_reporting", true)
        val imageIntent: Intent = Intent(fragment.requireContext(), ImageActivity::class.java)
        imageIntent.putExtras(bundle)
        fragment.startActivityForResult(
            imageIntent,
            444
        )

    }
}
