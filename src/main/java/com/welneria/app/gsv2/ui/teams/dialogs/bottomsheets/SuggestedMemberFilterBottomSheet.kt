/*
 * Adds one row per option passed in. Each box starts checked when its type is in the stored set.
 * The question-mark icon shows only when the type names a FilterQuestionMarkDialog.DialogMode.
 * Apply keeps the checked types in option order, writes them or clears the key, tells the listener
 * and closes. Boxes are matched to options by index, so both lists must keep the same length and
 * order.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.fullimage.PreferencesStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.dialogs.popups.FilterQuestionMarkDialog
import com.welneria.app.gsv2.ui.teams.models.MemberSuggestedFilterOption

/**
 * Filters for the suggested members: one check box per option the server offers. Apply stores
 * the checked option types under "SUGGESTED_FILTERS", which the suggestion request sends. The
 * system makes it again with the no-argument constructor after a turn or restore; that one has no
 * listener or options and closes.
 */
class SuggestedMemberFilterBottomSheet(
    private val listener: OnSuggestedMemberFilterBottomSheetListener? = null,
    private val options: List<MemberSuggestedFilterOption> = emptyList()
) : BottomSheetDialogFragment() {

    /**
     * applyFiltersClicked is called after the preference is written, so the host reads the new
     * set. questionMarkClicked passes the matched mode.
     */
    interface OnSuggestedMemberFilterBottomSheetListener {
        fun applyFiltersClicked()
        fun questionMarkClicked(dialogMode: FilterQuestionMarkDialog.DialogMode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.teams_suggested_member_filter_bottomsheet, container, false).apply {
            // dismiss() does not stop this block: the rows are still built and the view is still
            // returned.
            if (listener == null) dismiss()
            // A missing stored set reads as empty, so no box starts checked.
            val saved = PreferencesStore["SUGGESTED_FILTERS", null].orEmpty()
            val llOptions = findViewById<LinearLayout>(R.id.llFilterOptions)
            // The `apply` on the check box is the last expression of each lambda, so checkBoxes[i]
            // is the box for options[i].
            val checkBoxes = options.map { option ->
                val row = inflater.inflate(R.layout.item_suggested_member_filter, llOptions, false)
                llOptions.addView(row)
                // Compares the option type with the enum names, ignoring case. A type that differs
                // from a constant only in case still matches; a type with no match hides the icon
                // and makes its click do nothing.
                val mode = FilterQuestionMarkDialog.DialogMode.values().firstOrNull { it.name.equals(option.type, true) }
                row.findViewById<ImageView>(R.id.ivFilterQuestionMark).apply {
                    visibility = if (mode != null) View.VISIBLE else View.GONE
                    setOnClickListener { mode?.let { listener?.questionMarkClicked(it) } }
                }
                row.findViewById<CheckBox>(R.id.cbFilterOption).apply {
                    text = option.text
                    isChecked = option.type in saved
                }
            }
            findViewById<View>(R.id.btnApplyFilters).setOnClickListener {
                // Keeps each option whose box at the same index is checked, then takes the types.
                val checked = options.filterIndexed { index, _ -> checkBoxes[index].isChecked }.map { it.type }
                // An empty selection removes the key instead of storing an empty set. A later read
                // then gets null and falls back to empty.
                if (checked.isEmpty()) PreferencesStore.remove("SUGGESTED_FILTERS")
                else PreferencesStore.put("SUGGESTED_FILTERS", checked.toSet())
                // The listener runs before dismiss(), while the sheet is still attached.
                listener?.applyFiltersClicked()
                dismiss()
            }
        }
}
