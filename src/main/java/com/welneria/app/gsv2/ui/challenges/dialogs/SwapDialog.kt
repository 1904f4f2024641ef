/*
 * A dialog fragment that shows the user's current challenge photo next to the photo that would
 * replace it, along with the swap price and the current photo's vote count, and reports a
 * confirmed swap to a listener. getInstance stores the challenge id and both photo ids in the
 * arguments bundle, and the private getters read them back each time they are needed.
 * onViewCreated starts a single coroutine on the IO dispatcher. It loads the price, then the
 * ranking entries, then the user's base URL, and switches to the main dispatcher for every view
 * update. Each step calls requireView, so it depends on the view still existing.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import app.result.Result
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.SwapButtonBadgeView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.PermissionType
import com.welneria.app.util.GuruUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@AndroidEntryPoint
class SwapDialog : Hilt_SwapDialog() {

    companion object {

        private const val KEY_CHALLENGE_ID = "Challenge_id"
        private const val KEY_CURRENT_PHOTO_ID = "Current_photo_id"
        private const val KEY_NEW_PHOTO_ID = "New_photo_id"

        /**
         * The listener is kept only in a field, not in the arguments bundle. If the system
         * recreates the fragment, the field is null and the swap click falls back to the parent
         * fragment or the activity.
         */
        fun getInstance(
            challengeId: Long,
            currentPhotoId: String,
            newPhotoId: String,
            listener: Listener
        ): SwapDialog {
            val swapDialog = SwapDialog().apply {
                this.listener = listener
            }
            swapDialog.arguments = Bundle().apply {
                putLong(KEY_CHALLENGE_ID, challengeId)
                putString(KEY_CURRENT_PHOTO_ID, currentPhotoId)
                putString(KEY_NEW_PHOTO_ID, newPhotoId)
            }
            return swapDialog
        }
    }

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    private var listener: Listener? = null

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Both missing arguments and an absent key give 0, since getLong returns 0 for a key that
     * isn't there.
     */
    private val challengeId: Long
        get() = arguments?.getLong(KEY_CHALLENGE_ID) ?: 0

    private val currentPhotoId: String?
        get() = arguments?.getString(KEY_CURRENT_PHOTO_ID)

    private val newPhotoId: String?
        get() = arguments?.getString(KEY_NEW_PHOTO_ID)

    /**
     * Combines the user's base URL with the stored current photo id and loads the result with
     * centre crop and rounded corners. If the id is null, nothing is loaded.
     */
    private fun setCurrentPhoto(identifier: String) {
        currentPhotoId?.let {
            val url = GuruUtil.getImageUrl(identifier, it, 200, true)
            requireView().findViewById<AppCompatImageView>(R.id.currentImageView)
                .loadImage(url, centerCrop = true, transformations = listOf(transformation))
        }
    }

    /**
     * Works the same way as setCurrentPhoto, but uses the new photo id and the second image view.
     */
    private fun setNewPhoto(identifier: String) {
        newPhotoId?.let {
            val url = GuruUtil.getImageUrl(identifier, it, 200, true)
            requireView().findViewById<AppCompatImageView>(R.id.newImageView)
                .loadImage(url, centerCrop = true, transformations = listOf(transformation))
        }
    }

    /**
     * Only a successful result updates the badge; a failure leaves it as it was. toInt truncates
     * the value, so 3.9 would show as 3. The view update is moved to the main dispatcher because
     * this is called from the IO coroutine.
     */
    suspend fun bindSwapPrice() {
        val resultPrice = challengesRepository.getSwapPriceForChallenge()
        if (resultPrice is Result.Success) {
            withContext(coroutinesDispatcherProvider.main) {
                requireView().findViewById<SwapButtonBadgeView>(R.id.lockedBadgeView)
                    .setSwapsAmount(resultPrice.value.toInt())
            }
        }
    }

    /**
     * Touches a view, so it switches to the main dispatcher even though its caller runs on the IO
     * dispatcher.
     */
    suspend fun bindVotesForCurrentPhoto(votes: Int) {
        withContext(coroutinesDispatcherProvider.main) {
            requireView().findViewById<AppCompatTextView>(R.id.currentVotesTextView).text =
                votes.toString()
        }
    }

    /**
     * Built lazily on first use, which happens inside setCurrentPhoto on the main dispatcher, so a
     * context must be attached by then.
     */
    private val transformation: RoundedCornersTransformation by lazy {
        val cornerRadius =
            requireContext().resources.getDimensionPixelOffset(R.dimen.size_6)
        RoundedCornersTransformation(
            cornerRadius,
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_swap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            bindSwapPrice()
            // Ranking entries are requested with the photo swap permission type for this
            // challenge.
            val resultAllPhotos =
                challengesRepository.getRankingEntries(challengeId, PermissionType.PHOTO_SWAP)
            var votesForCurrentPhoto: Int? = null
            if (resultAllPhotos is Result.Success) {
                // If no entry's id equals the current photo id, or the request fails, the votes
                // stay null and 0 is shown. For example, entries with ids a and b and a current id
                // of c give 0.
                val isCurrentPhoto: RankingEntry? = resultAllPhotos.value.find { it.id == currentPhotoId }
                votesForCurrentPhoto = isCurrentPhoto?.votes
            }
            bindVotesForCurrentPhoto(votesForCurrentPhoto ?: 0)
            // Calling cancel inside collect cancels the launched coroutine itself, so only the
            // first user emission is used, and nothing after collect would run.
            userRepository.observeUser().collect {
                withContext(coroutinesDispatcherProvider.main) {
                    setCurrentPhoto(it.baseUrl)
                    setNewPhoto(it.baseUrl)
                }
                // The photos only need loading once, so stop after the first emission.
                this.cancel()
            }

        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.swapButton).setOnClickListener {
            (listener ?: parentFragment as? Listener ?: activity as? Listener)?.onSwapClicked()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onSwapClicked is called before the dialog dismisses itself.
     */
    interface Listener {
        fun onSwapClicked()
    }

}
