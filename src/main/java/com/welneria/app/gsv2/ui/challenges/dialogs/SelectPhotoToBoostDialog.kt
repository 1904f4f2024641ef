/*
 * Dialog that lets the user pick one of the ranking entries for a challenge and hands that choice
 * to a caller-supplied listener. getInstance keeps the challenge id in the arguments bundle and
 * the listener only in a field. onViewCreated wires the info, close and boost controls, then loads
 * entries on the IO dispatcher and shows them on the main dispatcher. Each selection change in the
 * recycler view turns the boost button on or off. A boost click reports the id and the selected
 * entry, then dismisses.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.views.PhotoToSelectRecyclerView
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.models.RankingEntry
import com.welneria.app.types.PermissionType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelectPhotoToBoostDialog : Hilt_SelectPhotoToBoostDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    companion object {
        private const val KEY_CHALLENGE_ID = "Challenge_id"
        /**
         * The listener is assigned straight to the instance rather than stored in the bundle; only
         * the id travels in the arguments.
         */
        fun getInstance(challengeId: Long, listener: Listener): SelectPhotoToBoostDialog {
            val dialog = SelectPhotoToBoostDialog()
            dialog.listener = listener
            val args = Bundle()
            args.putLong(KEY_CHALLENGE_ID, challengeId)
            dialog.arguments = args
            return dialog
        }
    }

    private var listener: Listener? = null

    /**
     * Returns null only when there are no arguments; if the bundle exists but lacks the key,
     * getLong yields 0.
     */
    private fun getChallengeId(): Long? {
        return arguments?.getLong(KEY_CHALLENGE_ID)
    }

    /**
     * A null entry disables the button, so it is usable only while a photo is selected.
     */
    private fun enableBoostButton(entry: RankingEntry?) {
        requireView().findViewById<AppCompatButton>(R.id.boostButton).apply {
            isEnabled = entry != null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_boost_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.infoImageView).setOnClickListener {
            infoBottomSheetProvider.showInfoBottomSheet(
                requireContext(),
                childFragmentManager,
                InfoBottomSheetProvider.InfoType.BOOST
            )
        }
        // The button starts disabled, since nothing is selected until the list reports a choice.
        enableBoostButton(null)
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).apply {
            setOnClickListener {
                dismiss()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.boostButton).apply {
            setOnClickListener {
                // Reads the selection at click time rather than caching it from onItemSelected.
                listener?.boostClicked(
                    getChallengeId(),
                    requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView)
                        .getSelectedPhoto()
                )
                dismiss()
            }
        }
        requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).apply {
            setListener(object : PhotoToSelectRecyclerView.Listener {
                override fun onItemSelected(entry: RankingEntry?) {
                    enableBoostButton(entry)
                }
            })
        }
        // Without a challenge id, no load starts and the progress bar keeps its layout visibility.
        getChallengeId()?.let { challengeId ->
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                val result = challengesRepository.getRankingEntries(challengeId, PermissionType.KEY)
                // Only a Success result fills the list and hides the progress bar; any other
                // result leaves both unchanged.
                if (result is Result.Success) {
                    // View lookups and updates run on the main dispatcher; the repository call
                    // before them stays on IO.
                    withContext(coroutinesDispatcherProvider.main) {
                        requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView)
                            .setRankingEntries(
                                result.data
                            )
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * challengeId is nullable because it comes straight from getChallengeId.
     */
    interface Listener {
        fun boostClicked(challengeId: Long?, entry: RankingEntry?)
    }
}
