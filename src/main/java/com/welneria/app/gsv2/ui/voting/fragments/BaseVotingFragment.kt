/*
 * Provides the shared behaviour of the voting screens: reading launch arguments, keeping the photo
 * list in sync with the full-screen viewer, handling image reports and drawing the end-of-session
 * summary. Subclasses supply the layout, bind the views, and react to reports and full-screen
 * returns through the two abstract hooks. Control enters from the presenter through the VotingView
 * callbacks such as submitResponse and updateNeedle, and from the adapter and report dialog
 * through their listener callbacks. State is shared through imagesArrayList, whose indexes are the
 * same positions given to notifyItemChanged, and through static flags on VotingFullScreenActivity
 * that are read on resume.
 */
package com.welneria.app.gsv2.ui.voting.fragments

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R
import com.welneria.app.gsv2.models.voting.SubmitVotesResponse
import com.welneria.app.gsv2.ui.challenges.features.common.views.FillMeterView
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity
import com.welneria.app.gsv2.ui.voting.activities.VotingFullScreenActivity
import com.welneria.app.gsv2.ui.voting.dialogs.ReportDialog
import com.welneria.app.gsv2.ui.voting.interfaces.VotingContract
import com.welneria.app.gsv2.ui.voting.presenters.VotingPresenter
import com.welneria.app.gsv2.ui.voting.recyclerviews.adapters.VotingAdapter
import com.welneria.app.models.Exposure
import com.welneria.app.models.VotePhoto
import app.autosubmit.VoteTutorialDialog
import com.welneria.domain.features.challenges.models.Sponsor
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.battles.usecases.GetBattleRankingUseCase
import app.battles.usecases.GetJoinedBattleUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Abstract base for voting fragments; it acts as the view for the presenter, the adapter listener
 * and the report dialog listener at once.
 */
