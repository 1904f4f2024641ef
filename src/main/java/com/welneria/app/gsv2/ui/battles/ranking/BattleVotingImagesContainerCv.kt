/*
 * Hosts the two voting photo views and the panels around them, and passes votes between those
 * views and an outer listener. initViews wires the listener, the close panel and the continue
 * button; updatePhotos puts the first photo on the left and the last on the right. A click
 * disables both sides, reports the voted photo and the other one, and shows progress on the
 * clicked side. displayFeedback later shows the result on the side whose imageId matches and
 * stores which side won; that sets the slide direction for the next updatePhotos. The
 * congratulations and out-of-votes cards replace the voting panel and run a five-second countdown
 * label.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.gsv2.utilities.extensions.without
import app.battle.state.BattleVotingPhoto
import app.battle.state.ExposureFormula
import app.battle.ui.SessionCloseReason
import app.battle.ui.VotingFeedback
import com.welneria.app.databinding.CvBattleVotingImagesContainerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

/**
 * Duration of the container's enter and exit animations in showScreen and hideScreen.
 */
private const val CONTAINER_VISIBILITY_ANIM_IN_MILLIS = 300L
/**
 * Number of image loads, one per side, needed before the avatar placeholder gives way to imageTwo.
 */
private const val PHOTOS_MOUNT_NEED_TO_BE_LOADED = 2

