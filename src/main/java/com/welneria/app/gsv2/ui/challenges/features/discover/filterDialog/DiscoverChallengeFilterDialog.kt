/*
 * Shows a dialog where the user picks a filter and a sort order for open challenges, then reports
 * both to a listener when it closes. After the view is created, a coroutine reads the current and
 * possible sort and filter options from the repository on the io dispatcher. It then switches to
 * the main dispatcher to fill a radio group with one button per filter and a list with the sort
 * options. Pairs of filter option and view id link each generated radio button back to its option,
 * so closing by the close icon or by cancelling can turn the checked button id into a filter
 * value. The listener must be supplied through getInstance, or closing reports nothing.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.Result
import app.onboarding.nav.DividerItemDecoration
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.challenges.features.common.adapters.ChallengeSortingOptionsAdapter
import com.welneria.app.gsv2.ui.challenges.features.common.localizedName
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.data.features.onboarding.models.ChallengeFilterOption
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.UserChallengeType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.dialog_open_challenge_filter.view.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverChallengeFilterDialog : Hilt_DiscoverChallengeFilterDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Set only by getInstance; while null, onCloseClick returns without reporting.
     */
    private var listener: Listener? = null

    /**
     * Maps each filter option to the id generated for its radio button; showFilterOptions rebuilds
     * it on every call.
     */
    private val filterRadioButtonId = mutableSetOf<Pair<ChallengeFilterOption, Int>>()

    private fun onCloseClick() {
        val listener = listener ?: return
        // The id is -1 when no button is checked, and generated ids are positive, so no pair
        // matches and the reported filter is null.
        val id = requireView().filterRadioGroup.checkedRadioButtonId
        val challengeOption = filterRadioButtonId.firstOrNull { it.second == id }?.first
        // Until the sort options load there is no sort choice to report, so closing reports nothing.
        val adapter = requireView().recyclerView.adapter as? ChallengeSortingOptionsAdapter ?: return
        listener.onCloseClick(
            challengeOption,
            adapter.selectedChallengeSortingOption
        )
    }

    /**
     * Cancelling reports the current choices just as the close icon does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_challenge_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().closeImageView.setOnClickListener {
            onCloseClick()
            // The choices are reported before dismiss, while requireView can still return the
            // view.
            dismiss()
        }
        // Both repository reads run on the io dispatcher; the view is touched only after switching
        // to main.
        lifecycleScope.launch(coroutinesDispatcherProvider.io) {
            val sort = challengesRepository.getSortingOption(UserChallengeType.OPEN)
            val filter = challengesRepository.getFilterOption(UserChallengeType.OPEN)

            // If either read fails, nothing is shown, the list keeps no adapter, and closing
            // reports nothing.
            if (sort is Result.Success && filter is Result.Success) {
                withContext(coroutinesDispatcherProvider.main) {
                    // For both results, data.first is the current option and data.second is the
                    // list to choose from.
                    showSortOptions(sort.data.first, sort.data.second)
                    showFilterOptions(filter.data.first, filter.data.second)
                }
            }
        }
    }

    internal fun showFilterOptions(
        currentFilterOption: ChallengeFilterOption,
        possibleFilterOptions: List<ChallengeFilterOption>
    ) {
        // Clearing the group and the id pairs first stops buttons and stale pairs from a previous
        // call surviving.
        requireView().filterRadioGroup.removeAllViews()
        filterRadioButtonId.clear()
        for (option in possibleFilterOptions) {
            val radioButton = layoutInflater.inflate(R.layout.item_filter_option, requireView().filterRadioGroup, false) as RadioButton
            // A fresh id per button lets onCloseClick match the checked id back to its option.
            radioButton.id = View.generateViewId()
            // Only a button equal to the current option starts checked; if none is equal, none is
            // checked.
            radioButton.isChecked = option == currentFilterOption
            radioButton.text = option.localizedName(radioButton.context)
            filterRadioButtonId.add(Pair(option, radioButton.id))
            requireView().filterRadioGroup.addView(radioButton)
        }
    }

    internal fun showSortOptions(
        currentOption: ChallengeSortingOption,
        possibleOptions: List<ChallengeSortingOption>
    ) {
        requireView().recyclerView.layoutManager = LinearLayoutManager(requireView().recyclerView.context)
        requireContext()
        requireView().recyclerView.addItemDecoration(
            DividerItemDecoration(
                RecyclerView.VERTICAL,
                R.drawable.divider_gray
            )
        )
        // onCloseClick later reads the chosen sort from this adapter's
        // selectedChallengeSortingOption.
        requireView().recyclerView.adapter =
            ChallengeSortingOptionsAdapter(possibleOptions, currentOption, UserChallengeType.OPEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onCloseClick(
            filterOption: ChallengeFilterOption?,
            sortingOption: ChallengeSortingOption
        )
    }

    companion object {
        /**
         * Stores the listener on the new dialog; no other code sets it.
         */
        fun getInstance(listener: Listener): DiscoverChallengeFilterDialog {
            val dialog = DiscoverChallengeFilterDialog()
            dialog.listener = listener
            return dialog
        }
    }
}
