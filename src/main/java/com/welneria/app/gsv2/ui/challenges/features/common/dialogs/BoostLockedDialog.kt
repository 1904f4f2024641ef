/*
 * Builds a dialog that tells the user a challenge's boost is locked, shows the key price from
 * ChallengesRepository on a badge, and hands the challenge id back to the caller when boost is
 * tapped. Create it with getInstance, which puts the id in the fragment arguments and the listener
 * in a plain field. onViewCreated wires the info, close and boost taps. It also starts loading the
 * price on the io dispatcher and switches to main only to update the badge.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider

import app.result.Result

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.dialog_boost_locked.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import javax.inject.Inject

@AndroidEntryPoint
class BoostLockedDialog : Hilt_BoostLockedDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    private var listener: Listener? = null

    /**
     * Returns null only when there is no arguments bundle. Bundle.getLong gives 0 if the key is
     * absent.
     */
    private fun getChallengeId(): Long? {
        return arguments?.getLong(KEY_CHALLENGE_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_boost_locked, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoImageView.setOnClickListener { _ ->
            infoBottomSheetProvider.showInfoBottomSheet(requireContext(), childFragmentManager, InfoBottomSheetProvider.InfoType.BOOST)
        }
        closeImageView.setOnClickListener {
            dismiss()
        }
        // Load the key price for boosting and show it on the badge
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            val result = challengesRepository.getKeyPriceToBoostChallenge()
            // Any other result leaves the badge as the layout drew it.
            if (result is Result.Success) {
                withContext(coroutinesDispatcherProvider.main) {
                    // result.data is converted with toInt() because the badge takes an Int.
                    lockedBadgeView.setKeysAmount(result.data.toInt())
                }
            }
        }
        boostButton.setOnClickListener {
            // With no id the tap does nothing and the dialog stays open. After a configuration
            // change the listener is null, so the tap only dismisses.
            getChallengeId()?.let { id ->
                listener?.onBoostClicked(id)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onBoostClicked(challengeId: Long)
    }

    companion object {

        private const val KEY_CHALLENGE_ID = "Challenge_id"

        /**
         * The listener is held in a field, not in the arguments, so a dialog recreated by the
         * system has none.
         */
        fun getInstance(challengeId: Long, listener: Listener): BoostLockedDialog {
            val dialog = BoostLockedDialog()
            dialog.listener = listener
            dialog.arguments = Bundle().apply {
                putLong(KEY_CHALLENGE_ID, challengeId)
            }
            return dialog
        }
    }
}
