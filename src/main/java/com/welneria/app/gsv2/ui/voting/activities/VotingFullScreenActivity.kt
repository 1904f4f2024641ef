/*
 * Shows one photo full screen with pinch zoom and swipe-to-dismiss, and lets the user toggle a
 * vote marker, like the photo and report it. onCreate wires everything up: it postpones the
 * shared-element enter transition when a transition id extra is present, loads the image, attaches
 * the zoom and dismiss touch handler, and sets the click listeners. User changes are not returned
 * in a result intent. They are written to public companion fields that can be read from outside
 * the activity. Like and report requests run on the IO scheduler and are observed on the main
 * thread.
 */
package com.welneria.app.gsv2.ui.voting.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.voting.dialogs.ReportDialog
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.common.models.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_voting_full_screen.*

import app.onboarding.nav.SwipeDismissListener

class VotingFullScreenActivity : AppCompatActivity(), ReportDialog.OnReportDialogListener {
    /**
     * Assigned only when the K_PHOTO_TRANS_ID extra exists, and it is not read again in this
     * class.
     */
    private lateinit var transPhotoId: String
    /**
     * Vote marker visibility at launch, taken from the "voted" extra; itemClicked compares against
     * it to tell whether the vote now differs from the starting state.
     */
    private var visibillity = 0

    /**
     * Sets the transition name before loading so the shared element can match this view. It then
     * resumes the postponed transition on both success and error, so a failed load does not leave
     * the enter transition waiting.
     */
    private fun inflateImage() {
        if (intent.hasExtra(K_PHOTO_TRANS_ID)) {
            transPhotoId = intent.extras?.getString(K_PHOTO_TRANS_ID)!!
            ivFullScreenImg.transitionName = transPhotoId
        }
        ivFullScreenImg.loadImage(intent.extras?.getString("imageUrl"),
            onLoaded = {
                if (intent != null)
                    if (intent.hasExtra(K_PHOTO_TRANS_ID)) {
                        supportStartPostponedEnterTransition()

                    }
            }, onError = {
                if (intent != null)
                    if (intent.hasExtra(K_PHOTO_TRANS_ID)) {
                        supportStartPostponedEnterTransition()
                    }
            })
    }

