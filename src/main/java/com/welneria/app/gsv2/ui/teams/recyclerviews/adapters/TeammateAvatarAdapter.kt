/*
 * Builds each row in code as a bare ImageView of the requested pixel size, with no inflated
 * layout, and loads the teammate's avatar into it with Glide as a circle. The list is fixed at
 * construction, and @JvmOverloads lets Java callers leave out the size and get the 32dp default.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.gsv2.utilities.dpToPx
import com.bumptech.glide.Glide
import com.welneria.domain.features.teams.models.remote.Teammate

/**
 * A row of round teammate avatars (suggested teams, available matches). Each avatar has the given
 * size, 32dp square by default.
 */
class TeammateAvatarAdapter @JvmOverloads constructor(
    private val teammates: List<Teammate>,
    private val ivSize: TeammateIVSize = TeammateIVSize(dpToPx(32), dpToPx(32))
) : RecyclerView.Adapter<TeammateAvatarAdapter.AvatarViewHolder>() {

    /** Width and height of each avatar, in pixels. */
    data class TeammateIVSize(val width: Int, val height: Int)

    class AvatarViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val imageView = ImageView(parent.context).apply {
            // A fixed width and height, so every avatar has the same size whatever the image's
            // dimensions; CENTER_CROP fills that square before the circle crop.
            layoutParams = RecyclerView.LayoutParams(ivSize.width, ivSize.height)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return AvatarViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // Loading into a recycled view replaces its earlier Glide request, so an avatar from an
        // old row does not land in the reused one.
        Glide.with(holder.imageView).load(teammates[position].avatarUrl).circleCrop().into(holder.imageView)
        // The user name becomes the image's accessibility description.
        holder.imageView.contentDescription = teammates[position].userName
    }

    override fun getItemCount(): Int = teammates.size
}
