/*
 * Lets the user pick a sort order and a two-way filter for joined challenges, then reports both to
 * a Listener when the dialog closes through its close icon or by being cancelled. Once the view is
 * created, the current and available sort and filter options for the JOINED type are read from the
 * repository on the io dispatcher. Only if both reads succeed are they shown, on the main
 * dispatcher, as a list driven by ChallengeSortingOptionsAdapter and as a switch. switchState maps
 * the switch's two positions to two filter options, and the chosen sort is read back from the
 * adapter at close time.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import app.result.Result
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.adapters.ChallengeSortingOptionsAdapter
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.common.ui.decoration.ListDividerDecoration
@AndroidEntryPoint
class JoinedChallengeFilterDialog : Hilt_JoinedChallengeFilterDialog() {

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    @Inject
    lateinit var challengesRepository: ChallengesRepository


    /**
     * Receives the filter and sort that are selected at the moment the dialog closes.
     */
    interface Listener {
        fun onCloseClick(
            challengeFilterOption: ChallengeFilterOption,
            sortingOption: ChallengeSortingOption
        )
    }

    /**
     * unselected is the filter used when the switch is off, and selected is the one used when it
     * is on.
     */
    data class SwitchState(
        val unselected: ChallengeFilterOption,
        val selected: ChallengeFilterOption
    )

    /**
     * Set only through getInstance; while it is null, closing reports nothing.
     */
    private var listener: Listener? = null

    /**
     * Stays null until showFilterOption runs, so a close before loading finishes, or after a
     * failed load, reports nothing.
     */
    private var switchState: SwitchState? = null //it will save 2 filter options for the switch

    companion object {
        fun getInstance(listener: Listener): JoinedChallengeFilterDialog {
            val joinedChallengeFilterDialog = JoinedChallengeFilterDialog()
            joinedChallengeFilterDialog.listener = listener
            return joinedChallengeFilterDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reporting happens before dismiss, so the views that onCloseClick reads are still
        // attached.
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView)
            .setOnClickListener {
                onCloseClick()
                dismiss()
            }
        // The two reads run one after the other off the main thread; each successful result is a
        // pair of (current choice, all choices).
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            val sortingOptionResult =
                challengesRepository.getSortingOption(UserChallengeType.JOINED)
            val filterOptionResult =
                challengesRepository.getFilterOption(UserChallengeType.JOINED)
            // If either read fails, nothing is shown and the dialog keeps its empty layout.
            if (sortingOptionResult is Result.Success && filterOptionResult is Result.Success) {
                // Both views are filled in the same main-thread block, so the adapter exists
                // whenever switchState is non-null.
                withContext(coroutinesDispatcherProvider.main) {
                    showSortingOptions(sortingOptionResult.data.first, sortingOptionResult.data.second)
                   showFilterOption(filterOptionResult.data.first, filterOptionResult.data.second)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_joined_challenge_filter, container, false)
    }

    /**
     * Cancelling by back press or an outside touch reports the same values as the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseClick()
    }

    private fun getSelectedFilterOption(): ChallengeFilterOption? =
        if (requireView().findViewById<SwitchCompat>(R.id.exhibitionSwitch).isChecked)
            switchState?.selected
        else switchState?.unselected

    /**
     * The adapter cast is only reached when switchState is set, and that happens just after
     * showSortingOptions has installed the adapter.
     */
    private fun onCloseClick() {
        getSelectedFilterOption()?.let { challengeFilterOption ->
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
           val adapter = recyclerView.adapter as ChallengeSortingOptionsAdapter
            listener?.onCloseClick(
                    challengeFilterOption,
                adapter.selectedChallengeSortingOption
                )
        }
    }

    internal fun showFilterOption(selectedFilterOption: ChallengeFilterOption?, filterOptions: List<ChallengeFilterOption>) {
        // The first option maps to off and the second to on; a list with fewer than two entries
        // throws here, and any further entries are ignored.
        switchState = SwitchState(filterOptions.first(), filterOptions[1])
        val switchCompat = requireView().findViewById<SwitchCompat>(R.id.exhibitionSwitch)
        // With options [A, B], a current choice of B turns the switch on, while A, null or any
        // other value leaves it off.
        switchCompat.isChecked = selectedFilterOption == switchState?.selected
    }

    internal fun showSortingOptions(selectedChallengeSortingOption: ChallengeSortingOption?, challengeSortingOptions: List<ChallengeSortingOption>) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        requireContext()
        recyclerView.addItemDecoration(
            ListDividerDecoration(
                1,
                R.drawable.divider_gray
            )
        )
        // The adapter keeps the current sort choice, which onCloseClick later reads through
        // selectedChallengeSortingOption.
        recyclerView.adapter =
            ChallengeSortingOptionsAdapter(challengeSortingOptions, selectedChallengeSortingOption, UserChallengeType.JOINED)
    }
}
