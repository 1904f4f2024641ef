/*
 * Shows one side of a photo vote by stacking two image views and switching between them. loadImage
 * fills whichever view is not currently presented, then replacePhoto slides the new view in while
 * the old one slides out: upward after a win, downward otherwise. The new view only becomes the
 * presented one when its enter animation ends. That same callback re-attaches the click listeners
 * that disableClickTemporarily removed. A click marks the presented view selected, shows the voted
 * overlay and reports the photo, with this side's action string, to the listener. displayProgress,
 * displayFeedback and hideProgress set up the overlay, icon and animation views, and the next swap
 * carries them off screen.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.battle.state.BattleVotingPhoto
import app.battle.ui.VotingFeedback
import app.board.mapper.BoardMapper
import com.welneria.app.databinding.CvBattleVotingImageBinding
import app.di.AttrIds
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.loadImage

/**
 * Values expected in the side attribute read in init: START maps to the left vote action and END
 * to the right one.
 */
const val START = "0"
const val END = "1"
/**
 * Default delay before each swap animation starts, so the vote feedback stays on screen for a
 * second before the photos move.
 */
private const val DEFAULT_ANIM_START_OFFSET_IN_MILLIS = 1000L
private const val ANIM_DURATION_IN_MILLIS = 200L
private const val IMAGE_RADIUS = 10f

// Sum of both photo view ids; subtracting one id gives the other one
private var idsSummary = 0L

/**
 * Needs a side attribute in its XML; init throws IllegalStateException when that value is missing
 * or is neither START nor END.
 */
