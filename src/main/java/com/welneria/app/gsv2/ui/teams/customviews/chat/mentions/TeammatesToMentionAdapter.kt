/*
 * Lists teammates by avatar and name in a RecyclerView and reports the tapped teammate through the
 * onClick callback. The adapter keeps the mutable list it was given as its only backing store.
 * setData and clear rewrite that list in place and then redraw every row.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.teams.models.TeammateResponse

import kotlinx.android.synthetic.main.item_teammate_to_mention.view.*

class TeammatesToMentionAdapter(
        private val teammates: MutableList<TeammateResponse>,
        private val onClick: (TeammateResponse) -> Unit
) : RecyclerView.Adapter<TeammatesToMentionAdapter.UserToMentionViewHolder>() {

    fun clear() {
        teammates.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = teammates.size

    // Replaces the contents but keeps the same list object, so the constructor's list stays the
    // backing store. An empty data list works like clear.
    fun setData(data: List<TeammateResponse>) {
        teammates.clear()
        teammates.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserToMentionViewHolder, position: Int) {
        holder.bind(teammates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserToMentionViewHolder {
        return UserToMentionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_teammate_to_mention, parent, false)
        )
    }

    // An inner class, so bind can call the adapter's onClick.
    inner class UserToMentionViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        fun bind(teammate: TeammateResponse) {
            // A null or empty URL skips the image load and shows the placeholder.
            if (!TextUtils.isEmpty(teammate.avatarUrl)) {
                containerView.avatarImageView.loadImage(teammate.avatarUrl, R.drawable.ic_teams_match_teammate_avatar_placeholder, circleCrop = true)
            } else {
                containerView.avatarImageView.setImageResource(R.drawable.ic_teams_match_teammate_avatar_placeholder)
            }
            containerView.nameTextView.text = teammate.userName
            // The listener is set again on each bind, so a recycled row reports the teammate it
            // now shows.
            containerView.container.setOnClickListener { onClick(teammate) }
        }
    }
}
