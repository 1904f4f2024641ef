/*
 * A dialog that shows a current photo beside a new one and lets the user confirm a swap, or a
 * switch for a battle. getInstance stores the mode, challenge id and both photo ids in the
 * fragment arguments, and keeps the listener on the instance. When the view is created, the mode
 * argument decides which view group and texts are shown. A coroutine then loads the swap price and
 * the current photo's vote count, and takes one member emission to build both image URLs. The swap
 * button notifies the listener and then closes the dialog.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.result.Result
import app.data.source2.RemoteDataSource2
import com.welneria.app.R
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.SwapButtonBadgeView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.types.PermissionType
import com.welneria.app.util.GuruUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SwapDialog : Hilt_SwapDialog() {

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var userRepository: RemoteDataSource2

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    private var listener: Listener? = null

    /**
     * Lazy because requireContext only works once the fragment is attached. It rounds all corners
     * by the size_6 dimension with zero margin, and both image loads share this one instance.
     */
    private val transformation: RoundedCornersTransformation by lazy {
        val defaultImageCorner = requireContext().resources.getDimensionPixelOffset(R.dimen.size_6)
        val cornerType = RoundedCornersTransformation.CornerType.ALL
        RoundedCornersTransformation(defaultImageCorner, 0, cornerType)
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
        // The work runs on the IO dispatcher, and every view update switches to main through
        // withContext. The steps run in order: price, then votes, then photos.
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            bindSwapPrice()
            // Only a Success result is searched. A failed result or no entry matching the current
            // photo id falls back to 0 votes; for example, entries "a" and "b" with current id "c"
            // show "0".
            val entry = (challengesRepository.getRankingEntries(getChallengeId(), PermissionType.PHOTO_SWAP) as? Result.Success)?.data?.find { it.id == getCurrentPhotoId() }
            bindVotesForCurrentPhoto(entry?.votes ?: 0)
            // Only the first emitted user is needed to load the photos, then the scope is cancelled
            userRepository.observeMembers().collect {
                withContext(coroutinesDispatcherProvider.main) {
                    setCurrentPhoto(it.id)
                    setNewPhoto(it.id)
                }
                cancel()
            }
        }
        // Runs straight away on the main thread, before the launched coroutine binds any data.
        adjustViewsToPickPhotoMode()

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatButton>(R.id.swapButton).setOnClickListener {
            // With no listener set, the click only dismisses the dialog.
            listener?.onSwapClicked()
            dismiss()
        }
    }

    private fun adjustViewsToPickPhotoMode() {

        // Battle mode hides groupSwap and uses the switch title and button strings. Any other
        // mode, including a missing argument, hides groupSwitch and keeps the layout's own texts.
        if (isSwitchingPhotoForBattle()) {
            requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.groupSwap).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.titleTextView).text = getString(R.string.battle_ranking_dialog_switch_title)
            requireView().findViewById<AppCompatButton>(R.id.swapButton).text = getString(R.string.battle_ranking_dialog_switch_btn)
        } else {
            requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.groupSwitch).visibility = View.GONE

        }
    }

    private suspend fun bindSwapPrice() {
        // A non-success result leaves the badge as it was inflated.
        challengesRepository.getSwapPriceForChallenge().let {
            if (it is Result.Success) {
                withContext(coroutinesDispatcherProvider.main) {
                    requireView().findViewById<SwapButtonBadgeView>(R.id.lockedBadgeView).setSwapsAmount(it.data)
                }
            }
        }
    }

    private suspend fun bindVotesForCurrentPhoto(votes: Int) {
        withContext(coroutinesDispatcherProvider.main) {
            requireView().findViewById<AppCompatTextView>(R.id.currentVotesTextView).text = "$votes"
        }
    }

    private fun getCurrentPhotoId() = arguments?.getString(KEY_CURRENT_PHOTO_ID)
    private fun getNewPhotoId() = arguments?.getString(KEY_NEW_PHOTO_ID)
    /**
     * Yields 0 when there are no arguments, and also when the key is absent, because
     * Bundle.getLong defaults to 0.
     */
    private fun getChallengeId() = arguments?.getLong(KEY_CHALLENGE_ID) ?: 0
    /**
     * Renaming the JVM method keeps it from clashing with the getTransformation accessor generated
     * for the delegated property.
     */
    @JvmName("roundedCorners")
    private fun getTransformation() = transformation

    private fun isSwitchingPhotoForBattle() =
        arguments?.getSerializable(K_PICK_PHOTO_MODE) is PickPhotoBottomSheet.Battle


    /**
     * Builds the URL from the member id and the current photo id, passing 200 and true to
     * GuruUtil.getImageUrl. If the id argument is absent, nothing is loaded. It touches the view,
     * so callers must be on the main thread.
     */
    fun setCurrentPhoto(userId: String) {
        getCurrentPhotoId()?.let { currentPhotoId ->
            val currentPhotoUrl = GuruUtil.getImageUrl(userId, currentPhotoId, 200, true)
            val modifiers = listOf(getTransformation())
            requireView().findViewById<AppCompatImageView>(R.id.currentImageView).loadImage(currentPhotoUrl, transformations = modifiers)
        }
    }

    /**
     * Same as setCurrentPhoto, but uses the new photo id and newImageView.
     */
    fun setNewPhoto(userId: String) {
        getNewPhotoId()?.let { newPhotoId ->
            val newPhotoUrl = GuruUtil.getImageUrl(userId, newPhotoId, 200, true)
            val modifiers = listOf(getTransformation())
            requireView().findViewById<AppCompatImageView>(R.id.newImageView).loadImage(newPhotoUrl, transformations = modifiers) }
        }

    /**
     * Implemented by the host that opens the dialog; it is called once per swap-button tap, before
     * the dialog dismisses.
     */
    interface Listener {
        fun onSwapClicked()
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys shared by getInstance and the argument getters above.
         */
        private const val KEY_CHALLENGE_ID = "Challenge_id"
        private const val KEY_CURRENT_PHOTO_ID = "Current_photo_id"
        private const val KEY_NEW_PHOTO_ID = "New_photo_id"
        private const val K_PICK_PHOTO_MODE = "for_what_need"

        /**
         * The listener is set on the instance field, while the mode, challenge id and photo ids
         * are read back from arguments by the private getters.
         */
        fun getInstance(
            pickPhotoModeSealed: PickPhotoBottomSheet.PickPhotoModeSealed
            , challengeId: Long, currentPhotoId: String, newPhotoId: String,
            listener: Listener
        ): SwapDialog {
            val fragment = SwapDialog()
            fragment.listener = listener
            val args = Bundle()
            args.putSerializable(K_PICK_PHOTO_MODE, pickPhotoModeSealed)
            args.putLong(KEY_CHALLENGE_ID, challengeId)
            args.putString(KEY_CURRENT_PHOTO_ID, currentPhotoId)
            args.putString(KEY_NEW_PHOTO_ID, newPhotoId)
            fragment.arguments = args
            return fragment
        }
    }
}
