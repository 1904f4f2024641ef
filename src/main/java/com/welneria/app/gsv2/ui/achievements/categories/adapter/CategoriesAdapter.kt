/*
 * Feeds a RecyclerView with CategoryState rows, which are either the header or category items, and
 * creates a matching view holder for each row type. DiffUtil keeps a category row's identity by
 * its name and rebinds it only when its achievements or selection change. The listener is held
 * weakly, so each holder gets whatever the reference yields when it is created, which may be null.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welneria.app.gsv2.ui.achievements.categories.CategoryState
import java.lang.ref.WeakReference

class CategoriesAdapter(
    listener: CategoriesAdapterListener
) : ListAdapter<CategoryState, StateViewHolder>(diffCallback) {

    /**
     * Holders read this only in onCreateViewHolder, so once the listener is collected, new holders
     * get null and their callbacks do nothing.
     */
    private val listenerRef = WeakReference<CategoriesAdapterListener>(listener)

    companion object {
        private const val HEADER_ITEM_TYPE = 0
        private const val CATEGORY_ITEM_TYPE = 1

        private val diffCallback = object : DiffUtil.ItemCallback<CategoryState>() {
            override fun areItemsTheSame(
                oldItem: CategoryState,
                newItem: CategoryState
            ): Boolean {
                // A pair of category items is compared by category name. A pair of headers counts
                // as the same item; a header and a category never do.
                val category = (oldItem as? CategoryState.CategoryItem)?.category
                val newCategory = (newItem as? CategoryState.CategoryItem)?.category
                return if (category != null && newCategory != null) {
                    category.categoryInfo.name == newCategory.categoryInfo.name
                } else oldItem is CategoryState.HeaderItem && newItem is CategoryState.HeaderItem
            }

            // DiffUtil calls this only for pairs that areItemsTheSame accepted. For categories,
            // other categoryInfo fields such as the icon are not compared. Headers fall back to
            // equals.
            override fun areContentsTheSame(
                oldItem: CategoryState,
                newItem: CategoryState
            ): Boolean {
                val category = (oldItem as? CategoryState.CategoryItem)?.category
                val newCategory = (newItem as? CategoryState.CategoryItem)?.category
                return if (category != null && newCategory != null) {
                    category.achievements == newCategory.achievements && category.isSelected == newCategory.isSelected
                } else oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CategoryState.HeaderItem -> {
                HEADER_ITEM_TYPE
            }
            is CategoryState.CategoryItem -> {
                CATEGORY_ITEM_TYPE
            }
        }
    }

    /**
     * ListAdapter skips a list that is the same instance as the current one, so the shallow copy
     * lets a caller resubmit a mutated list and still get a diff.
     */
    override fun submitList(list: List<CategoryState>?) {
        super.submitList(
            if (list != null) ArrayList(list) else null
        )
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    /**
     * Any view type other than the header's builds a category holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        return when (viewType) {
            HEADER_ITEM_TYPE -> {
                HeaderViewHolder.newInstance(parent, listenerRef.get())
            }
            else -> {
                CategoryViewHolder.newInstance(parent, listenerRef.get())
            }
        }
    }
}
