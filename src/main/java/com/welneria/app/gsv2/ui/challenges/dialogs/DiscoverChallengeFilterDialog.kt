/*
 * Lets the user pick how open challenges are filtered and sorted. On view creation it loads the
 * current choices and option lists from the repository on the io dispatcher, then switches to the
 * main dispatcher to build one radio button per filter option and a list adapter for the sorting
 * options. Closing through the close icon or cancelling reads the checked radio button and the
 * adapter's selected sorting option and hands both to the listener.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.localizedName
import com.welneria.app.gsv2.ui.challenges.adapters.ChallengeSortingOptionsAdapter
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.modules.ui.decoration.DividerItemDecoration
import javax.inject.Inject

class DiscoverChallengeFilterDialog : Hilt_DiscoverChallengeFilterDialog() {

    companion object {
        /**
         * The listener is assigned directly on the new instance; without it, closing reports
         * nothing.
         */
        fun getInstance(listener: Listener): DiscoverChallengeFilterDialog {
            val dialog = DiscoverChallengeFilterDialog()
            dialog.listener = listener
            return dialog
        }
    }

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    private var listener: Listener? = null
    /**
     * Pairs each filter option with the generated id of its radio button, so the group's checked
     * id can be turned back into an option; it is refilled on every showFilterOptions call.
     */
    private val filterRadioButtonId = mutableSetOf<Pair<ChallengeFilterOption, Int>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_challenge_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the choice before dismissing, so the views it reads are still in place.
        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            onCloseClick()
            dismiss()
        }
        // Both results must be Success or nothing is shown; the lists then stay empty and
        // onCloseClick returns early because no adapter was set.
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            val sortingOptionResult = challengesRepository.getSortingOption(UserChallengeType.OPEN)
            val filterOptionResult = challengesRepository.getFilterOption(UserChallengeType.OPEN)
            // Each data pair holds the selected option first and the full option list second.
            if (sortingOptionResult is Result.Success && filterOptionResult is Result.Success) {
                withContext(coroutinesDispatcherProvider.main) {
                    showSortOptions(sortingOptionResult.data.first, sortingOptionResult.data.second)
                    showFilterOptions(filterOptionResult.data.first, filterOptionResult.data.second)
                }
            }
        }
    }

    /**
     * Cancelling reports the current choice the same way the close icon does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseClick()
    }

    private fun onCloseClick() {
        listener?.let { listener ->
            // Until the sorting options are shown there is no choice to report.
            val sortingAdapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as? ChallengeSortingOptionsAdapter ?: return
            // filterOption is null when no button is checked or the checked id has no pair in the
            // set, for example when no listed option equals the selected one.
            listener.onCloseClick(
                filterOption = filterRadioButtonId.firstOrNull { it.second == requireView().findViewById<RadioGroup>(R.id.filterRadioGroup).checkedRadioButtonId }?.first,
                sortingOption = sortingAdapter.getSelectedChallengeSortingOption()
            )
        }
    }

    private fun showFilterOptions(
        selectedFilterOption: ChallengeFilterOption,
        filterOptions: List<ChallengeFilterOption>
    ) {
        // Views and id pairs are cleared together so stale ids from an earlier build cannot match.
        requireView().findViewById<RadioGroup>(R.id.filterRadioGroup).removeAllViews()
        filterRadioButtonId.clear()
        filterOptions.forEach { filterOption ->
            val radioButton = layoutInflater
                .inflate(R.layout.item_filter_option, requireView().findViewById<RadioGroup>(R.id.filterRadioGroup), false) as RadioButton

            // RadioGroup tracks the checked button by id, so each button needs its own unique id.
            radioButton.id = View.generateViewId()
            // Only the button whose option equals the selected one starts checked; none is checked
            // if there is no match.
            radioButton.isChecked = filterOption == selectedFilterOption
            radioButton.text = filterOption.localizedName(radioButton.context)
            filterRadioButtonId.add(Pair(filterOption, radioButton.id))
            requireView().findViewById<RadioGroup>(R.id.filterRadioGroup).addView(radioButton)
        }
    }

    private fun showSortOptions(
        selectedSortingOption: ChallengeSortingOption,
        sortingOptions: List<ChallengeSortingOption>
    ) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // fails early when the dialog is no longer attached
            requireContext()
            addItemDecoration(
                DividerItemDecoration(
                    RecyclerView.VERTICAL,
                    R.drawable.divider_gray
                )
            )
            // The adapter keeps the sorting selection, and onCloseClick reads it back through
            // getSelectedChallengeSortingOption.
            adapter = ChallengeSortingOptionsAdapter(
                sortingOptions,
                selectedSortingOption,
                UserChallengeType.OPEN
            )
        }
    }

    /**
     * Receives the choices on close: the sorting option is always present, while the filter option
     * may be null.
     */
    interface Listener {
        fun onCloseClick(
            filterOption: ChallengeFilterOption?,
            sortingOption: ChallengeSortingOption
        )
    }
}
