/*
 * Backs the levels list of the achievement sheet. updateAllNotify replaces the adapter's own list
 * and redraws every row, and onCreateViewHolder inflates one requirement row per level.
 * LevelHolder.onBind then fills that row's LevelView, title and description from a Level, choosing
 * the description wording from the level's threshold.
 */
package com.welneria.app.gsv2.ui.achievements.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.views.LevelView
import com.welneria.domain.features.achievements.models.achievements.Level

class LevelsAdapter(private val items: MutableList<Level> = mutableListOf()) : RecyclerView.Adapter<LevelsAdapter.LevelHolder>() {
    override fun getItemCount() = items.size

    /**
     * The incoming levels are copied into the adapter's own list rather than kept by reference.
     * notifyDataSetChanged then rebinds all rows, since no diff is computed, and an empty list
     * clears the view.
     */
    fun updateAllNotify(items: List<Level>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        holder.onBind(item = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LevelHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_level_requirement, parent, false)
    )

    class LevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are looked up by id on each bind instead of being cached in the holder.
        fun onBind(item: Level) = with(itemView) {
            val lvRate = findViewById<LevelView>(R.id.lvRate)
            lvRate.setLevel(item)

            findViewById<AppCompatTextView>(R.id.tvLevelTitle).text =
                itemView.context?.getString(R.string.level_title, item.level.toString())

            findViewById<AppCompatTextView>(R.id.tvLevelDesc).text =
                getLevelDescription(itemView.context, item)
        }

        // Returns null only when the context is null. Otherwise the string gets the threshold and
        // the level number as its two arguments.
        private fun getLevelDescription(context: Context?, level: Level): String? {
            // For example, threshold 1 at level 3 uses level_description with "1" and "3", and
            // threshold 0 also stays singular. Threshold 5 switches to level_description_plural
            // with "5".
            val threshold = level.threshold

            // Singular text below 2, plural text otherwise
            return context
                ?.getString(
                    if (threshold < 2) R.string.level_description else R.string.level_description_plural,
                    threshold.toString(),
                    level.level.toString()
                )
        }
    }
}
