/*
 * Binds a fixed list of Achievement items to rows inflated from latest_achiev_item. Each row shows
 * a "new" badge, the icon image and a count label, and a tap sends a deep-link path that ends in
 * the achievement's unique key. The adapter keeps the list it was given and never changes it, so
 * the item count and positions come straight from that list. The view holder looks up its views
 * once and rebinds them each time the row is reused.
 */
package com.welneria.app.gsv2.ui.achievements.latest_achievements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.ProfileAchievementsCTA
import com.welneria.app.gsv2.data.deeplinks.ProfileAchievementsTabs
import com.welneria.app.gsv2.data.deeplinks.ProfilePages
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.Achievement

class LatestAchievementsAdapter(
    private val latestAchievements: List<Achievement>,
) : RecyclerView.Adapter<LatestAchievementsAdapter.LatestAchieveViewHolder>() {

    override fun getItemCount(): Int = latestAchievements.size

    override fun onBindViewHolder(holder: LatestAchieveViewHolder, position: Int) {
        // Position is always below getItemCount, which is the list size, so indexing the list
        // cannot go out of range.
        holder.onBind(latestAchievements[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LatestAchieveViewHolder {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return LatestAchieveViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.latest_achiev_item, parent, false)
        )
    }

    class LatestAchieveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvLatestAchievNew: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvLatestAchievNew)
        private val ivLatestAchievType: ImageView = itemView.findViewById(R.id.ivLatestAchievType)
        private val tvLatestAchievMultiple: TextView = itemView.findViewById(R.id.tvLatestAchievMultiple)

        fun onBind(latestAchievement: Achievement) {
            // INVISIBLE keeps the badge's space in the layout, so rows for old and new items keep
            // the same layout.
            tvLatestAchievNew.visibility = if (latestAchievement.isNew) View.VISIBLE else View.INVISIBLE
            ivLatestAchievType.loadImage(latestAchievement.achievementIcon.pngUrl)

            // The count is turned into text and inserted into the string resource, so a count of 3
            // passes "3".
            tvLatestAchievMultiple.text = itemView.context.getString(R.string.achievement_multiplier_label, latestAchievement.count.toString())

            // The listener is replaced on every bind, so a recycled row links to the achievement
            // it now shows.
            itemView.setOnClickListener {
                // The path goes from the footer tab to the profile page, then the achievements tab
                // and the click action, and ends with the achievement key.
                HandleDeepLink.handle(
                    listOf(
                        Footer.PROFILE.name,
                        ProfilePages.ACHIEVEMENTS.name,
                        ProfileAchievementsTabs.ACHIEVEMENTS.name,
                        ProfileAchievementsCTA.CLICK_ON_ACHIEVEMENT.name,
                        latestAchievement.uniqueKey
                    )
                )
            }
        }
    }
}