    /**
     * Adds swipe-to-dismiss to PhotoViewAttacher's zoom handling; each touch event reaches the
     * zoom logic first.
     */
    inner class DismissiblePhotoView(view: ImageView?, var swipeListener: SwipeDismissListener) :
        PhotoViewAttacher(view), View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            super.onTouch(v, event)
            // Swipe-to-dismiss only applies while the photo is not zoomed
            if (scale == 1.0f)
                swipeListener.onTouch(v, event)
            // Returning true consumes every event, so this listener keeps receiving the rest of
            // each gesture.
            return true
        }

        /**
         * Taps on the photo toggle the vote marker only when the screen was opened with a "voted"
         * extra.
         */
        init {
            setOnClickListener {
                if (intent.hasExtra("voted")) {
                    itemClicked()
                }
            }
        }
    }

    /**
     * Worked example: launched voted (VISIBLE), a tap hides the marker, so VOTED_STATE_CHANGED
     * becomes true and VOTED false. A second tap shows it again and matches the launch state, so
     * VOTED_STATE_CHANGED becomes false while VOTED keeps its last value.
     */
    private fun itemClicked() {
        ivVotingPower.visibility = if (ivVotingPower.visibility == View.VISIBLE) {
            ivVotingPower.startAnimation(
                AnimationUtils.loadAnimation(
                    this@VotingFullScreenActivity,
                    android.R.anim.fade_out
                )
            )
            View.GONE
        } else {
            ivVotingPower.startAnimation(
                AnimationUtils.loadAnimation(
                    this@VotingFullScreenActivity,
                    R.anim.vote_select
                )
            )
            View.VISIBLE
        }
        // The comparison runs after the assignment above, so it sees the new visibility.
        if (ivVotingPower.visibility != visibillity) {
            VOTED_STATE_CHANGED = true
            VOTED = ivVotingPower.visibility == View.VISIBLE
        } else {
            VOTED_STATE_CHANGED = false
        }
    }

    private fun likedImage() {
        // singleOrError turns the stream into a Single that fails if it emits no item or more than
        // one. The success handler is empty, so the UI never depends on the response.
        ApiServiceBuilder.dependentVersion.newLike1(intent.extras?.getString("imageId"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).singleOrError().subscribe(object : RxRetroBaseCallback<BaseResponse>("newLike") {
                override fun onSuccess(success: BaseResponse) {
                }
            })
    }

    /**
     * Heart appears when the 250 ms zoom-in starts. After that ends, a 250 ms delay is followed by
     * a 200 ms zoom-out, about 700 ms in all.
     */
    private fun startHeartAnim() {
        YoYo.with(Techniques.ZoomIn).duration(250).withListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                ivHeart.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Handler().postDelayed({
                    YoYo.with(Techniques.ZoomOut).duration(200)
                        .playOn(ivHeart)
                }, 250)
            }
        }).playOn(ivHeart)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voting_full_screen)
        if (intent.hasExtra(K_PHOTO_TRANS_ID)) {
            // Must come before inflateImage, whose load callbacks restart the postponed
            // transition.
            supportPostponeEnterTransition()
        }
        inflateImage()
        DismissiblePhotoView(
            ivFullScreenImg,
            SwipeDismissListener(
                ivFullScreenImg,
                "fsdsd",
                object : SwipeDismissListener.DismissCallback {
                    // Swipe dismissal hides the image before leaving; canDismiss accepts every
                    // token.
                    override fun onDismiss(view: View, token: Any) {
                        ivFullScreenImg.visibility = View.GONE
                        onBackPressed()
                    }

                    override fun canDismiss(token: Any): Boolean {
                        return true
                    }
                })
        )
        // Resolves a drawable by name from the user's voting power; for example, power 3 looks up
        // "votingimages_adapter_voting_power_3". getIdentifier yields 0 when no such drawable
        // exists.
        ivVotingPower.setImageResource(
            AppManager.instance.resources.getIdentifier(
                "votingimages_adapter_voting_power_${AppManager.instance.userSession.votingPower}",
                "drawable",
                AppManager.instance.packageName
            )
        )
        // Voting is only possible with a "voted" extra, and its value fixes the launch state used
        // by itemClicked.
        if (intent.hasExtra("voted")) {
            visibillity = if (intent.getBooleanExtra("voted", false)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ivVotingPower.visibility = visibillity
            ivFullScreenImg.setOnClickListener { itemClicked() }
        }
        ivZoomOut.setOnClickListener {
            onBackPressed()
        }
        ivLike.isSelected = intent.extras!!.getBoolean("liked", false)
        ivLike.setOnClickListener {
            // Selection flips first. The heart animation and like request fire only when turning
            // the like on, and unliking sends nothing.
            ivLike.run { isSelected = !isSelected }
            if (ivLike.isSelected) {
                startHeartAnim()
                likedImage()
            }
            // Same pattern as votes: if launched liked and the user taps twice, the state matches
            // the launch value and LIKE_STATE_CHANGED ends false.
            if (ivLike.isSelected != intent.extras!!.getBoolean("liked", false)) {
                LIKE_STATE_CHANGED = true
                LIKED = ivLike.isSelected
            } else {
                LIKE_STATE_CHANGED = false
            }
        }

        ivReport.setOnClickListener {
            // The activity passes itself as listener, so the chosen reason comes back through
            // imageReportedFromDialog; position is fixed at 0.
            val dialog = ReportDialog(
                this, this,
                intent.extras!!.getString("imageId")!!, 0,
                intent.getBooleanExtra("dismissOfTopic", false)
            )
            dialog.setRadioGroup(resources.getStringArray(R.array.voting_report))
            dialog.show()
        }


    }


    /**
     * These static fields are shared by every instance in the process and are never reset in this
     * class. Values from an earlier opening persist until they are overwritten.
     */
    companion object {
        var VOTED = false
        var LIKED = false
        var VOTED_STATE_CHANGED = false
        var LIKE_STATE_CHANGED = false
        var REPORTED_STATE_CHANGED = false
        var REPORTED_INDEX = 0

        const val K_PHOTO_TRANS_ID = "transPhotoId"
    }

    override fun imageReportedFromDialog(imageId: String, reportedIndx: Int, imgPos: Int) {
        // challengeId falls back to 0 when the extra is missing. The stamp and snackbar below show
        // at once, without waiting for the response.
        ApiServiceBuilder.dependentVersion.reportImage1(
            intent.extras?.getLong("challengeId", 0), imageId, reportedIndx, 1
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).singleOrError().subscribe(object : RxRetroBaseCallback<BaseResponse>("report_image") {
                override fun onSuccess(success: BaseResponse) = Unit


            })
        ivReportStamp.setImageResource(

            when (reportedIndx) {
                // Indexes 1 to 3 have their own stamps; any other value, including 0, shows the
                // spam stamp.
                1 -> R.drawable.ic_voting_xxx
                2 -> R.drawable.ic_voting_off_topic
                3 -> R.drawable.ic_voting_copyright
                else -> R.drawable.ic_voting_spam
            }
        )
        layoutReportStamp.visibility=View.VISIBLE
        val theTextToast = Snackbar.make(clForSnackBar, "Thank you for your feedback", Snackbar.LENGTH_LONG)
        val sbView = theTextToast.view
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.snackbar_tnx, 0)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#1c1c1c"))
        val myMargin = 16
        val marginLayoutParams = sbView.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so this adds 16 px on each side and 24 px at the bottom to the
        // existing margins.
        marginLayoutParams.setMargins(
            marginLayoutParams.leftMargin + myMargin,
            marginLayoutParams.topMargin,
            marginLayoutParams.rightMargin + myMargin,
            marginLayoutParams.bottomMargin + (myMargin + 8)
        )
        sbView.layoutParams = marginLayoutParams
        sbView.background = ContextCompat.getDrawable( this,R.drawable.corner_rounded_white)
        theTextToast.show()

        // Records the report with the same companion-field pattern used for likes and votes.
        VotingFullScreenActivity.REPORTED_STATE_CHANGED = true
        VotingFullScreenActivity.REPORTED_INDEX = reportedIndx
    }
}
