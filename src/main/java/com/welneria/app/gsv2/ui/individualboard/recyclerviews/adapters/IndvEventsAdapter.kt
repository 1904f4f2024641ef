/*
 * Sectioned adapter built on the intrusoft SectionRecyclerViewAdapter. Each IndvEventsParent
 * becomes a header row using item_leaderboard_header, and its IndvEventsChild entries become
 * member rows using indv_event_mem_item. The adapter only inflates those layouts; ParentViewHolder
 * and ChildViewHolder do all of the binding.
 */
package com.welneria.app.gsv2.ui.individualboard.recyclerviews.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welneria.app.R
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsChild
import com.welneria.app.gsv2.ui.individualboard.models.IndvEventsParent
import com.welneria.app.gsv2.ui.individualboard.recyclerviews.viewholders.ChildViewHolder
import com.welneria.app.gsv2.ui.individualboard.recyclerviews.viewholders.ParentViewHolder

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter

class IndvEventsAdapter (
    context: Context?,
    list: List<IndvEventsParent?>?
) :
    SectionRecyclerViewAdapter<IndvEventsParent, IndvEventsChild, ParentViewHolder, ChildViewHolder>(
        context, list
    ) {

    override fun onCreateSectionViewHolder(group: ViewGroup?, viewType: Int): ParentViewHolder {
        // A null group throws a NullPointerException here.
        val view: View = LayoutInflater.from(group!!.context)
            .inflate(R.layout.item_leaderboard_header, group, false)
        return ParentViewHolder(view)
    }

    override fun onCreateChildViewHolder(group: ViewGroup?, viewType: Int): ChildViewHolder {
        val view: View = LayoutInflater.from(group!!.context)
            .inflate(R.layout.indv_event_mem_item, group, false)
        return ChildViewHolder(view)
    }

    override fun onBindSectionViewHolder(
        holder: ParentViewHolder?,
        position: Int,
        parent: IndvEventsParent?
    ) {
        // A null holder is skipped, but a null section item throws.
        holder?.bind(parent!!)
    }

    override fun onBindChildViewHolder(
        holder: ChildViewHolder?,
        groupPosition: Int,
        childPosition: Int,
        child: IndvEventsChild?
    ) {
        // Same as the section case: a null holder is ignored and a null child throws.
        holder?.bind(child!!)
    }


}
