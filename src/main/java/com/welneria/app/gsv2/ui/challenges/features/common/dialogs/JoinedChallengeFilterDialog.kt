/*
 * Lets the user pick a sort order and a two-state filter for joined challenges, then reports both
 * choices to a Listener when the dialog closes. Once the view exists, the current choices and
 * their possible values are loaded from ChallengesRepository on the io dispatcher. They are then
 * pushed to the views on the main dispatcher. The two filter values live in switchState, which
 * stays null until both loads succeed, and until then closing reports nothing. The sort choice is
 * read back from the RecyclerView's adapter only at close time.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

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
import app.onboarding.nav.DividerItemDecoration
import app.result.Result
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.ChallengeSortingOptionsAdapter
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.UserChallengeType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@AndroidEntryPoint
class JoinedChallengeFilterDialog : Hilt_JoinedChallengeFilterDialog() {

    /**
     * Set only through getInstance; while it is null, closing the dialog reports nothing.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Holds the filter values for the two switch positions; showFilterOption writes it and the
     * close path reads it.
     */
    private var switchState: SwitchState? = null

    /**
     * Maps the switch position to a filter value: checked gives switchState.selected and unchecked
     * gives switchState.unselected. It returns null while switchState is still unset.
     */
    private fun getSelectedFilterOption(): ChallengeFilterOption? {
        val isChecked =
            requireView().findViewById<SwitchCompat>(R.id.exhibitionSwitch).isChecked
        return if (isChecked) {
            switchState?.selected
        } else {
            switchState?.unselected
        }
    }

    private fun onCloseClick() {
        val selectedFilterOption = getSelectedFilterOption()

        // A non-null filter option means switchState was set, and showSortingOptions runs just
        // before showFilterOption in the same block, so the adapter cast below finds an adapter.
        if (selectedFilterOption != null && listener != null) {
            val sortingOption = (requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .adapter as ChallengeSortingOptionsAdapter).selectedChallengeSortingOption
            listener!!.onCloseClick(selectedFilterOption, sortingOption)
        }
    }

    /**
     * Back press or an outside touch also reports the current choices, so cancelling behaves like
     * pressing close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_joined_challenge_filter,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports before dismissing; dismiss does not go through onCancel, so the listener is
        // called once per close.
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            onCloseClick()
            dismiss()
        }

        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            // Fetch the sorting options first, then the filter options
            val sortingOptionsResult:Result<Pair<ChallengeSortingOption,List<ChallengeSortingOption>>> = challengesRepository.getSortingOption(
                UserChallengeType.JOINED)
            val filterOptionResult:Result<Pair<ChallengeFilterOption, List<ChallengeFilterOption>>> = challengesRepository.getFilterOption(
                UserChallengeType.JOINED)

            // Only update the UI when both requests succeeded
            if (sortingOptionsResult is Result.Success && filterOptionResult is Result.Success) {
        // Views are touched only on the main dispatcher. Sorting is shown first, so the adapter
        // exists by the time switchState makes a close report possible.
        withContext(coroutinesDispatcherProvider.main) {
                    showSortingOptions(sortingOptionsResult.data.first, sortingOptionsResult.data.second)
                    showFilterOption(filterOptionResult.data.first, filterOptionResult.data.second)
                }
            }
        }
    }


    /**
     * possibleOptions needs at least two entries: the first maps to the unchecked switch and the
     * second to checked. For example, options [A, B] with current B checks the switch. Current A,
     * or any value not equal to B, leaves it unchecked, and closing then reports A.
     */
    internal fun showFilterOption(currentOption: ChallengeFilterOption, possibleOptions: List<ChallengeFilterOption>) {
        switchState = SwitchState(possibleOptions.first(), possibleOptions[1])
        requireView().findViewById<SwitchCompat>(R.id.exhibitionSwitch).isChecked =
            currentOption == switchState?.selected
    }

    internal fun showSortingOptions(currentOption: ChallengeSortingOption, possibleOptions: List<ChallengeSortingOption>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Throws if the fragment is no longer attached
            requireContext()
            addItemDecoration(
                DividerItemDecoration(
                    LinearLayoutManager.VERTICAL, R.drawable.divider_gray
                )
            )
            // The adapter is seeded with currentOption as the initial pick; onCloseClick later
            // reads the adapter's selectedChallengeSortingOption.
            adapter =
                ChallengeSortingOptionsAdapter(
                    possibleOptions,
                    currentOption,
                    UserChallengeType.JOINED
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The constructor order is unselected then selected, which matches possibleOptions[0] and
     * possibleOptions[1] in showFilterOption.
     */
    data class SwitchState(
        val unselected: ChallengeFilterOption,
        val selected: ChallengeFilterOption
    )

    interface Listener {
        fun onCloseClick(
            filterOption: ChallengeFilterOption,
            sortingOption: ChallengeSortingOption
        )
    }

    companion object {
        /**
         * Builds the dialog and attaches the listener that receives the close report.
         */
        fun getInstance(listener: Listener): JoinedChallengeFilterDialog {
            val joinedChallengeFilterDialog = JoinedChallengeFilterDialog()
            joinedChallengeFilterDialog.listener = listener
            return joinedChallengeFilterDialog
        }
    }
}
