/*
 * Connects a list of IndvEventsParent sections, each holding IndvEventsChild rows, to
 * SectionedAdapter. It inflates item_leaderboard_header for section headers and
 * indv_event_mem_item for member rows, then passes each item to ParentViewHolder.bind or
 * ChildViewHolder.bind. Because of the !! operators, a null parent, section or child throws a
 * NullPointerException instead of skipping the row.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.team.data.model.event.IndvEventsChild
import app.team.data.model.event.IndvEventsParent
import app.widget.sections.SectionedAdapter
import com.welneria.app.R

class IndvEventsAdapter(context: Context?, sectionItemList: List<IndvEventsParent>?) :
    SectionedAdapter<IndvEventsParent?, IndvEventsChild?, ParentViewHolder?, ChildViewHolder?>(
        context, sectionItemList
    ) {

    override fun onCreateSectionViewHolder(parent: ViewGroup?, viewType: Int): ParentViewHolder {

        // attachToRoot is false so that RecyclerView can attach the inflated view itself.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_leaderboard_header, parent, false)
        return ParentViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.indv_event_mem_item, parent, false)
        return ChildViewHolder(view)
    }

    override fun onBindSectionViewHolder(holder: ParentViewHolder?, sectionIndex: Int, section: IndvEventsParent?) {
        holder?.bind(section!!)
    }

    override fun onBindChildViewHolder(holder: ChildViewHolder?, sectionIndex: Int, childIndex: Int, child: IndvEventsChild?) {
        holder?.bind(child!!)
    }
}
