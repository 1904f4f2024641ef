/*
 * Header row whose help icon shows only when the header state asks for an explanation. Tapping the
 * icon calls onGeneralInfoClick on the adapter listener.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.achievements.categories.CategoryState

class HeaderViewHolder(
    itemView: View,
    private val listener: CategoriesAdapterListener?
) : StateViewHolder(itemView) {
    private val ivGeneralHelp = itemView.findViewById<AppCompatImageView>(R.id.ivGeneralHelp)

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: CategoriesAdapterListener?
        ) = HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header_info, parent, false),
            listener
        )
    }

    override fun bind(state: CategoryState) {
        // A state that is not a HeaderItem, or a false flag, hides the icon.
        ivGeneralHelp.visibility = if((state as? CategoryState.HeaderItem)?.needShowExplanation == true) {
            View.VISIBLE
        } else View.GONE

        // The click listener is set even when the icon is hidden, but a GONE view receives no
        // taps.
        ivGeneralHelp.setOnClickListener {
            listener?.onGeneralInfoClick()
        }
    }
}
