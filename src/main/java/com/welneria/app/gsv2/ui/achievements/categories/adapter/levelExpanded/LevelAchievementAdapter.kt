/*
 * Backs the level grid with two row kinds, achievement cells and the expanded description panel,
 * picking a holder by each model's type. The listener is held weakly and read each time a holder
 * is created. Holders created after it has been collected therefore receive null.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class LevelAchievementAdapter(
    listener: LevelExpandedView.LevelAchievementListener,
    val items: MutableList<UiModel> = mutableListOf()
): RecyclerView.Adapter<LevelAchievementAdapter.AchievementHolder>() {
    private val listenerRef = WeakReference(listener)

    abstract class AchievementHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind(model: UiModel)
    }

    companion object {
        private const val ACHIEVEMENT_TYPE = 0
        private const val DESCRIPTION_TYPE = 1
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is UiModel.AchievementUiModel -> ACHIEVEMENT_TYPE
            is UiModel.AchievementDescriptionUiModel -> DESCRIPTION_TYPE
        }

    /**
     * Finds the position by equality in items and refreshes that one row.
     */
    fun notifyItemChanged(model: UiModel) {
        val pos = items.indexOf(model)
        notifyItemChanged(pos)
    }

    /**
     * Clears and refills the backing list, then redraws all rows, since no diff is computed.
     */
    fun updateAllNotify(items: List<UiModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AchievementHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Any view type other than ACHIEVEMENT_TYPE gets a description holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementHolder =
        if (viewType == ACHIEVEMENT_TYPE) LevelAchievementHolder.newInstance(parent, listenerRef.get())
        else AchievementDescriptionViewHolder.newInstance(parent, listenerRef.get())
}
