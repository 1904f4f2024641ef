/*
 * Selection is kept in two places: each item's own isSelected flag, which the rows draw from, and
 * selectedItem, which points at the last chosen item. A click clears the flag of the previous item
 * and redraws its row, flags the clicked item, redraws that row, then tells the listener. The
 * flags live in the items, so they persist outside the adapter.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.SingleChoiceBottomSheet.IItemOfSingleChoice

/**
 * The rows of the single-choice sheet (languages, countries): a click selects that row alone and
 * tells the listener.
 */
class SingleChoiceAdapter(
    private val listener: OnSingleChoiceAdapterListener,
    private val items: List<IItemOfSingleChoice>,
    private var selectedItem: IItemOfSingleChoice?
) : RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder>() {

    interface OnSingleChoiceAdapterListener {
        fun itemClicked(itemOfSingleChoice: IItemOfSingleChoice?)
    }

    inner class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tvSingleChoiceName)
        private val rbSelected: RadioButton = itemView.findViewById(R.id.rbSingleChoice)

        fun bind(item: IItemOfSingleChoice) {
            tvName.text = item.name()
            // The radio follows the item's flag, not selectedItem, so rebinding and recycling keep
            // the right state.
            rbSelected.isChecked = item.isSelected()
            itemView.setOnClickListener {
                // The old item is cleared only when it is a different item still flagged; its row
                // is found by indexOf in items. Clicking the selected row again skips this,
                // re-flags it and still notifies the listener.
                selectedItem?.takeIf { it !== item && it.isSelected() }?.let {
                    it.setSelected(false)
                    notifyItemChanged(items.indexOf(it))
                }
                item.setSelected(true)
                selectedItem = item
                // bindingAdapterPosition is this holder's position at click time.
                notifyItemChanged(bindingAdapterPosition)
                listener.itemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SingleChoiceViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice, parent, false)
    )

    override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
