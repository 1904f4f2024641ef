/*
 * Shows a prompt for a locked boost with three controls: an info icon opens an info bottom sheet,
 * a close icon dismisses the dialog, and a boost button passes the challenge id to a listener and
 * then dismisses. getInstance stores the challenge id in the arguments bundle and the listener in
 * a plain field. The key price is fetched on the io dispatcher and written into the badge on the
 * main dispatcher.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

@AndroidEntryPoint
class BoostLockedDialog : DialogFragment() {
    /**
     * The caller implements this to receive the boost request, with the id read back from the
     * arguments.
     */
    interface Listener {
        fun onBoostClicked(challengeId: Long)
    }

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    /**
     * Only getInstance sets this; when it is null, the boost click still dismisses but notifies no
     * one.
     */
    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_boost_locked, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Passing childFragmentManager nests the info sheet under this dialog's own fragment
        // manager.
        view.findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            infoBottomSheetProvider.showInfoBottomSheet(
                requireContext(),
                childFragmentManager,
                InfoBottomSheetProvider.InfoType.BOOST
            )
        }
        view.findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        // Load the key price off the main thread, then show it on the badge
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            // Only the Success result updates the badge; any other result leaves it as inflated.
            when (val priceResult = challengesRepository.getKeyPriceToBoostChallenge()) {
                is Result.Success -> {
                    // The badge is a view, so it is updated only after switching back to the main
                    // dispatcher.
                    withContext(coroutinesDispatcherProvider.main) {
                        view.findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView)
                            .setKeysAmount(priceResult.data)
                    }
                }
                else -> {
                }
            }
        }
        view.findViewById<AppCompatButton>(R.id.boostButton).setOnClickListener {
            // For getInstance(42, l), the getter returns 42, so l.onBoostClicked(42) runs and the
            // dialog closes; with null arguments nothing happens and the dialog stays open.
            challengeId?.let {
                listener?.onBoostClicked(it)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Re-read from arguments on each access; it is null only when arguments is null, and a bundle
     * without the key yields 0.
     */
    private val challengeId: Long?
        get() = arguments?.getLong(KEY_CHALLENGE_ID)

    companion object {

        private const val KEY_CHALLENGE_ID = "Challenge_id"

        fun getInstance(
            challengeId: Long,
            listener: Listener,
        ): BoostLockedDialog {
            val boostLockedDialog = BoostLockedDialog()
            boostLockedDialog.listener = listener
            val bundle = Bundle()
            bundle.putLong(KEY_CHALLENGE_ID, challengeId)
            boostLockedDialog.arguments = bundle
            return boostLockedDialog
        }
    }
}
