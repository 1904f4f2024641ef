/*
 * Shows a horizontal list of challenges for one achievement level: each row inflates
 * item_achievement_challenge, loads a cover image built from the challenge's top image and shows
 * its title. The description holder fills it through updateAllNotify for a new level and
 * addAllNotify for further pages. Every row reports clicks and image failures to the optional
 * listener it was created with.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem

class AchievementChallengesAdapter(
    private val listener: LevelExpandedView.LevelAchievementListener?,
    private val items: MutableList<ChallengeItem> = mutableListOf()
): RecyclerView.Adapter<AchievementChallengesAdapter.AchievementChallengeViewHolder>() {

    /**
     * Appends a page of challenges and announces only the new range, starting at the old size.
     * With 5 existing items and 3 new ones, positions 5 to 7 are reported as inserted.
     */
    fun addAllNotify(items: List<ChallengeItem>) {
        val itemsSize = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(itemsSize, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and redraws every row, since old and new contents are not compared.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAllNotify(items: List<ChallengeItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AchievementChallengeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AchievementChallengeViewHolder {
        return AchievementChallengeViewHolder.newInstance(parent, listener)
    }

    class AchievementChallengeViewHolder(view: View, private val listener: LevelExpandedView.LevelAchievementListener?): RecyclerView.ViewHolder(view) {
        companion object {
            fun newInstance(parent: ViewGroup, listener: LevelExpandedView.LevelAchievementListener?): AchievementChallengeViewHolder = AchievementChallengeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_achievement_challenge, parent, false), listener
            )
        }

        private val ivChallengeCover: ImageView = itemView.findViewById(R.id.ivChallengeCover)
        private val tvChallengeName: TextView = itemView.findViewById(R.id.tvChallengeName)

        /**
         * The cover URL is built from the top image's memberId and id, with the other arguments
         * passed as fixed values. If loading fails, that same URL is handed to onImageLoadFailed.
         * The click listener is set again on each bind, so a recycled row reports the challenge it
         * currently shows.
         */
        fun bind(item: ChallengeItem) {
            val imageUrl = GuruUtil.getImageUrl(
                item.topImage.memberId,
                item.topImage.id,
                800,
                false
            )
            ivChallengeCover.loadImage(imageUrl, centerCrop = true, onError = {
                listener?.onImageLoadFailed(imageUrl)
            })
            tvChallengeName.text = item.challenge.title
            itemView.setOnClickListener {
                listener?.onChallengeClick(item.challenge)
            }
        }
    }
}
