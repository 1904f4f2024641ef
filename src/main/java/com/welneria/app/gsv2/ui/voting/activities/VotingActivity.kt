/*
 * Hosts one voting fragment and connects it to the rest of the app. onCreate either reuses the
 * fragment restored from saved state or builds a ScrollImagesFragment from intent extras. It also
 * reads the short-voting flag and any onboarding section, which together decide whether back
 * presses are honoured. onBackPressed may log an Appboy event, may ask before dropping unsubmitted
 * votes, then re-enables in-app messages and returns the challenge and onboarding section as the
 * result. Image taps open VotingFullScreenActivity, and the companion's keys name the extras these
 * intents share.
 */
package com.welneria.app.gsv2.ui.voting.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.ui.voting.fragments.ScrollImagesFragment
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.analytics.InAppMessageListener
import app.autosubmit.VoteTutorialDialog
import app.onboarding.model.OnBoardingSectionInfo
import app.onboarding.repository2.OnBoardingRepository
import dagger.hilt.android.AndroidEntryPoint
import com.appboy.Appboy
import com.appboy.AppboyProperties
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import javax.inject.Inject

@AndroidEntryPoint
class VotingActivity : Hilt_VotingActivity() {

    companion object {
        const val CHALLENGE = "challenge"
        const val CHALLENGE_ID = "challengeId"
        const val LIKED = "liked"
        const val IMAGE_VOTED = "voted"
        const val EVENT_ID = "eventId"
        const val HIDE_EXPOSURE_METER = "hideExposureMeter"
        const val START_SHORT_VOTING = "startShortVoting"
        const val MEMBER_ID = "memberId"
        const val IMAGE_ID = "imageId"
        const val IMAGE_URL = "imageUrl"
        const val REQUEST_CODE = 10001
        const val ON_BOARDING_SECTION = "On_boarding_section"

        const val DISMISS_OFFTOPIC = "dismissOfTopic"
        /**
         * Mutable, process-wide flag that onCreate sets to true.
         */
        var IN_VOTING_ACTIVITY = false
    }

    /**
     * Read from START_SHORT_VOTING in onCreate. When true, back logs finished_short_voting, skips
     * the leave dialog, and in-app messages are never turned off.
     */
    private var modeShortVoting: Boolean = false
    /**
     * Set only by callBackPressed, and turns the logged voting_ratio from "partially" into
     * "completed".
     */
    private var finishedShortVoting: Boolean = false
    /**
     * False whenever an onboarding section is present, so back presses are ignored until
     * onBoardingSectionFinished enables them.
     */
    private var onBackPressedEnabled: Boolean = true

    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var votingFragment: Fragment

    /**
     * Prefers the section stored at runtime by onBoardingSectionFinished over the intent extra.
     * Returns null when neither exists or the extra is not an OnBoardingSection.
     */
    private fun getOnBoardingSection(): OnBoardingSection? {
        var section = onBoardingSection
        if (section == null) {
            section = intent.getParcelableExtra<Parcelable>(ON_BOARDING_SECTION) as? OnBoardingSection
        }
        return section
    }

    /**
     * Marks the short session as finished before the normal back logic, so the event reports
     * "completed" unless VoteTutorialDialog.backToVoting is set. Does nothing while back is
     * disabled.
     */
    fun callBackPressed() {
        finishedShortVoting = true
        onBackPressed()
    }

    /**
     * Left empty: the only fragment is added by the transaction in onCreate.
     */
    override fun addFragment(fragment: Fragment, tag: String) {}

