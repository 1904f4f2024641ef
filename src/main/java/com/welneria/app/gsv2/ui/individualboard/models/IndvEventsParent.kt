/*
 * Groups event rows under one header title and a map of named integers, as one section of a
 * sectioned RecyclerView.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import java.util.HashMap

import com.intrusoft.sectionedrecyclerview.Section

data class IndvEventsParent(
    val lbChildes: List<IndvEventsChild>,
    val headerTitle: String,
    val headerBundle:HashMap<String,Int>
): Section<IndvEventsChild> {
    /**
     * The sectioned adapter reads its rows from here; the stored list is returned as it is.
     */
    override fun getChildItems(): List<IndvEventsChild> {
        return lbChildes
    }
}
