/*
 * Shows challenge history rows in a RecyclerView, each with a cover image, a title and an
 * achievement icon drawn above the title. addAllNotify appends pages and announces only the
 * inserted range, so existing rows are not rebound. The listener is held through a WeakReference
 * and read when each view holder is created. Holders created after the listener is collected get
 * null and ignore taps and load failures. Each holder remembers its bound item, so an icon that
 * arrives after the holder has been rebound is dropped.
 */
package com.welneria.app.gsv2.ui.achievements.challenges

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.achievements.challenges.ChallengesHistoryItem
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.loadBitmap
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil
import java.lang.ref.WeakReference

class ProfileChallengesAdapter(
    listener: ProfileChallengesAdapterListener,
    val items: MutableList<ChallengesHistoryItem> = mutableListOf()
) :
    RecyclerView.Adapter<ProfileChallengesAdapter.ProfileChallengeViewHolder>() {

    class ProfileChallengeViewHolder(
        itemView: View,
        private val listener: ProfileChallengesAdapterListener?
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val ivChallengeCover = itemView.findViewById<ImageView>(R.id.ivChallengeCover)
        private val tvChallengeName = itemView.findViewById<TextView>(R.id.tvChallengeName)
        /**
         * Compared by identity in the bitmap callback to tell whether this holder was rebound
         * before the icon finished loading.
         */
        private var boundItem: ChallengesHistoryItem? = null

        fun onBind(item: ChallengesHistoryItem) {
            boundItem = item
            itemView.setOnClickListener {
                listener?.onClick(item.challenge)
            }
            // Clears the previous row's cover first, since a recycled holder would otherwise keep
            // showing it when the new item has no image or while the new cover is loading.
            ivChallengeCover.setImageDrawable(null)
            item.challenge.image?.let {
                val url = GuruUtil.getImageUrl(it.memberId, it.id, 800, false)
                ivChallengeCover.loadImage(
                    url,
                    centerCrop = true,
                    onError = {
                        listener?.onImageLoadFailed(url)
                    }
                )
            }
            tvChallengeName.apply {
                // Removes the icon left by the previous binding; the new one is set only once its
                // bitmap arrives.
                setCompoundDrawables(null, null, null, null)
                context?.let {
                    it.loadBitmap(
                        item.achievement?.achievementWhiteIcon?.pngUrl,
                        onError = {
                            listener?.onImageLoadFailed(item.achievement?.achievementWhiteIcon?.pngUrl.toString())
                        },
                        onBitmapReady = { bitmap ->
                            if (boundItem === item) {
                                // Shows the achievement icon above the challenge name
                                val drawable = BitmapDrawable(context.resources, bitmap)
                                // setCompoundDrawables draws with the drawable's own bounds, so a
                                // 64 dp square is set here, converted to pixels.
                                drawable.setBounds(0, 0, 64.dpToPx(), 64.dpToPx())
                                setCompoundDrawables(null, drawable, null, null)
                            }
                        }
                    )
                }
                text = item.challenge.title
            }
        }

        companion object {
            fun newInstance(
                parent: ViewGroup,
                listener: ProfileChallengesAdapterListener?
            ): ProfileChallengeViewHolder {
                return ProfileChallengeViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.challenges_achiev_item, parent, false),
                    listener
                )
            }
        }
    }

    private val listenerRef = WeakReference(listener)

    fun addAllNotify(items: List<ChallengesHistoryItem>) {
        // Taken before addAll: with 20 items and a page of 7, positions 20 to 26 are announced as
        // inserted.
        val startPosition = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProfileChallengeViewHolder, position: Int) {
        val item = items[position]
        holder.onBind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileChallengeViewHolder {
        return ProfileChallengeViewHolder.newInstance(parent, listenerRef.get())
    }
}
