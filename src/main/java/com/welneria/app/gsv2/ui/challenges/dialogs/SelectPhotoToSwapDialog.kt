/*
 * Shows a dialog where the user picks one of their ranking entries in a challenge to swap.
 * getInstance stores the challenge and a ranking entry id in the arguments and puts the listener
 * in a field. onViewCreated reads these back, wires the info, close and swap controls, and loads
 * the entries into PhotoToSelectRecyclerView. The swap button stays disabled until the list
 * reports a non-null selection. A click then either opens the store deep link or hands the
 * challenge and the selected entry to the listener, and the dialog dismisses in both cases.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import app.result.Result
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.views.PhotoToSelectRecyclerView
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.models.Challenge
import com.welneria.app.models.OpenChallenge
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.PermissionType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelectPhotoToSwapDialog : Hilt_SelectPhotoToSwapDialog() {

    /**
     * Set only through getInstance and not kept in the arguments; when it is null, a swap click
     * still dismisses the dialog but notifies no one.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    /**
     * Both parameters are nullable: the challenge comes from getChallenge, which returns null when
     * the arguments lack it.
     */
    fun interface Listener {
        fun onSwapClicked(challenge: OpenChallenge?, rankingEntry: RankingEntry?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_swap_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val challenge = getChallenge()

        requireView().findViewById<AppCompatImageView>(R.id.infoImageView).apply {
            setOnClickListener {
                infoBottomSheetProvider.showInfoBottomSheet(
                    requireContext(),
                    childFragmentManager,
                    InfoBottomSheetProvider.InfoType.SWAP
                )
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).apply {
            setOnClickListener {
                dismiss()
            }
        }

        // Starts disabled because nothing is selected yet; the list listener below enables it once
        // onItemSelected receives a non-null entry.
        enableSwapButton(null)
        requireView().findViewById<AppCompatButton>(R.id.swapButton).apply {
            setOnClickListener {
                // Without swaps left the user is sent to the store
                if (AppManager.instance.userProfile.swaps < 1) {
                    HandleDeepLink.handle("store/swap")
                } else {
                    // The list's current selection is read when the button is clicked, not taken
                    // from the last onItemSelected call.
                    listener?.onSwapClicked(challenge, requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).selectedPhoto)
                }

                // Runs on both branches, so the dialog closes whether the user was sent to the
                // store or the listener was called.
                dismiss()
            }
        }

        requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).setListener(
            object : PhotoToSelectRecyclerView.Listener {
                override fun onItemSelected(rankingEntry: RankingEntry?) {
                    enableSwapButton(rankingEntry)
                }
            }
        )

        // With no challenge argument nothing is fetched, so the list stays empty and the swap
        // button stays disabled.
        challenge?.let {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The fetch runs on the io dispatcher; view updates switch back to main below. On an
            // error the progress bar is hidden and a short message is shown.
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                // Entries are requested for this challenge's id with the PHOTO_SWAP permission
                // type, and the when handles both Success and Error.
                when (val result = challengesRepository.getRankingEntries(challenge.id, PermissionType.PHOTO_SWAP)) {
                    is Result.Success -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            // The ranking entry id from the arguments is handed to the list
                            // together with the fetched entries.
                            requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).setRankingEntries(result.data, getRankingEntryId())
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        }
                    }

                    is Result.Error -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            Toast.makeText(requireContext(), "Could not load your entries. Please try again.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * The button is enabled only when an entry is passed, so the null passed at start disables it.
     */
    private fun enableSwapButton(rankingEntry: RankingEntry?) {
        val swapButton = requireView().findViewById<Button>(R.id.swapButton)
        swapButton.isEnabled = rankingEntry != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns null when there are no arguments or nothing is stored under KEY_CHALLENGE.
     */
    private fun getChallenge(): OpenChallenge? {
        return arguments?.getParcelable(KEY_CHALLENGE)
    }

    /**
     * Returns an empty string when there are no arguments or the key is absent.
     */
    private fun getRankingEntryId(): String {
        return arguments?.getString(KEY_RANKING_ENTRY_ID) ?: ""
    }

    companion object {

        private const val KEY_CHALLENGE = "Challenge"
        private const val KEY_RANKING_ENTRY_ID = "Ranking_entry_id"

        /**
         * The challenge and rankingEntryId go into the arguments bundle, which getChallenge and
         * getRankingEntryId read later. The listener is assigned straight to the field.
         */
        fun getInstance(challenge: Challenge, rankingEntryId: String, listener: Listener): SelectPhotoToSwapDialog {
            val instance = SelectPhotoToSwapDialog()
            instance.listener = listener
            val bundle = Bundle().apply {
                putParcelable(KEY_CHALLENGE, challenge)
                putString(KEY_RANKING_ENTRY_ID, rankingEntryId)
            }
            instance.arguments = bundle

            return instance
        }
    }
}
