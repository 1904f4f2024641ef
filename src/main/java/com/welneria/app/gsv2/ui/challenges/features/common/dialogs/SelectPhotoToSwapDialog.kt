/*
 * Shows a dialog that lets the user pick one of their ranking entries for a challenge type and
 * swap it. getInstance puts the challenge type id and a ranking entry id into the fragment
 * arguments and stores the listener in a field. onViewCreated wires the close, info and swap
 * controls, then loads ranking entries on the IO dispatcher and hands them to the recycler view on
 * the main dispatcher. The recycler view's selection callback drives whether the swap button is
 * enabled. Tapping swap either opens the store deep link or reports the selection to the listener,
 * and then dismisses.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoToSelectRecyclerView
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.types.PermissionType
import com.welneria.domain.features.challenges.models.RankingEntry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

@AndroidEntryPoint
class SelectPhotoToSwapDialog : Hilt_SelectPhotoToSwapDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    /**
     * Only getInstance sets this, and onSwapClicked is the only call made on it.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onSwapClicked(challengeTypeId: Long?, rankingEntry: RankingEntry?)
    }

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_RANKING_ENTRY_ID = "Ranking_entry_id"

        /**
         * The ranking entry id is not used at creation time. It is passed along with the fetched
         * entries to setRankingEntries once loading succeeds.
         */
        fun getInstance(id: Long, rankingEntryId: String = "", listener: Listener): SelectPhotoToSwapDialog {
            val instance = SelectPhotoToSwapDialog()
            instance.listener = listener
            val bundle = Bundle()
            bundle.putLong(KEY_ID, id)
            bundle.putString(KEY_RANKING_ENTRY_ID, rankingEntryId)
            instance.arguments = bundle
            return instance
        }

    }

    /**
     * The button is enabled exactly when an entry is given. A null entry (the initial state or a
     * cleared selection) disables it.
     */
    private fun enableSwapButton(entry: RankingEntry?) {
        requireView().findViewById<AppCompatButton>(R.id.swapButton).isEnabled = entry != null
    }

    /**
     * Bundle.getLong returns 0L for a missing key, so this is null only when there are no
     * arguments at all. For example, arguments without KEY_ID yield 0L and loading still runs.
     */
    private fun getChallengeTypeId(): Long? = arguments?.getLong(KEY_ID)

    /**
     * Falls back to "" when the arguments or the key are absent.
     */
    private fun getRankingEntryId(): String = arguments?.getString(KEY_RANKING_ENTRY_ID) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_swap_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val challengeTypeId = getChallengeTypeId()

        requireView().findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            infoBottomSheetProvider.showInfoBottomSheet(
                requireContext(),
                childFragmentManager,
                InfoBottomSheetProvider.InfoType.SWAP
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }
        // The button starts disabled until the recycler view reports a selection through
        // onItemSelected.
        enableSwapButton(null)
        requireView().findViewById<AppCompatButton>(R.id.swapButton).setOnClickListener {
            // Without swaps left, send the user to the store instead of swapping
            if (AppManager.instance.userSession.swaps < 1) {
                HandleDeepLink.handle("store/swap")
            } else {
                // The selection is read from the recycler view at tap time, not from the last
                // onItemSelected value.
                listener?.onSwapClicked(
                    challengeTypeId, requireView().findViewById<PhotoToSelectRecyclerView>(
                        R.id.recyclerView
                    ).getSelectedPhoto()
                )
            }
            // Runs after both branches, so the dialog closes whether the user is sent to the store
            // or the listener is notified.
            dismiss()
        }
        requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView)
            .setListener(object : PhotoToSelectRecyclerView.Listener {
                override fun onItemSelected(rankingEntry: RankingEntry?) {
                    enableSwapButton(rankingEntry)
                }
            })
        if (challengeTypeId != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The repository call runs on the IO dispatcher. Every view access afterwards is
            // switched back to the main dispatcher with withContext.
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                val result = challengesRepository.getRankingEntries(
                    challengeTypeId,
                    PermissionType.PHOTO_SWAP
                )
                // Any result other than Success takes the error branch. The branch hides the
                // progress bar and shows a generic retry toast without inspecting the failure.
                if (result is Result.Success) {
                    withContext(coroutinesDispatcherProvider.main) {
                        requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView)
                            .setRankingEntries(
                                result.data,
                                getRankingEntryId()
                            )
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }
                } else {
                    withContext(coroutinesDispatcherProvider.main) {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        Toast.makeText(requireContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
