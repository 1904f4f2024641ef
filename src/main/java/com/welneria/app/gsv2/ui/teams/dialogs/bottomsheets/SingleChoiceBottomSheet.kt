/*
 * Shows a titled list of single-choice items in a bottom sheet and reports the chosen item when
 * Apply is pressed. The items carry their own selected flag, and the sheet and SingleChoiceAdapter
 * share and change the same list. The adapter reports each tap through itemClicked, which stores
 * the current choice and turns Apply on only when isThereAnyChanges finds a difference from the
 * item passed in. Clear unsets the current item, and Close sets the flags back to the original
 * item before dismissing. initViews must run before any click, since it assigns btnApply and the
 * adapter that the click handlers use.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.recyclerviews.adapters.SingleChoiceAdapter

/**
 * The system makes this sheet again with the no-argument constructor after a turn or restore; that
 * one has no listener or list and closes.
 */
class SingleChoiceBottomSheet(
    val listener: OnSingleChoiceBottomSheetListener? = null,
    private val listOfSingleChoiceType: ListOfSingleChoiceTypes = ListOfSingleChoiceTypes.COUNTRIES,
    private val listOfSingleChoice: List<IItemOfSingleChoice> = emptyList(),
    private val selectedItemOfSingleChoice: IItemOfSingleChoice? = null
) : BottomSheetDialogFragment(),
    SingleChoiceAdapter.OnSingleChoiceAdapterListener {
    /**
     * Current choice. It starts as the item passed in and is replaced on each tap the adapter
     * reports.
     */
    private var mSelectedItemOfSingleChoice = selectedItemOfSingleChoice
    /**
     * Whether the item passed in was marked selected when the views were built. isThereAnyChanges
     * and the Close handler compare against this starting value.
     */
    private var isSelected = false
    private lateinit var btnApply: Button
    private lateinit var singleChoiceAdapter: SingleChoiceAdapter

    /**
     * Turns the Apply button on (blue background, white text) or off (gray background and text),
     * so its look matches whether it can be pressed.
     */
    private fun enableUpdate(enable: Boolean) {
        if (enable) {
            btnApply.isEnabled = true
            btnApply.setBackgroundResource(R.drawable.teams_blue_bg)
            btnApply.setTextColor(Color.WHITE)
        } else {
            btnApply.isEnabled = false
            btnApply.setBackgroundResource(R.drawable.teams_gray_bg)
            btnApply.setTextColor(Color.parseColor("#838383"))
        }
    }

    private fun initViews(rootView: View?) {
        rootView?.run {
            val ivClose: ImageView = findViewById(R.id.ivClose)

            ivClose.setOnClickListener {
                mSelectedItemOfSingleChoice?.let { selectedItem ->
                    if (selectedItem.isSelected() || selectedItem.isSelected() != this@SingleChoiceBottomSheet.isSelected) {
                        listOfSingleChoice[listOfSingleChoice.indexOf(selectedItem)].setSelected(
                            false
                        )
                        selectedItemOfSingleChoice?.run {
                            listOfSingleChoice[listOfSingleChoice.indexOf(this)].setSelected(true)
                        }
                    }
                }
                this@SingleChoiceBottomSheet.dismiss()
            }

            val tvTitle: TextView = findViewById(R.id.tvTitle)
            // The enum has two values, so this when covers every case without an else.
            tvTitle.text = when (listOfSingleChoiceType) {
                ListOfSingleChoiceTypes.LANGUAGES -> "Languages"
                ListOfSingleChoiceTypes.COUNTRIES -> "Countries"
            }

            val rvSingleChoice: RecyclerView = findViewById(R.id.rvSingleChoice)
            rvSingleChoice.layoutManager = LinearLayoutManager(this@SingleChoiceBottomSheet.context)
            singleChoiceAdapter =
                SingleChoiceAdapter(
                    this@SingleChoiceBottomSheet,
                    listOfSingleChoice,
                    mSelectedItemOfSingleChoice
                )
            rvSingleChoice.adapter = singleChoiceAdapter
            // Scrolls so the current choice is in view when the sheet opens.
            mSelectedItemOfSingleChoice?.let {
                rvSingleChoice.scrollToPosition(listOfSingleChoice.indexOf(it))
                mSelectedItemOfSingleChoice = it
            }

            val btnClear: Button = findViewById(R.id.btnClear)
            btnClear.setOnClickListener {
                mSelectedItemOfSingleChoice?.run {
                    if (this.isSelected()) {
                        val index = listOfSingleChoice.indexOf(this)
                        listOfSingleChoice[index].setSelected(false)
                        singleChoiceAdapter.notifyItemChanged(index)
                    }
                }
                // After Clear, Apply is on exactly when an item was passed in, whatever the clear
                // changed.
                enableUpdate(selectedItemOfSingleChoice != null)
            }

            // This is recorded after the adapter is built, so it reflects the flag before any tap
            // can change it.
            selectedItemOfSingleChoice?.run {
                if (this.isSelected()) {
                    this@SingleChoiceBottomSheet.isSelected = true
                }
            }

            btnApply = findViewById(R.id.btnApply)
            btnApply.setOnClickListener {
                // Apply does nothing unless there is a current item and it differs from the start.
                // The listener gets the list type together with the item.
                if (mSelectedItemOfSingleChoice != null && isThereAnyChanges()) {
                    listener?.clickedApply(listOfSingleChoiceType, mSelectedItemOfSingleChoice)
                    this@SingleChoiceBottomSheet.dismiss()
                }
            }
        }
    }

    /**
     * With a starting item, a change means a different selected flag or a different code(). For
     * example, if FR was selected and the user taps DE, the codes are FR and DE, so the result is
     * true. If FR is cleared instead, its flag is false against a starting true, which is also
     * true. With no starting item, only a current item that is selected counts as a change.
     */
    private fun isThereAnyChanges(): Boolean {
        if (selectedItemOfSingleChoice != null && isSelected != mSelectedItemOfSingleChoice!!.isSelected()) {
            return true
        }

        if (selectedItemOfSingleChoice != null && selectedItemOfSingleChoice.code() != mSelectedItemOfSingleChoice!!.code()) {
            return true
        }
        if (selectedItemOfSingleChoice != null) {
            return false
        }
        if (mSelectedItemOfSingleChoice != null) {
            mSelectedItemOfSingleChoice!!.let {
                if (it.isSelected()) {
                    return true
                }
            }
        }

        return false
    }

    override fun itemClicked(itemOfSingleChoice: IItemOfSingleChoice?) {
        mSelectedItemOfSingleChoice = itemOfSingleChoice
        enableUpdate(isThereAnyChanges())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            // The parent of the inflated content holds the BottomSheetBehavior. Setting it to
            // expanded shows the whole list rather than the peek height.
            val behavior = BottomSheetBehavior.from(view!!.parent as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (listener == null) dismiss()
        return inflater.inflate(R.layout.single_choice_bottomsheet, container, false).apply {
            initViews(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Items are mutable: setSelected changes the shared list that the adapter draws. code()
     * identifies an item when two choices are compared.
     */
    interface IItemOfSingleChoice {
        fun isSelected(): Boolean
        fun setSelected(selected: Boolean)
        fun name(): String
        fun code(): String
    }

    /**
     * Called only from the Apply handler, with the list type and the applied item.
     */
    interface OnSingleChoiceBottomSheetListener {
        fun clickedApply(
            listOfSingleChoiceType: ListOfSingleChoiceTypes,
            itemOfSingleChoice: IItemOfSingleChoice?
        )
    }

    /**
     * Chooses the sheet title.
     */
    enum class ListOfSingleChoiceTypes {
        COUNTRIES, LANGUAGES
    }
}