    /**
     * Forwards every result to all fragments held by the manager, skipping null entries.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val supportFragmentManager = supportFragmentManager
        val fragments: MutableList<Fragment?> = supportFragmentManager.fragments
        val iterator: Iterator<*> = fragments.iterator()

        while (iterator.hasNext()) {
            val fragment = iterator.next() as Fragment?
            fragment?.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onBackPressed() {
        // Ignores back entirely during onboarding, including the analytics below.
        if (!onBackPressedEnabled) return

        // The voting_ratio is chosen in order. With backToVoting true it is "voting_not_open" even
        // after callBackPressed. Otherwise finishedShortVoting gives "completed", and anything
        // else gives "partially".
        if (modeShortVoting) {
            // Report how far the short voting session got, then flush the event right away
            val properties = AppboyProperties()
            properties.addProperty("member_id", AppManager.getInstance().userSession.memberId)
            // Falls back to 0 when the intent carries no challenge id.
            properties.addProperty("newbie_challenge_id", intent.getLongExtra(CHALLENGE_ID, 0L))
            properties.addProperty(
                "voting_ratio",
                if (VoteTutorialDialog.backToVoting) "voting_not_open" else if (finishedShortVoting) "completed" else "partially"
            )
            Appboy.getInstance(AppManager.getInstance())
                .logCustomEvent("finished_short_voting", properties)
            Appboy.getInstance(AppManager.getInstance()).requestImmediateDataFlush()
        }

        val votingFragment = this.votingFragment
        // Only a ScrollImagesFragment that has not set exitWithoutSubmitting can hold the user
        // back.
        val exitWithoutSubmittingCheck = votingFragment is ScrollImagesFragment && !votingFragment.exitWithoutSubmitting
        if (exitWithoutSubmittingCheck) {
            // Casts to VotingContract.VotingView, so the fragment must implement it. The dialog
            // also needs unsubmitted votes, normal mode and no onboarding section.
            if ((this.votingFragment as VotingContract.VotingView).unsubmitedVotes() && !modeShortVoting && getOnBoardingSection() == null) {
                AlertDialog.Builder(this@VotingActivity).setTitle("Leave voting?")
                    .setMessage("Your votes will not be submitted if you leave")
                    .setPositiveButton(
                        "Leave session"
                    ) { dialog: DialogInterface?, which: Int ->
                        InAppMessageListener.enabled = true
                        AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
                        // This path returns RESULT_OK without the challenge or section extras that
                        // a plain back press adds.
                        setResult(RESULT_OK)
                        finish()
                    }.setNegativeButton(
                        "KEEP VOTING", null
                    ).show()
                // Keeps the activity open. "KEEP VOTING" only dismisses the dialog.
                return
            }
        }
        // Undoes the disabling done in onCreate for normal mode before leaving.
        InAppMessageListener.enabled = true
        AppboyInAppMessageManager.getInstance().requestDisplayInAppMessage()
        val result = Intent()
        result.putExtra(CHALLENGE_ID, intent.getLongExtra(CHALLENGE_ID, 0L))
        result.putExtra(CHALLENGE, intent.getParcelableExtra<Parcelable>(CHALLENGE) as? OpenChallenge)
        // Carries the current section, which may have been replaced by onBoardingSectionFinished.
        result.putExtra(ON_BOARDING_SECTION, getOnBoardingSection())
        setResult(RESULT_OK, result)
        super.onBackPressed()
    }

    @Inject
    lateinit var onBoardingRepository: OnBoardingRepository
    private var onBoardingSection: OnBoardingSection? = null

    /**
     * For VoteForExposure, fetches the following section, hands it to the fragment and stores it
     * for later lookups. Any other finished section enables back and leaves the activity.
     */
    fun onBoardingSectionFinished(onBoardingSection: OnBoardingSection) {
        if (onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection.VoteForExposure) {
            val newSection = onBoardingRepository.getSectionFor(
                OnBoardingSectionInfo(
                    onBoardingSection,
                    intent.getParcelableExtra<Parcelable>(CHALLENGE) as? OpenChallenge,
                    null
                )
            )
            val votingFragment = this.votingFragment
            if (votingFragment is ScrollImagesFragment) {
                votingFragment.resetOnBoardingSection(newSection)
            }
            this.onBoardingSection = newSection
        } else {
            // Must precede onBackPressed, or its first guard would return at once.
            onBackPressedEnabled = true
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modeShortVoting = intent.getBooleanExtra(START_SHORT_VOTING, false)
        // Back works only when no onboarding section was passed.
        onBackPressedEnabled = getOnBoardingSection() == null
        if (!modeShortVoting) InAppMessageListener.enabled = false
        IN_VOTING_ACTIVITY = true
        // After recreation the fragment manager re-attaches the old fragment itself. Reusing it
        // avoids stacking a second one in the same container.
        val restoredFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (savedInstanceState != null && restoredFragment != null) {
            votingFragment = restoredFragment
            return
        }
        // Built only on a fresh start or when no fragment was restored. The id defaults to 0 and
        // the flags default to false.
        votingFragment = ScrollImagesFragment.newInstance(
            intent.getLongExtra(CHALLENGE_ID, 0L),
            intent.getBooleanExtra(HIDE_EXPOSURE_METER, false),
            intent.getBooleanExtra(START_SHORT_VOTING, false),
            getOnBoardingSection()
        )
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(android.R.id.content, votingFragment)
        fragmentTransaction.commit()
    }

    /**
     * Opens the full-screen view without a shared-element transition and without IMAGE_VOTED, so
     * the receiver sees that extra as absent.
     */
    fun onImageClicked(
        challengeId: Long, memberId: String, imageId: String, imageUrl: String, liked: Boolean, eventId: Long, dismissOffTopicOption: Boolean
    ) {
        val fullScreenIntent = Intent(this@VotingActivity, VotingFullScreenActivity::class.java)
        fullScreenIntent.putExtra(CHALLENGE_ID, challengeId)
        fullScreenIntent.putExtra(MEMBER_ID, memberId)
        fullScreenIntent.putExtra(IMAGE_ID, imageId)
        fullScreenIntent.putExtra(IMAGE_URL, imageUrl)
        fullScreenIntent.putExtra(LIKED, liked)
        fullScreenIntent.putExtra(EVENT_ID, eventId)
        fullScreenIntent.putExtra(DISMISS_OFFTOPIC, dismissOffTopicOption)
        startActivity(fullScreenIntent)
    }

    override fun layoutId(): Int {
        val layoutResID = R.layout.activity_vote
        return layoutResID
    }

    /**
     * Like the overload above, but adds IMAGE_VOTED and animates imageView into the new screen.
     */
    fun onImageClicked(
        challengeId: Long,
        memberId: String,
        imageId: String,
        imageUrl: String,
        liked: Boolean,
        eventId: Long,
        imageView: ImageView,
        imageVoted: Boolean,
        dismissOffTopicOption: Boolean
    ) {
        val fullScreenIntent = Intent(this@VotingActivity, VotingFullScreenActivity::class.java)
        fullScreenIntent.putExtra(CHALLENGE_ID, challengeId)
        fullScreenIntent.putExtra(MEMBER_ID, memberId)
        fullScreenIntent.putExtra(IMAGE_ID, imageId)
        fullScreenIntent.putExtra(IMAGE_URL, imageUrl)
        fullScreenIntent.putExtra(LIKED, liked)
        fullScreenIntent.putExtra(EVENT_ID, eventId)
        fullScreenIntent.putExtra(IMAGE_VOTED, imageVoted)
        fullScreenIntent.putExtra(DISMISS_OFFTOPIC, dismissOffTopicOption)
        // The image view must have a transition name. A null name makes the !! below throw.
        val transPhotoId = ViewCompat.getTransitionName(imageView)
        fullScreenIntent.putExtra("transPhotoId", transPhotoId)
        startActivity(
            fullScreenIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, transPhotoId!!).toBundle()
        )
    }
}
