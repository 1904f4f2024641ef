/*
 * Lets the user pick one ranking entry for a challenge and passes that pick, with the challenge
 * id, to a listener supplied by the caller. getInstance puts the id in the fragment arguments and
 * sets the listener field directly. onViewCreated reads the id back, loads entries from the
 * repository on the io dispatcher and switches to the main dispatcher to fill the list. The boost
 * button stays disabled until the list reports a non-null selection. Pressing it calls the
 * listener and then dismisses the dialog.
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.result.Result
import com.welneria.app.R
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

@AndroidEntryPoint
class SelectPhotoToBoostDialog : Hilt_SelectPhotoToBoostDialog() {

    companion object {
        /**
         * Bundle key that getInstance writes the challenge id under and getChallengeId reads it
         * back from.
         */
        private const val KEY_CHALLENGE_ID = "Challenge_id"

        /**
         * Only the challenge id goes into the arguments bundle; the listener lives only in the
         * field.
         */
        fun getInstance(
            challengeId: Long,
            listener: Listener
        ): SelectPhotoToBoostDialog {
            val fragment = SelectPhotoToBoostDialog()
            fragment.listener = listener
            val args = Bundle()
            args.putLong(KEY_CHALLENGE_ID, challengeId)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    /**
     * Nullable, so a boost click with no listener set only dismisses the dialog.
     */
    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_boost_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.infoImageView)
            .setOnClickListener {
                infoBottomSheetProvider.showInfoBottomSheet(
                    requireContext(),
                    childFragmentManager,
                    InfoBottomSheetProvider.InfoType.BOOST
                )
            }

        // Starts disabled because nothing is selected yet; the list listener registered below
        // turns it back on.
        enableBoostButton(null)

        view.findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        view.findViewById<AppCompatButton>(R.id.boostButton).setOnClickListener {
            // The selection is read from the list when the button is clicked, not cached from the
            // selection callback.
            listener?.boostClicked(
                getChallengeId(),
                view.findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).getSelectedPhoto()
            )
            this.dismiss()
        }

        view.findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView).setListener(
            object : PhotoToSelectRecyclerView.Listener {
                override fun onItemSelected(rankingEntry: RankingEntry?) {
                    enableBoostButton(rankingEntry)
                }
            }
        )

        // Loading starts only when arguments exist; for example, a dialog built with
        // getInstance(42L, l) requests the entries of challenge 42.
        getChallengeId()?.let { challengeId ->
            view.findViewById<ProgressBar>(R.id.progressBar).isVisible = true
            // The repository call runs on the io dispatcher, and each view access below is wrapped
            // in withContext(main) because views must be touched on the main thread.
            lifecycleScope.launch(context = coroutinesDispatcherProvider.io) {
                // Both result branches hide the progress bar that was shown just before launching.
                challengesRepository.getRankingEntries(challengeId, PermissionType.KEY).let { result ->
                    when (result) {
                        is Result.Success -> {
                            withContext(coroutinesDispatcherProvider.main) {
                                // The entries fill the list before the progress bar is hidden.
                                requireView().findViewById<PhotoToSelectRecyclerView>(R.id.recyclerView)
                                    .setRankingEntries(result.data)
                                requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                            }
                        }
                        is Result.Failure -> {
                            // On failure the progress bar is hidden and the user is told to try again.
                            withContext(coroutinesDispatcherProvider.main) {
                                requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                                Toast.makeText(requireContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null entry, as the list reports on deselection, disables the button again.
     */
    private fun enableBoostButton(rankingEntry: RankingEntry?) {
        requireView().findViewById<AppCompatButton>(R.id.boostButton).isEnabled = rankingEntry != null
    }

    /**
     * Yields null when the fragment has no arguments; if arguments exist without the key,
     * Bundle.getLong returns 0.
     */
    private fun getChallengeId() = arguments?.getLong(KEY_CHALLENGE_ID)

    /**
     * Both parameters are nullable, matching what getChallengeId and getSelectedPhoto can return.
     */
    interface Listener {
        fun boostClicked(challengeId: Long?, rankingEntry: RankingEntry?)
    }
}