class BattleVotingImageCv constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private val view: View
    val binding: CvBattleVotingImageBinding
    /**
     * Set by each loadImage call and used for both load and click callbacks.
     */
    private var listener: OnBattleVotingImageCvListener? = null
    /**
     * Photo from the latest loadImage; onClick reads it, so loadImage must run before the first
     * click or the lateinit access throws.
     */
    private lateinit var photo: BattleVotingPhoto
    /**
     * View currently shown, or null before the first load and after resetImages; null makes the
     * next replacePhoto skip the animation.
     */
    private var presentedPhotoIv: RoundCornerImageView? = null
    /**
     * View picked by the latest loadImage. It becomes presentedPhotoIv at once when nothing is
     * presented, otherwise when the enter animation ends.
     */
    var temPresentedPhotoIv: RoundCornerImageView? = null

    /**
     * Start delay shared by every swap animation; the container overwrites it in initViews.
     */
    var animStartOffset = DEFAULT_ANIM_START_OFFSET_IN_MILLIS
    /**
     * Action string sent with every click, fixed once by the side attribute.
     */
    private val uiAction: String

    init {
        view = LayoutInflater.from(context)
            .inflate(R.layout.cv_battle_voting_image, this, true)
        binding = CvBattleVotingImageBinding.bind(view)

        binding.apply {
            ivPhotoA.setOnClickListener(this@BattleVotingImageCv)
            ivPhotoB.setOnClickListener(this@BattleVotingImageCv)
            // Writes the file-level idsSummary, which every instance shares; each init stores the
            // sum of its own two photo view ids.
            idsSummary = (ivPhotoA.id + ivPhotoB.id).toLong()
        }

        val typedArray =
            context.obtainStyledAttributes(attrs, AttrIds.toolbarAttrs, 0, 0)
        val side = typedArray.getString(0)

        // "0" gives "vote_left" and "1" gives "vote_right"; any other value, including a missing
        // attribute read as null, makes inflation fail.
        uiAction = when (side) {
            START -> "vote_left"
            END -> "vote_right"
            else -> throw IllegalStateException("Must assign a side value to its xml")
        }
        // Returns the typed array to the pool; it must not be read after this.
        typedArray.recycle()
    }

    /**
     * Used after a loss: the incoming view enters from above, and the presented view leaves
     * downward together with its overlay and feedback views.
     */
    private fun animateDownReplacement(presentedPhotoView: RoundCornerImageView) {
        val upcomingPresentedPhotoView = getUpcomingPresentedPhotoView(presentedPhotoView)
        animateTranslation(
            upcomingPresentedPhotoView,
            presentedPhotoView,
            binding.viewImageVoted,
            binding.lavFeedback,
            binding.ivFeedback,
            binding.lavProgress,
            R.anim.enter_from_up,
            R.anim.exit_to_down,
            R.anim.exit_to_down_with_alpha
        )
    }

    /**
     * Runs one swap. The incoming and outgoing photo views always animate, while the overlay,
     * feedback animation, feedback icon and progress views animate only if they are visible at
     * call time. Every animation shares animStartOffset and a 200 ms duration, so all of them move
     * together. Outgoing views end GONE, except the overlay, which the incoming view's end
     * callback sets INVISIBLE.
     */
    private fun animateTranslation(
        newView: View,
        oldView: View,
        overlay: View,
        lottieView: View,
        feedbackView: View,
        progressView: View,
        newViewTransitionResource: Int,
        oldViewTransitionResource: Int,
        feedbackTransitionResource: Int
    ) {
        val upTransition =
            AnimationUtils.loadAnimation(context, newViewTransitionResource).apply {
                startOffset = animStartOffset
                duration = ANIM_DURATION_IN_MILLIS
            }

        upTransition.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // The end of the incoming animation completes the swap: it hides the overlay,
                // unselects the voted photo, restores clicks, then promotes the pending view.
                newView.visibility = VISIBLE
                binding.viewImageVoted.visibility = INVISIBLE
                // presentedPhotoIv still points at the outgoing view here, so this clears the
                // selection set by onClick.
                presentedPhotoIv?.isSelected = false

                binding.ivPhotoA.setOnClickListener(this@BattleVotingImageCv)
                binding.ivPhotoB.setOnClickListener(this@BattleVotingImageCv)

                // Only now does the new view count as presented; a loadImage before this point
                // still picks its target relative to the old view.
                presentedPhotoIv = temPresentedPhotoIv
            }

            override fun onAnimationStart(animation: Animation?) {
                newView.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        newView.startAnimation(upTransition)

        val translation = AnimationUtils.loadAnimation(context, oldViewTransitionResource).apply {
            startOffset = animStartOffset
            duration = ANIM_DURATION_IN_MILLIS
        }

        translation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Without fillAfter, a view returns to its start position when its animation ends,
                // so GONE keeps the outgoing photo off screen.
                oldView.visibility = GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                oldView.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        oldView.startAnimation(translation)

        // The overlay reuses the plain exit animation with no listener; it is hidden by the
        // incoming view's end callback instead.
        if (overlay.visibility == VISIBLE) {
            val overlayTranslation = AnimationUtils.loadAnimation(
                context,
                oldViewTransitionResource
            ).apply {
                startOffset = animStartOffset
                duration = ANIM_DURATION_IN_MILLIS
            }

            overlay.startAnimation(overlayTranslation)
        }

        if (lottieView.visibility == VISIBLE) {
            val lottieTranslation = AnimationUtils.loadAnimation(
                context,
                oldViewTransitionResource
            ).apply {
                startOffset = animStartOffset
                duration = ANIM_DURATION_IN_MILLIS
            }
            lottieTranslation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    lottieView.visibility = GONE
                }

                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })

            lottieView.startAnimation(lottieTranslation)
        }

        // The feedback icon and progress view use the alpha variant of the exit, so they fade
        // while they move.
        if (feedbackView.visibility == VISIBLE) {
            val feedbackTranslation = AnimationUtils.loadAnimation(
                context,
                feedbackTransitionResource
            ).apply {
                startOffset = animStartOffset
                duration = ANIM_DURATION_IN_MILLIS
            }
            feedbackTranslation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    feedbackView.visibility = GONE
                }

                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })

            feedbackView.startAnimation(feedbackTranslation)
        }

        if (progressView.visibility == VISIBLE) {
            val progressTranslation = AnimationUtils.loadAnimation(
                context,
                feedbackTransitionResource
            ).apply {
                startOffset = animStartOffset
                duration = ANIM_DURATION_IN_MILLIS
            }
            progressTranslation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    progressView.visibility = GONE
                }

                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })

            progressView.startAnimation(progressTranslation)
        }
    }

    /**
     * Used after a win: it mirrors animateDownReplacement, with the incoming view coming from
     * below and the outgoing views leaving upward.
     */
    private fun animateUpReplacement(presentedPhotoView: RoundCornerImageView) {
        val upcomingPresentedPhotoView = getUpcomingPresentedPhotoView(presentedPhotoView)
        animateTranslation(
            upcomingPresentedPhotoView,
            presentedPhotoView,
            binding.viewImageVoted,
            binding.lavFeedback,
            binding.ivFeedback,
            binding.lavProgress,
            R.anim.enter_from_down,
            R.anim.exit_to_up,
            R.anim.exit_to_up_with_alpha
        )
    }

    /**
     * Finds the other photo view by subtracting the presented id from idsSummary; for example, ids
     * 10 and 20 give a sum of 30, so presented 10 yields 20.
     */
    private fun getUpcomingPresentedPhotoView(presentedPhotoView: View): View =
        this.findViewById((idsSummary - presentedPhotoView.id).toInt())

    /**
     * hasPhotoWon picks the direction. With nothing presented (first load or after resetImages),
     * the pending view is promoted at once, with no animation.
     */
    private fun replacePhoto(hasPhotoWon: Boolean) {
        presentedPhotoIv?.let {
            if (hasPhotoWon) {
                animateUpReplacement(it)
            } else {
                animateDownReplacement(it)
            }
        } ?: run {
            presentedPhotoIv = temPresentedPhotoIv
        }
    }

    /**
     * Stops both photo views from taking votes while a vote is processed; the listeners come back
     * at the end of the next swap's enter animation.
     */
    fun disableClickTemporarily() {
        binding.ivPhotoA.setOnClickListener(null)
        binding.ivPhotoB.setOnClickListener(null)
    }

    fun displayFeedback(feedback: VotingFeedback) {
        // Clears the progress first; this also hides the overlay, which each branch below shows
        // again with its own drawable.
        hideProgress()
        when (feedback) {
            VotingFeedback.VOTED_FOR_LESS_POPULAR -> {
                binding.ivFeedback.visibility = VISIBLE
                binding.viewImageVoted.setImageResource(R.drawable.battles_voting_less_overlay)
                binding.viewImageVoted.visibility = VISIBLE

                binding.ivFeedback.setImageResource(R.drawable.ic_vote_less_popular)
            }
            VotingFeedback.VOTED_FOR_MORE_POPULAR -> {
                binding.ivFeedback.visibility = VISIBLE
                binding.viewImageVoted.setImageResource(R.drawable.battles_voting_voted_overlay)
                binding.viewImageVoted.visibility = VISIBLE

                binding.ivFeedback.setImageResource(R.drawable.ic_vote_more_popular)

                binding.lavFeedback.apply {
                    setAnimation(R.raw.anim_voting_right_confetti)
                    visibility = VISIBLE
                    playAnimation()
                }
            }
            // No feedback is shown for a frozen battle
            VotingFeedback.CURRENTLY_FROZEN -> {
            }
        }
    }

    /**
     * Shows the voted overlay and plays the progress animation while the vote is pending;
     * hideProgress, or displayFeedback through it, removes both.
     */
    fun displayProgress() {
        binding.viewImageVoted.apply {
            setImageResource(R.drawable.battles_voting_voted_overlay)
            visibility = VISIBLE
        }

        binding.lavProgress.apply {
            visibility = VISIBLE
            setAnimation(R.raw.anim_voting_progress)
            playAnimation()
        }
    }

    fun hideProgress() {
        binding.viewImageVoted.visibility = GONE
        binding.lavProgress.cancelAnimation()
        binding.lavProgress.visibility = GONE
    }

    /**
     * Loads the photo at full size into the view that is not presented, then starts the swap at
     * once without waiting for the image; onLoaded only notifies the listener.
     */
    fun loadImage(
        photo: BattleVotingPhoto, listener: OnBattleVotingImageCvListener, hasPhotoWon: Boolean
    ) {
        this.listener = listener
        this.photo = photo
        // For example, if ivPhotoA is presented the target is ivPhotoB; after resetImages
        // presentedPhotoIv is null, so the target is ivPhotoA.
        val target = when (presentedPhotoIv) {
            binding.ivPhotoA -> binding.ivPhotoB
            binding.ivPhotoB -> binding.ivPhotoA
            else -> binding.ivPhotoA
        }
        target.loadImage(
            url = BoardMapper.buildPhotoUrl(
                memberId = photo.memberId,
                imageId = photo.imageId,
                small = false
            ),
            onLoaded = {
                listener.imageLoaded()
            }
        )

        temPresentedPhotoIv = target
        replacePhoto(hasPhotoWon)
    }

    /**
     * Marks the presented photo selected and shows the overlay before reporting; the container
     * then blocks further clicks through disableClickTemporarily.
     */
    override fun onClick(view: View?) {
        presentedPhotoIv?.isSelected = true
        binding.viewImageVoted.visibility = VISIBLE

        listener?.photoClicked(photo, uiAction)
    }

    /**
     * Replaces the measured size with one based on screen width rather than the parent's spec. On
     * a 1080 px wide screen, half is 540, so the view measures 540 minus dpToPx(26) wide by 540
     * plus dpToPx(30) high.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = (context.resources.displayMetrics.widthPixels / 2)
        setMeasuredDimension(maxWidth - dpToPx(26), maxWidth + dpToPx(30))

        // In the same example, the photo and overlay views get 540 minus dpToPx(15) by 540 plus
        // dpToPx(29); this is set again on every measure pass.
        val width = context.resources.displayMetrics.widthPixels / 2 - dpToPx(15)
        val height = context.resources.displayMetrics.widthPixels / 2 + dpToPx(29)

        binding.ivPhotoA.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        binding.ivPhotoB.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        binding.viewImageVoted.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
    }

    /**
     * Clears the presented view, so the next loadImage fills ivPhotoA and shows it without
     * animation.
     */
    fun resetImages() {
        presentedPhotoIv = null
    }

    /**
     * Rounds only the left corners of both photos and the overlay, for the left side of the pair.
     */
    fun setLeftCornersRounded() {
        binding.ivPhotoA.setRadius(
            topLeft = IMAGE_RADIUS,
            btmLeft = IMAGE_RADIUS
        )
        binding.ivPhotoB.setRadius(
            topLeft = IMAGE_RADIUS,
            btmLeft = IMAGE_RADIUS
        )
        binding.viewImageVoted.setRadius(
            topLeft = IMAGE_RADIUS,
            btmLeft = IMAGE_RADIUS
        )
        binding.viewImageVoted.setRadius(
            topLeft = IMAGE_RADIUS,
            btmLeft = IMAGE_RADIUS
        )
    }

    /**
     * Rounds the right corners in the same way, then asks both photo views to lay out and redraw.
     */
    fun setRightCornersRounded() {
        binding.ivPhotoA.setRadius(
            topRight = IMAGE_RADIUS,
            btmRight = IMAGE_RADIUS
        )
        binding.ivPhotoB.setRadius(
            topRight = IMAGE_RADIUS,
            btmRight = IMAGE_RADIUS
        )
        binding.viewImageVoted.setRadius(
            topRight = IMAGE_RADIUS,
            btmRight = IMAGE_RADIUS
        )
        binding.viewImageVoted.setRadius(
            topRight = IMAGE_RADIUS,
            btmRight = IMAGE_RADIUS
        )
        binding.ivPhotoA.requestLayout()
        binding.ivPhotoA.invalidate()
        binding.ivPhotoB.requestLayout()
        binding.ivPhotoB.invalidate()
    }

    /**
     * Implemented by the container: imageLoaded fires after each image finishes loading, and
     * photoClicked fires on each vote with this view's action string.
     */
    interface OnBattleVotingImageCvListener {
        fun imageLoaded()
        fun photoClicked(photo: BattleVotingPhoto, uiAction: String)
    }
}