@AndroidEntryPoint
abstract class BaseVotingFragment : Hilt_BaseVotingFragment(), VotingContract.VotingView,
    VotingAdapter.OnVotingImagesAdapterListener, ReportDialog.OnReportDialogListener {

    /**
     * Assigned only through setPresenter; any call that reaches mPresenter before that throws
     * because the property is lateinit.
     */
    lateinit var mPresenter: VotingContract.Presenter

    @Inject
    lateinit var getBattleRankingUseCase: GetBattleRankingUseCase

    @Inject
    lateinit var getJoinedBattleUseCase: GetJoinedBattleUseCase

    var onBoardingSection: OnBoardingSection? = null

    /**
     * Nullable, so every refresh here uses ?. and does nothing until a subclass creates the
     * adapter.
     */
    var votingAdapter: VotingAdapter? = null

    /**
     * Positions in this list are the imgPos values passed to the report and zoom callbacks, so
     * items must not be reordered while those positions are in use.
     */
    var imagesArrayList = ArrayList<VotePhoto>()

    /**
     * This class never assigns this view or fillMeterView; a subclass must set them before a
     * snackbar is shown or the meter is touched.
     */
    lateinit var clForSnackBar: View

    lateinit var fillMeterView: FillMeterView

    // votes has been submited - start vote screen end
    lateinit var layoutEndVoting: View
    /**
     * These end-screen views are bound in initEndVotingScreenViews, which must run before
     * submitResponse.
     */
    lateinit var ivEndVotingArc: ImageView
    lateinit var ivEndVotingNeedle: ImageView
    lateinit var clEndVoting: ConstraintLayout
    lateinit var tvEndVotingExposureCaption: TextView

    lateinit var clEndVotingBonus: ConstraintLayout
    lateinit var lottieEndVotingBonus: LottieAnimationView
    lateinit var tvEndVotingBonusEarnedCaption: TextView
    lateinit var tvEndVotingBonusEarnedValue: TextView
    lateinit var ivEndVotingNeedleBonus: ImageView
    lateinit var tvEndVotingPwr: TextView
    lateinit var tvEndVotingPwrBonus: TextView
    lateinit var tvEndVotingKeepVoting: TextView
    lateinit var tvEndDoneVoting: TextView
    // votes has been submited - end

    lateinit var layoutUnAvailablePhotos: View
    lateinit var tvDoneNoPhotos: TextView

    var challengeId: Long = 0L
    var hideExposureMeter = false
    var shortVoting: Boolean = false

    /**
     * Holds the position last opened in full screen, so onResume knows which photo to update.
     */
    private var zoomedInImgPos: Int = 0

    /**
     * Container whose children submitResponse hides before showing only the parts that fit the
     * response.
     */
    lateinit var clBlah: ConstraintLayout
    lateinit var tvQualityGradeTitle: TextView
    lateinit var lottieSmileySlider: LottieAnimationView
    lateinit var tvQualityGradeValue: TextView
    /**
     * Latches to true the first time updateNeedle reports a full meter and is never cleared here.
     */
    private var isFull = false

    /**
     * Passed to each new ReportDialog; updated through dismissOfTopicReportOption.
     */
    var dismissOffTopicOption = false
    override fun setPresenter(presenter: VotingContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle, the fields keep their defaults: challenge id 0 and all three
        // flags false.
        arguments?.let {
            challengeId = it.getLong("challengeId")
            hideExposureMeter = it.getBoolean("hideExposureMeter")
            shortVoting = it.getBoolean("startShortVoting")
            // The parcel is read untyped and cast with as?, so a value of any other type leaves
            // onBoardingSection null instead of throwing.
            onBoardingSection = it.getParcelable<Parcelable>(
                "On_boarding_section"
            ) as? OnBoardingSection
        }
        // The presenter instance is not kept here; this class assigns mPresenter only in
        // setPresenter.
        VotingPresenter(this, requireContext(), getBattleRankingUseCase, getJoinedBattleUseCase)

    }

    override fun onResume() {
        super.onResume()
        // The full-screen viewer records its changes in static flags; they are applied here to the
        // photo at zoomedInImgPos.
        if (VotingFullScreenActivity.LIKE_STATE_CHANGED || VotingFullScreenActivity.REPORTED_STATE_CHANGED || VotingFullScreenActivity.VOTED_STATE_CHANGED) {
            // If the list has shrunk so the stored position is out of range, no photo is updated,
            // but the flags below are still cleared.
            if (zoomedInImgPos < imagesArrayList.size) {
                val votePhoto = imagesArrayList[zoomedInImgPos]
                if (VotingFullScreenActivity.LIKE_STATE_CHANGED) {
                    votePhoto.liked =
                        VotingFullScreenActivity.LIKED
                }
                if (VotingFullScreenActivity.REPORTED_STATE_CHANGED) {
                    imagesArrayList[zoomedInImgPos].reportedIndx =
                        VotingFullScreenActivity.REPORTED_INDEX
                    // The subclass hook runs after reportedIndx is stored, so it sees the new
                    // value.
                    backFromFullScreenWithReportedImg()
                }
                if (VotingFullScreenActivity.VOTED_STATE_CHANGED) {
                    votePhoto.voted =
                        VotingFullScreenActivity.VOTED
                }
                // One refresh covers the like, report and vote changes together.
                votingAdapter?.notifyItemChanged(zoomedInImgPos)
            }
            // Clearing the flags stops the same change from being applied again on a later resume.
            VotingFullScreenActivity.LIKE_STATE_CHANGED = false
            VotingFullScreenActivity.REPORTED_STATE_CHANGED = false
            VotingFullScreenActivity.VOTED_STATE_CHANGED = false
        }
    }

    abstract fun backFromFullScreenWithReportedImg()

    abstract fun continueHandleReportResponse(imgOk: Boolean)

    /**
     * Open so a subclass can bind more views; an override that skips the super call leaves these
     * properties uninitialized.
     */
    open fun initEndVotingScreenViews(rootView: View) {
        clBlah = rootView.findViewById(R.id.clBlah)
        tvQualityGradeTitle = rootView.findViewById(R.id.tvQualityGradeTitle)
        lottieSmileySlider = rootView.findViewById(R.id.lottieSmileySlider)
        tvQualityGradeValue = rootView.findViewById(R.id.tvQualityGradeValue)
        clEndVoting = rootView.findViewById(R.id.clEndVoting)
        ivEndVotingArc = rootView.findViewById(R.id.ivEndVotingArc)
        ivEndVotingNeedle = rootView.findViewById(R.id.ivEndVotingNeedle)
        tvEndVotingExposureCaption = rootView.findViewById(R.id.tvEndVotingExposureCaption)
        tvEndVotingPwr = rootView.findViewById(R.id.tvEndVotingPwr)
        clEndVotingBonus = rootView.findViewById(R.id.clEndVotingBonus)
        lottieEndVotingBonus = rootView.findViewById(R.id.lottieEndVotingBonus)
        ivEndVotingNeedleBonus = rootView.findViewById(R.id.ivEndVotingNeedleBonus)
        tvEndVotingBonusEarnedCaption = rootView.findViewById(R.id.tvEndVotingBonusEarnedCaption)
        tvEndVotingBonusEarnedValue = rootView.findViewById(R.id.tvEndVotingBonusEarnedValue)
        tvEndVotingPwrBonus = rootView.findViewById(R.id.tvEndVotingPwrBonus)
        tvEndVotingKeepVoting = rootView.findViewById(R.id.tvEndVotingKeepVoting)
        tvEndDoneVoting = rootView.findViewById(R.id.tvEndDoneVoting)
    }

    override fun submitResponse(submitVotesResponse: SubmitVotesResponse) {
        // Hides each child of clBlah and each child of a nested group, one level deep, so only the
        // views switched on below end up visible.
        with(clBlah) {
            for (i in 0..childCount) {
                getChildAt(i)?.let {
                    if (it is ViewGroup) {
                        for (j in 0..it.childCount) {
                            it.getChildAt(j)?.visibility = View.INVISIBLE
                        }
                    }
                    it.visibility = View.INVISIBLE
                }
            }
        }

        with(lottieSmileySlider) {
            if (submitVotesResponse.voteQuality != null) {
                // The animation starts 500 ms later, after the max progress and visibility below
                // are set.
                Handler().postDelayed({
                    lottieSmileySlider.playAnimation()
                }, 500)
                // Maps the quality score to the point where the smiley animation stops: a score of
                // 3 stops it halfway (0.5), 1 stops it at the start, and any other value, null
                // included, plays it through to 1.
                lottieSmileySlider.setMaxProgress(when (
                    submitVotesResponse.voteQuality?.score
                ) {
                    1 -> 0f
                    2 -> 0.2f
                    3 -> 0.5f
                    4 -> 0.7f
                    else -> 1f
                })
                visibility = View.VISIBLE
                with(tvQualityGradeTitle) {
                    visibility = View.VISIBLE
                }
            }
        }

        with(tvQualityGradeValue) {
            // With no vote quality the smiley stays hidden and only this fallback text is shown.
            text =
                if (submitVotesResponse.voteQuality != null) submitVotesResponse.voteQuality?.title else "THANK YOU\nFOR VOTING"
            visibility = View.VISIBLE
        }

        // A response with exposure gets the bonus layout; without it, the plain layout is used.
        if (submitVotesResponse.exposure != null) {
            with(clEndVotingBonus) {
                visibility = View.VISIBLE

                with(lottieEndVotingBonus) {
                    Handler().postDelayed({
                        lottieEndVotingBonus.playAnimation()
                    }, 500)
                    visibility = View.VISIBLE
                }

                with(tvEndVotingBonusEarnedCaption) {
                    visibility = View.VISIBLE
                }

                with(tvEndVotingBonusEarnedValue) {
                    visibility = View.VISIBLE
                }

                with(tvEndVotingPwrBonus) {
                    text =
                        if (submitVotesResponse.votingPwr == 0) "" else Html.fromHtml(
                            "Your voting quality for the session <b>" + submitVotesResponse.votingPwr + "</b>"
                        )
                    visibility = View.VISIBLE
                }

                with(fillMeterView) {
                    setExposureMeter(
                        submitVotesResponse.exposure?.exposureFactor?.toInt() ?: 0
                    )
                }
                with(ivEndVotingNeedleBonus) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Without exposure and with a voting power of 0, neither power caption is shown.
            if (submitVotesResponse.votingPwr != 0) {
                with(clEndVoting) {
                    visibility = View.VISIBLE
                    with(tvEndVotingPwr) {
                        text = Html.fromHtml(
                            "Your voting quality for the session <b>" + submitVotesResponse.votingPwr + "</b>"
                        )
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        // The keep-voting and done actions and the end layout are shown on every response.
        with(tvEndVotingKeepVoting) {
            visibility = View.VISIBLE
        }
        with(tvEndDoneVoting) {
            visibility = View.VISIBLE
        }
        with(layoutEndVoting) {
            visibility = View.VISIBLE
        }
    }

    open fun continueSharedInitLogic() {
        with(fillMeterView) {
            // INVISIBLE hides the meter but keeps its space in the layout.
            if (hideExposureMeter) {
                visibility = View.INVISIBLE
            }
        }
    }

    override fun reportClicked(imgId: String, imgPos: Int) {
        val dialog = ReportDialog(
            context!!,
            this,
            imgId,
            imgPos,
            dismissOffTopicOption
        )
        // The report reasons come from a string array resource; the chosen index is later handed
        // back as reportIndx.
        dialog.setRadioGroup(context!!.resources.getStringArray(R.array.voting_report))
        dialog.show()
    }

    override fun imageReportedFromAlert(imgId: String, reportIndx: Int, imgPos: Int) {
        handleReportResponse(imgId, reportIndx, imgPos)
    }

    override fun imageReportedFromDialog(imageId: String, reportedIndx: Int, imgPos: Int) {
        handleReportResponse(imageId, reportedIndx, imgPos)
    }

    /**
     * Both report routes end here. The order is: send the report to the presenter, store the index
     * on the photo, refresh its row, confirm with a snackbar, then call the subclass hook.
     */
    private fun handleReportResponse(imgId: String, reportIndx: Int, imgPos: Int) {
        mPresenter.reportImage(imgId, reportIndx)
        // Assumes imgPos is a valid index into imagesArrayList; an out-of-range position throws.
        imagesArrayList[imgPos].reportedIndx = reportIndx
        votingAdapter?.notifyItemChanged(imgPos)
        val context = context!!
        val tv = Snackbar.make(
            clForSnackBar,
            "Thank you for your feedback",
            Snackbar.LENGTH_LONG
        )
        val tvContent = tv.view.findViewById<View>(R.id.snackbar_text) as TextView
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.snackbar_tnx, 0)
        tvContent.gravity = Gravity.CENTER
        tvContent.setTextColor(Color.parseColor("#1c1c1c"))
        // Adds 16 px on each side and 24 px at the bottom to the snackbar's current margins, so it
        // floats clear of the screen edges.
        tv.view.layoutParams =
            (tv.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    leftMargin.plus(16),
                    topMargin,
                    rightMargin.plus(16),
                    bottomMargin.plus(24)
                )
            }
        tv.view.background = ContextCompat.getDrawable(context, R.drawable.corner_rounded_white)
        tv.show()
        // a report index of -1 means the image was not reported
        continueHandleReportResponse(reportIndx == -1)
    }

    override fun zoomedInImagePos(imgPos: Int) {
        zoomedInImgPos = imgPos
    }

    override fun updateNeedle(full: Boolean, exposure: Exposure?) {
        // Because isFull latches, every call after the first full one takes this branch even when
        // full is false.
        if (full || isFull) {
            isFull = true
            fillMeterView.updateExposureMeter(exposure?.exposureFactor?.toInt() ?: 0)
            // In short voting mode, a full meter closes the screen through the host activity; this
            // happens on every later call too, because of the latch.
            if (shortVoting) {
                val activity = this.activity

                if (activity is VotingActivity) {
                    activity.callBackPressed()
                }
            }
        } else {
            // Both branches set the meter to the same exposure value; they differ only in the
            // latch and the short-voting exit.
            fillMeterView.updateExposureMeter(exposure?.exposureFactor?.toInt() ?: 0)
        }

    }

    override fun unsubmitedVotes(): Boolean {
        return mPresenter.unsubmitedVotes()
    }

    override fun showSpeedVotingWarning() {
        // Not cancelable, so the user must press the button to close it.
        AlertDialog.Builder(context!!)
            .setTitle("Warning")
            .setMessage(
                "We care about voting quality. Please\n" +
                        "make sure you are voting selectively.\n" +
                        "Not doing so may disqualify your\n" +
                        "votes without filling your Exposure\n" +
                        "Bonus meter."
            )
            .setPositiveButton("GOT IT", null)
            .setCancelable(false)
            .show()

    }

    /**
     * Shows the same styled snackbar that handleReportResponse builds, without reporting or
     * updating any photo.
     */
    override fun startThanksSnackbar() {
        val context = context!!
        val tv = Snackbar.make(
            clForSnackBar,
            "Thank you for your feedback",
            Snackbar.LENGTH_LONG
        )
        val tvContent = tv.view.findViewById<View>(R.id.snackbar_text) as TextView
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.snackbar_tnx, 0)
        tvContent.gravity = Gravity.CENTER
        tvContent.setTextColor(Color.parseColor("#1c1c1c"))
        tv.view.layoutParams =
            (tv.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    leftMargin.plus(16),
                    topMargin,
                    rightMargin.plus(16),
                    bottomMargin.plus(24)
                )
            }
        tv.view.background = ContextCompat.getDrawable(context, R.drawable.corner_rounded_white)
        tv.show()
    }

    override fun votingStartsInDialog(title: String, timeLeft: Long, sponsor: Sponsor?) {
        // Skips the dialog when the fragment is not attached, since childFragmentManager needs a
        // host.
        if (isAdded) {
            // The tutorial is shown only when more than 10 units of time are left; for 10 or less
            // nothing is shown.
            if (timeLeft > 10) {
                val bundle = Bundle()
                bundle.putString("challenge", title)
                bundle.putLong("time_left", timeLeft)
                bundle.putParcelable("sponsor", sponsor)
                val tutorialDialog =
                    VoteTutorialDialog()
                tutorialDialog.arguments = bundle
                tutorialDialog.show(
                    childFragmentManager,
                    "VoteTutorialDialog"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Returns the backing list itself, so changes the caller makes are seen by this fragment.
     */
    override fun getImagesList(): MutableList<VotePhoto> {
        return imagesArrayList
    }

    override fun dismissOfTopicReportOption(dismiss: Boolean) {
        // Read when reportClicked builds the next dialog; a dialog that is already open keeps its
        // old setting.
        dismissOffTopicOption = dismiss
    }
}
