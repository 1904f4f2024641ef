/*
 * Common base that lets the adapter bind any row with its CategoryState; each subclass casts the
 * state to the kind it expects.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.gsv2.ui.achievements.categories.CategoryState

abstract class StateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(state: CategoryState)
}