class BattleVotingImagesContainerCv(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    BattleVotingImageCv.OnBattleVotingImageCvListener {

    /**
     * Counts loads from both sides. showScreen resets the counter, so the switch happens once per
     * show, when the second image arrives; later loads pass the equality check and do nothing.
     */
    override fun imageLoaded() {
        if (++photosLoadedCounter == PHOTOS_MOUNT_NEED_TO_BE_LOADED) {
            binding.avatar.visibility = View.GONE
            binding.imageTwo.visibility = View.VISIBLE
        }
    }

    private val view = LayoutInflater.from(context)
        .inflate(R.layout.cv_battle_voting_images_container, this, true)
    private val binding = CvBattleVotingImagesContainerBinding.bind(view)
    /**
     * Copied in updatePhotos; clicks and feedback find the side by position in this list, with
     * index 0 being the left side.
     */
    var photos: List<BattleVotingPhoto> = mutableListOf()
    // region Determine if voting photo won or lost (1 should be marked as a loser if user voted for photo 2 and vice versa)
    private var hasLeftWon = false
    private var hasRightWon = false
    // endregion
    var imageVotingListener: OnBattleVotingImagesContainerCvListener? = null
    private var photosLoadedCounter = 0
    /**
     * Countdown coroutine; while it is active, startCountdown only resets the label and does not
     * start another one.
     */
    var countDownJob: Job? = null

    /**
     * Shows 5 at once, then 4 down to 0 once a second, five seconds in all. The coroutine runs in
     * the lifecycle scope found from the inflated root (this.view, not the label parameter), so it
     * does not start when no lifecycle owner is found.
     */
    private fun startCountdown(view: TextView, res: Int, onCountdownStart: () -> Unit = {}) {
        view.text = context.getString(res, 5)
        // A running countdown is not restarted, so onCountdownStart is not run for the second
        // call.
        countDownJob?.apply {
            if (this.isActive) {
                return
            }
        }
        countDownJob = this.view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            onCountdownStart.invoke()
            for (counter in 4 downTo 0) {
                delay(1000)
                view.text = context.getString(res, counter)
            }
        }
    }

    fun updateExposure(submitAt: Long, formula: ExposureFormula) {
        binding.rankingExposure.initViews(submitAt, formula)
    }

    /**
     * Expects a non-empty list: first() and last() throw on an empty one, and with a single photo
     * both sides show it. The stored win flags pick each side's slide direction.
     */
    fun updatePhotos(photos: List<BattleVotingPhoto>) {
        this.photos = photos.toList()
        binding.votingImageLeft.apply {
            setLeftCornersRounded()
            loadImage(photos.first(), this@BattleVotingImagesContainerCv, hasLeftWon)
        }
        binding.votingImageRight.apply {
            setRightCornersRounded()
            loadImage(photos.last(), this@BattleVotingImagesContainerCv, hasRightWon)
        }
    }

    fun initViews(listener: OnBattleVotingImagesContainerCvListener, animationStartOffset: Long) {
        this.imageVotingListener = listener
        // Debounced close. cardTwo is checked before cardThree, so if both are visible the reason
        // is max exposure.
        binding.thirdPanel.onClickWithDebounce {
            val closeReason = when {
                binding.cardTwo.isVisible -> SessionCloseReason.CLOSE_MAX_EXPOSURE
                binding.cardThree.isVisible -> SessionCloseReason.CLOSE_MAX_VOTES
                else -> SessionCloseReason.CLOSE_MID_SESSION
            }
            listener.closeClicked(closeReason)
        }
        // Continue button: ignored until photos exist. showScreen(false) resets both sides, so the
        // reload below appears without a swap animation.
        binding.button.setOnClickListener {
            if (photos.isEmpty()) return@setOnClickListener
            showScreen(false)
            updatePhotos(photos)
        }
        binding.votingImageLeft.animStartOffset = animationStartOffset
        binding.votingImageRight.animStartOffset = animationStartOffset
    }


    /**
     * Blocks both sides until their next swap ends. The other photo is the first one left after
     * removing the clicked one; if none remains, the outer listener is not told, but progress
     * still shows. Index 0 means left; any other index, including -1, shows progress on the right.
     */
    override fun photoClicked(photo: BattleVotingPhoto, uiAction: String) {
        binding.votingImageLeft.disableClickTemporarily()
        binding.votingImageRight.disableClickTemporarily()
        val otherPhoto = photos.without(photo).firstOrNull()
        if (otherPhoto != null) {
            this.imageVotingListener?.photoClicked(otherPhoto, photo, uiAction)
        }
        if (photos.indexOf(photo) == 0) {
            binding.votingImageLeft.displayProgress()
        } else {
            binding.votingImageRight.displayProgress()
        }
    }

    /**
     * Resets state for a new show: load counter, small spacer, hidden exposure fire and hidden
     * result cards. With showFtue, cardOne replaces the voting panel; otherwise the avatar covers
     * the photos until both load, and both sides are reset. fillAfter keeps the container and
     * divider in their end state.
     */
    fun showScreen(showFtue: Boolean) {
        view.isVisible = true
        photosLoadedCounter = 0
        binding.spacer.apply {
            val params = layoutParams
            params.height = dpToPx(3)
            layoutParams = params
        }
        binding.rankingExposure.setMaxVotesFireVisible(false)
        binding.cardThree.isVisible = false
        binding.cardTwo.isVisible = false
        if (showFtue) {
            binding.secondPanel.isVisible = false
            binding.cardOne.isVisible = true
        } else {
            binding.secondPanel.isVisible = true
            binding.cardOne.isVisible = false
            binding.imageTwo.isVisible = false
            binding.avatar.isVisible = true
            binding.votingImageLeft.resetImages()
            binding.votingImageRight.resetImages()
        }
        binding.container.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.enter_from_down
            ).apply {
                duration = CONTAINER_VISIBILITY_ANIM_IN_MILLIS
                fillAfter = true
            })
        binding.divider.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.fade_in
            ).apply {
                duration = CONTAINER_VISIBILITY_ANIM_IN_MILLIS
                fillAfter = true
            }
        )
    }

    /**
     * Plays the exit animations and hides the root only when the divider fade ends, so the root
     * stays visible while it moves.
     */
    fun hideScreen() {
        binding.container.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.exit_to_down
            ).apply {
                duration = CONTAINER_VISIBILITY_ANIM_IN_MILLIS
                fillAfter = true
            }
        )
        binding.divider.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.fade_out
            ).apply {
                duration = CONTAINER_VISIBILITY_ANIM_IN_MILLIS
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        view.isVisible = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}

                    override fun onAnimationStart(animation: Animation?) {}
                })
            }
        )
    }

    /**
     * Hides at once, with no animation and no state reset.
     */
    fun hideScreenImmediately() {
        view.isVisible = false
    }

    /**
     * The side is picked by imageId position: index 0 is left, and anything else, including a
     * missing id (-1), is right. The other side always gets the opposite flag, so exactly one side
     * counts as the winner. For example, VOTED_FOR_LESS_POPULAR on the left gives hasLeftWon false
     * and hasRightWon true; CURRENTLY_FROZEN is treated the same way.
     */
    fun displayFeedback(feedback: VotingFeedback, imageId: String) {
        val isLeftBattlePhoto = photos.indexOfFirst { it.imageId == imageId } == 0
        if (isLeftBattlePhoto) {
            binding.votingImageLeft.displayFeedback(feedback)
            hasLeftWon = feedback == VotingFeedback.VOTED_FOR_MORE_POPULAR
            hasRightWon = !hasLeftWon
        } else {
            binding.votingImageRight.displayFeedback(feedback)
            hasRightWon = feedback == VotingFeedback.VOTED_FOR_MORE_POPULAR
            hasLeftWon = !hasRightWon
        }
    }

    /**
     * Returns early if the card is already showing, so repeated calls neither change the title nor
     * restart the countdown. onDisplayed runs when the countdown coroutine starts, so it does not
     * run if a countdown is already active or no lifecycle owner exists.
     */
    fun displayMaxExposureCongrats(onDisplayed: () -> Unit = {}) {
        if (binding.cardTwo.isVisible) return
        binding.rankingExposure.setMaxVotesFireVisible(true)
        binding.spacer.apply {
            val params = layoutParams
            params.height = dpToPx(10)
            layoutParams = params
        }
        binding.labelOne.text = context.getString(randomizeTitles())
        binding.secondPanel.isVisible = false
        binding.cardTwo.isVisible = true
        binding.animation.playAnimation()

        binding.cardOne.isVisible = false
        binding.cardThree.isVisible = false
        startCountdown(binding.labelTwo, R.string.battles_max_exposure_desc, onDisplayed)
    }

    /**
     * nextInt(9) yields 0 to 8. Values 1 to 8 map to the first eight titles and 0 falls to the
     * else branch, so each of the nine titles has a 1 in 9 chance.
     */
    private fun randomizeTitles(): Int {
        return when (
            Random().nextInt(9)
        ) {
            1 -> R.string.battles_max_exposure_title
            2 -> R.string.battles_max_exposure_title_1
            3 -> R.string.battles_max_exposure_title_2
            4 -> R.string.battles_max_exposure_title_3
            5 -> R.string.battles_max_exposure_title_4
            6 -> R.string.battles_max_exposure_title_5
            7 -> R.string.battles_max_exposure_title_6
            8 -> R.string.battles_max_exposure_title_7
            else -> R.string.battles_max_exposure_title_8
        }
    }

    /**
     * Swaps the voting panel and intro card for the out-of-votes card; cardTwo is left as it is.
     */
    fun outOfVotes() {
        binding.secondPanel.isVisible = false
        binding.cardOne.isVisible = false
        binding.cardThree.isVisible = true
        startCountdown(binding.labelThree, R.string.battles_out_of_votes_desc)
    }

    fun increaseExposure(submitAt: Long) {
        binding.rankingExposure.increaseExposure(submitAt)
    }

    fun displayVotesLeft(votesLeft: Int) {
        binding.rankingExposure.displayVotesLeft(votesLeft)
    }

    /**
     * Declared after the property initializers, so binding is already set when it runs; Kotlin
     * runs initializers and init blocks in source order, so this block must stay below binding.
     */
    init {
        // The same gradient is applied to the exposure widget's container and to its clExposureBg
        // layout.
        binding.rankingExposure.setContainerBackground(R.drawable.rec_grad_6750f4_4669e3_radbtm_12)
        binding.rankingExposure.findViewById<ConstraintLayout>(R.id.clExposureBg)
            .setBackgroundResource(R.drawable.rec_grad_6750f4_4669e3_radbtm_12)
        binding.ivLoadingPlaceholder.setOnClickListener {
            // Intentionally empty: the placeholder only swallows clicks
        }
        binding.clFtue.background = AppCompatResources.getDrawable(context, R.drawable.bg_voting_ftue)
        binding.clOutOfVotes.background =
            AppCompatResources.getDrawable(context, R.drawable.bg_battles_out_of_votes)
    }

    /**
     * Interface for listening to voting image container events.
     */
    interface OnBattleVotingImagesContainerCvListener {

        /**
         * Called when a photo is clicked in the container.
         *
         * @param seenItem The other photo of the pair.
         * @param votedItem The clicked photo.
         * @param uiAction The UI action associated with the click.
         */
        fun photoClicked(seenItem: BattleVotingPhoto, votedItem: BattleVotingPhoto, uiAction: String)

        /**
         * Called when the container is clicked to close the session.
         *
         * @param closeReason The reason for closing the container.
         */
        fun closeClicked(closeReason: SessionCloseReason)

        /**
         * Called when the exposure formula needs to be updated.
         */
        suspend fun updateExposureFormula()
    }
}
