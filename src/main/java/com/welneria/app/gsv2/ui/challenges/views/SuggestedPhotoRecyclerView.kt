/*
 * Shows a horizontal strip of photo slots filled from a pool of suggestions. Each slot can be
 * cleared to null or swapped for a pool photo that is not yet shown. The adapter starts with no
 * photos and no listener, and it is filled and wired only when setPhotos accepts a list.
 * Slot-level clicks go back to this view, which edits a copy of the slot list and rebinds
 * everything. Taps on a filled slot go to the outer Listener's onPhotoClicked, taps on an empty
 * slot to onSubmitPhotoClicked.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.viewholders.PhotoViewHolder
import com.welneria.app.gsv2.utilities.safeIndexOf
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.domain.features.photo.models.Photo

class SuggestedPhotoRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The whole pool from the last accepted setPhotos call; refresh takes its replacements from
     * here.
     */
    private var suggestedPhotos: List<Photo> = listOf()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Casting relies on the adapter still being the one installed in init. Every slot is rebound,
     * because any position may have changed.
     */
    private fun updateList(list: List<Photo?>) {
        (adapter as SuggestedPhotosAdapter).apply {
            photos = list
            notifyDataSetChanged()
        }
    }

    /**
     * Empty slots are null and are dropped here, so slots [A, null, C] give [A, C].
     */
    val chosenPhotos: List<Photo>
        get() = (adapter as SuggestedPhotosAdapter).photos.filterNotNull()

    fun setPhotos(suggestedPhotos: List<Photo>?, count: Int) {
        // A null or empty list, or one with fewer than count photos, is ignored, and the current
        // slots stay as they are.
        if (suggestedPhotos != null && suggestedPhotos.isNotEmpty() && suggestedPhotos.size >= count) {
            this.suggestedPhotos = suggestedPhotos
            val photosListener: SuggestedPhotosAdapter.Listener = object : SuggestedPhotosAdapter.Listener {
                override fun onPhotoRemoveClicked(photo: Photo?) {
                    (adapter as SuggestedPhotosAdapter).apply {
                        val newList = photos.toMutableList()
                        // The slot becomes null instead of being deleted, so the item count and
                        // the other positions stay fixed. If no index is found, the list is
                        // rebound unchanged.
                        photos.safeIndexOf(photo)?.let {
                            newList[it] = null
                        }
                        updateList(newList)
                    }
                }

                override fun onPhotoRefreshClicked(photo: Photo?) {
                    (adapter as SuggestedPhotosAdapter).apply {
                        // Picks at random among pool photos not currently in a slot, so pool [A,
                        // B, C, D] with slots [A, C] gives B or D.
                        val notSelectedPhoto =
                            suggestedPhotos.filter { !photos.contains(it) }.random()
                        val newList = photos.toMutableList()
                        photos.safeIndexOf(photo)?.let {
                            newList[it] = notSelectedPhoto
                        }
                        updateList(newList)
                    }
                }

                // A null photo marks an empty slot, so tapping it asks for a photo to be
                // submitted.
                override fun onPhotoClicked(photo: Photo?) {
                    if (photo == null) {
                        listener?.onSubmitPhotoClicked()
                    } else {
                        listener?.onPhotoClicked(photo)
                    }
                }

            }
            (adapter as SuggestedPhotosAdapter).apply {
                // Refresh is offered only when the pool is larger than the slot count: 5
                // suggestions with count 3 enable it, but exactly 3 do not.
                refreshAvailable = suggestedPhotos.count() > count
                photos = suggestedPhotos.take(count)
                listener = photosListener
                notifyDataSetChanged()
            }
        }
    }

    interface Listener {
        fun onPhotoClicked(photo: Photo)
        fun onSubmitPhotoClicked()
    }

    /**
     * The adapter is installed once here, and every cast to SuggestedPhotosAdapter in this class
     * depends on that.
     */
    init {
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = SuggestedPhotosAdapter()
    }

    class SuggestedPhotosAdapter : RecyclerView.Adapter<SuggestedPhotosAdapter.SuggestedPhotoViewHolder>() {
        var refreshAvailable = false
        var photos: List<Photo?> = listOf()
        var listener: Listener? = null
        /**
         * These position checks read the current photos list, so they follow the slot count after
         * each update.
         */
        private fun firstItem(position: Int): Boolean {
            return position == 0
        }

        private fun lastItem(position: Int): Boolean {
            return position == itemCount - 1
        }

        private fun singleItem(): Boolean {
            return itemCount == 1
        }

        override fun getItemCount(): Int {
            return photos.size
        }

        override fun onBindViewHolder(holder: SuggestedPhotoViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SuggestedPhotoViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggested_photo, parent, false)
            return SuggestedPhotoViewHolder(view)
        }

        interface Listener {
            fun onPhotoClicked(photo: Photo?)
            fun onPhotoRefreshClicked(photo: Photo?)
            fun onPhotoRemoveClicked(photo: Photo?)
        }

        inner class SuggestedPhotoViewHolder(override val containerView: View) :
            PhotoViewHolder(containerView) {
            override val imageView: ImageView =
                containerView.findViewById<AppCompatImageView>(R.id.suggestedImageView)
            /**
             * Holders are recycled, so the click listeners are attached again on each bind. Each
             * listener captures the photo for this position, which is null for an empty slot.
             */
            fun bind(position: Int) {
                val photo = photos[position]
                imageView.setOnClickListener { listener?.onPhotoClicked(photo) }
                containerView.findViewById<AppCompatImageView>(R.id.refreshImageView)
                    .also { refreshImageView ->
                        refreshImageView.visibility = if (refreshAvailable && photo != null) View.VISIBLE else View.INVISIBLE
                        refreshImageView.setOnClickListener {
                            listener?.onPhotoRefreshClicked(photo)
                        }
                    }
                containerView.findViewById<AppCompatImageView>(R.id.suggestedRemoveImageView)
                    .also { imageViewRemove ->
                        imageViewRemove.visibility = if (photo == null) View.INVISIBLE else View.VISIBLE
                        imageViewRemove.setOnClickListener {
                            listener?.onPhotoRemoveClicked(photo)
                        }
                    }
                bindPhotoImage(photo?.getUrl() ?: "", position)
            }

            override fun isFirst(position: Int): Boolean {
                return firstItem(position)
            }

            override fun isLast(position: Int): Boolean {
                return lastItem(position)
            }

            override val isSingle: Boolean
                get() = singleItem()
        }
    }
}
