/*
 * Flattens the section list into adapter positions: each section takes one header position plus
 * one per child, and locate walks the sections to turn a position back into a section index and a
 * child index. Item count, view type and binding all go through that mapping, so subclasses only
 * create and bind the two holder kinds. A null list counts as empty, and a null section counts as
 * a lone header.
 */
package app.widget.sections

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of sections, each shown as its header row followed by its child rows.
 */
abstract class SectionedAdapter<S : Section<C>?, C, SVH : RecyclerView.ViewHolder?, CVH : RecyclerView.ViewHolder?>(
    protected val context: Context?,
    protected val sectionItemList: List<S>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onCreateSectionViewHolder(parent: ViewGroup?, viewType: Int): SVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): CVH

    abstract fun onBindSectionViewHolder(holder: SVH, sectionIndex: Int, section: S)

    abstract fun onBindChildViewHolder(holder: CVH, sectionIndex: Int, childIndex: Int, child: C)

    /** The section index and the child index (-1 for the header) at an adapter position. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sectionItemList.orEmpty().forEachIndexed { index, section ->
            val size = 1 + (section?.getChildItems()?.size ?: 0)
            // Example: sections with 2 and 0 children give header 0, children 1 to 2, then header
            // 3. Position 2 yields (0, 1) and position 3 yields (1, -1).
            if (position < start + size) return index to position - start - 1
            start += size
        }
        // Reached only for a position at or past getItemCount().
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int =
        sectionItemList.orEmpty().sumOf { 1 + (it?.getChildItems()?.size ?: 0) }

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second < 0) VIEW_TYPE_SECTION else VIEW_TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        (if (viewType == VIEW_TYPE_SECTION) onCreateSectionViewHolder(parent, viewType)
        else onCreateChildViewHolder(parent, viewType))!!

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (sectionIndex, childIndex) = locate(position)
        val section = sectionItemList!![sectionIndex]
        if (childIndex < 0) onBindSectionViewHolder(holder as SVH, sectionIndex, section)
        else onBindChildViewHolder(holder as CVH, sectionIndex, childIndex, section!!.getChildItems()[childIndex])
    }

    companion object {
        const val VIEW_TYPE_SECTION = 0
        const val VIEW_TYPE_CHILD = 1
    }
}
