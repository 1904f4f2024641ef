/*
 * Shows a horizontal strip of suggested photos in which the user can open, swap or clear each
 * slot, and later reads back the photos that are still kept. setPhotos loads the first
 * maxPhotosToSubmit suggestions into the nested adapter and installs an adapter listener. That
 * listener turns slot clicks into calls on the host Listener, refresh clicks into a random swap
 * from the suggestions not on screen, and remove clicks into null slots. The view and its adapter
 * share the adapter's photos list, and every change replaces that list and redraws all items.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.viewholders.PhotoViewHolder
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.url
import com.welneria.domain.features.photo.models.Photo
import kotlinx.android.synthetic.main.item_suggested_photo.view.*

class SuggestedPhotoRecyclerView : RecyclerView {

    // Set through setListener and read on each click, so it can be attached before or after
    // setPhotos; while it is null, clicks are ignored.
    private var listener: Listener? = null

    // Holds the last list that setPhotos accepted.
    private var suggestedPhotos: List<Photo?> = listOf()

    constructor(context: Context) : super(context) {
        // Every constructor installs a horizontal manager and a SuggestedPhotosAdapter, which the
        // adapter casts below depend on.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = SuggestedPhotosAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = SuggestedPhotosAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = SuggestedPhotosAdapter()
    }


    interface Listener {
        fun onSubmitPhotoClicked()
        fun onPhotoClicked(photo: Photo)
    }


    // Swaps in the whole list and redraws every item, so click lambdas captured in bind pick up
    // the new photos.
    private fun updateList(list: List<Photo?>) {
        (adapter as SuggestedPhotosAdapter).let {
            it.photos = list
            it.notifyDataSetChanged()
        }
    }

    // Cleared slots are null and are dropped here, so slots [A, null, C] give [A, C].
    fun getChosenPhotos(): List<Photo> = (adapter as SuggestedPhotosAdapter).photos.filterNotNull()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setPhotos(
        suggestedPhotos: List<Photo>?,
        canChangeSuggestedPhotos: Boolean,
        isFromNobSuggestion: Boolean,
        maxPhotosToSubmit: Int
    ) {
        // If the suggestions are null, empty or fewer than the slot count, the call changes
        // nothing; for example, 2 photos with a max of 3 leave the previous state in place.
        if(suggestedPhotos.isNullOrEmpty() || suggestedPhotos.size < maxPhotosToSubmit) return
        this.suggestedPhotos = suggestedPhotos
        (adapter as SuggestedPhotosAdapter).let { listAdapter ->
            listAdapter.refreshAvailable = suggestedPhotos.size > maxPhotosToSubmit
            listAdapter.photos = suggestedPhotos.take(maxPhotosToSubmit)
            listAdapter.canChangeSuggestedPhotos = canChangeSuggestedPhotos
            listAdapter.isFromNobSuggestion = isFromNobSuggestion
            listAdapter.listener = object : SuggestedPhotosAdapter.Listener {
                override fun onPhotoClicked(photo: Photo?) {
                    // A null photo marks a cleared slot, so clicking it asks the host to submit a
                    // photo.
                    if (photo == null) {
                        this@SuggestedPhotoRecyclerView.listener?.onSubmitPhotoClicked()
                    } else {
                        this@SuggestedPhotoRecyclerView.listener?.onPhotoClicked(photo)
                    }
                }

                override fun onPhotoRefreshClicked(photo: Photo?) {
                    (adapter as SuggestedPhotosAdapter).let {
                        // Candidates are the suggestions not currently shown; with pool [A, B, C,
                        // D, E] and slots [A, B, C], the new photo is D or E.
                        val newList = suggestedPhotos.filter { photo -> !it.photos.contains(photo) }
                        val newPhoto = newList.random()
                        val currentList = it.photos.toMutableList()
                        // indexOf replaces only the first matching slot; if no slot matches, the
                        // unchanged list is still set again.
                        it.photos.indexOf(photo).takeIf { index -> index >= 0 }?.let { index ->
                            currentList[index] = newPhoto
                        }
                        updateList(currentList)
                    }
                }

                override fun onPhotoRemoveClicked(photo: Photo?) {
                    (adapter as SuggestedPhotosAdapter).let {
                        val currentList = it.photos.toMutableList()
                        // The slot is set to null instead of removed, so the item count and the
                        // other positions stay the same and the slot renders empty.
                        it.photos.indexOf(photo).takeIf { index -> index >= 0 }?.let { index ->
                            currentList[index] = null
                        }
                        updateList(currentList)
                    }
                }
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    class SuggestedPhotosAdapter : RecyclerView.Adapter<SuggestedPhotosAdapter.SuggestedPhotoViewHolder>() {

        interface Listener {
            fun onPhotoClicked(photo: Photo?)
            fun onPhotoRefreshClicked(photo: Photo?)
            fun onPhotoRemoveClicked(photo: Photo?)
        }

        /**
         * Set by setPhotos before it calls notifyDataSetChanged; bind reads these values for each
         * item.
         */
        var listener: Listener? = null
        var refreshAvailable = false
        var photos: List<Photo?> = listOf()
        var canChangeSuggestedPhotos = true
        var isFromNobSuggestion: Boolean = false

        /**
         * Inner, so it reads the adapter's current photos, flags and listener at bind time.
         */
        inner class SuggestedPhotoViewHolder(override val containerView: View) :
            PhotoViewHolder(containerView) {

            override fun isFirst(position: Int): Boolean = firstItem(position)

            override fun isLast(position: Int): Boolean = lastItem(position)

            override fun isSingle(): Boolean = singleItem()

            override val imageView: ImageView = containerView.findViewById(R.id.suggestedImageView)

            fun bind(position: Int) {

                // Captured per bind, and the click handlers below use this value until the item is
                // bound again.
                val photo = photos[position]

                // Resizes both the container and the image to 138 by 117 dp.
                if (isFromNobSuggestion) {
                    val params = containerView.rlSuggested.layoutParams;
                    params.width = dpToPx(138)
                    params.height = dpToPx(117)

                    containerView.rlSuggested.layoutParams = params;

                    val imageParams = imageView.layoutParams
                    imageParams.width = dpToPx(138)
                    imageParams.height = dpToPx(117)
                    imageView.layoutParams = imageParams
                    containerView.rlSuggested.requestLayout()
                    imageView.requestLayout()
                }

                imageView.setOnClickListener {
                    listener?.onPhotoClicked(photo)
                }
                containerView.refreshImageView.let { view ->
                    view.visibility =
                        if (refreshAvailable && photo != null && canChangeSuggestedPhotos) View.VISIBLE else View.INVISIBLE

                    view.setOnClickListener {
                        listener?.onPhotoRefreshClicked(photo)
                    }
                }
                containerView.suggestedRemoveImageView.let { view ->
                    view.visibility =
                        if (photo != null && canChangeSuggestedPhotos) View.VISIBLE else View.INVISIBLE

                    view.setOnClickListener {
                        listener?.onPhotoRemoveClicked(photo)
                    }
                }
                // A cleared slot passes an empty URL.
                bindPhotoImage(photo?.url ?: "", position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SuggestedPhotoViewHolder =
            SuggestedPhotoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_suggested_photo,
                    parent,
                    false
                )
            )

        override fun getItemCount(): Int = photos.size

        override fun onBindViewHolder(holder: SuggestedPhotoViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Positions feed PhotoViewHolder's isFirst, isLast and isSingle, and itemCount equals
         * photos.size, cleared slots included.
         */
        private fun firstItem(position: Int): Boolean =
            position == 0

        private fun lastItem(position: Int): Boolean =
            position == (itemCount - 1)

        private fun singleItem(): Boolean = itemCount == 1
    }
}
