/*
 * Binds a list of UploadPhoto items into selectable image rows, lets the user narrow them with a
 * text filter, and reports each selection change to OnPhotosAdapterListener. orgPhotos holds the
 * full list and filteredPhotos the rows shown; getFilter rebuilds that subset and records the
 * search text in filterText and mLabel, which the view holders later read. Clicks toggle
 * isSelected on the photo objects themselves, either in single-selection mode (maxPhotoSelection
 * of 1), which unselects the previous choice, or in a counted multi-selection mode capped at
 * maxPhotoSelection. GSPhoto items also get vote counts, permission locking, pre-selection and
 * per-label position records.
 */
package com.welneria.app.gsv2.ui.upload.recyclerviews.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.gsv2.utilities.typeEqual
import com.welneria.data.features.upload.models.GSPhoto
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel
import com.welneria.domain.features.upload.models.UploadPhoto
import app.onboarding.model.PhotoSource
import photo.model.DevicePhoto
import java.util.ArrayList
import java.util.Locale

class PhotosAdapter(private val listener: OnPhotosAdapterListener, photos: List<UploadPhoto>) :
    RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>(), Filterable {

    /**
     * Upper-cased text of the last published filter; for photos that are not DevicePhoto it serves
     * as the category in single-selection mode.
     */
    private var filterText = ""
    /**
     * Last photo clicked in single-selection mode, with its category and row; null until the first
     * such click.
     */
    private var prevPhotoSelectedState: PrevPhotoSelectedState? = null
    /**
     * Full, unfiltered list; every filter pass starts from it, and setFilterModePhotoPos compares
     * its size with filteredPhotos to tell whether a filter is hiding rows.
     */
    private var orgPhotos: List<UploadPhoto> = photos
    /**
     * Adapter-wide count used only by multi-selection mode; it moves by one per accepted click,
     * pre-selection clicks included, and is not recomputed from the photos' isSelected flags.
     */
    private var selectedPhotosCounter: Int = 0
    /**
     * Last label search; an empty filter clears it and a suggestion ("filter") search leaves it
     * unchanged, so suggested-photo results are recorded under the previous label.
     */
    var mLabel = ""


    /**
     * Rows currently shown; getItemCount and onBindViewHolder read it and publishResults replaces
     * it.
     */
    var filteredPhotos: List<UploadPhoto> = orgPhotos
    /**
     * A value of 1 selects single-selection mode; any other value caps multi-selection. At the
     * default 0 the cap counts as reached on the first click, so no unselected photo can be
     * selected until this is set.
     */
    var maxPhotoSelection: Int = 0


    override fun getItemCount(): Int {
        return filteredPhotos.size
    }



    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(filteredPhotos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.upload_photo_adapter_item, parent, false)
        )
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on Filter's worker thread and only reads orgPhotos; the shared fields change
             * later in publishResults on the main thread.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val text = charString.uppercase(Locale.ENGLISH)
                // Three cases on the upper-cased text: empty returns the full list, text
                // containing "filter" keeps photos with isSuggested set, and other text keeps
                // photos whose TextGenerator.toUpperCase(labels) result contains it. Both
                // non-empty branches cast each photo to GSPhoto.
                val filtered = if (text.isEmpty()) {
                    orgPhotos
                } else if (text.contains("filter", true)) {
                    val list = ArrayList<UploadPhoto>()
                    for (photo in orgPhotos) {
                        val gsPhoto = photo as GSPhoto
                        if (gsPhoto.isSuggested) {
                            list.add(photo)
                        }
                    }
                    list
                } else {
                    val list = ArrayList<UploadPhoto>()
                    for (photo in orgPhotos) {
                        if (TextGenerator.toUpperCase((photo as GSPhoto).labels).contains(text))
                            list.add(photo)
                    }
                    list
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(char: CharSequence?, filterResults: FilterResults) {
                filterResults.values?.let {
                    // The search text is recorded before the list is swapped, so rows bound after
                    // notifyDataSetChanged see the new filterText and mLabel.
                    filterText = char?.toString().orEmpty().uppercase(Locale.ENGLISH)
                    if (filterText.isEmpty()) {
                        mLabel = ""
                    } else if (!filterText.contains("filter", true)) {
                        mLabel = filterText
                    }
                    filteredPhotos = filterResults.values as ArrayList<UploadPhoto>
                    notifyDataSetChanged()
                }
            }

        }
    }

    interface OnPhotosAdapterListener {
        fun clickedPhoto(uploadPhoto: UploadPhoto)
        fun setDefaultMainPhoto(uploadPhoto: UploadPhoto)
    }

    /**
     * Inner so its click handlers can read and update the adapter's selection state and filter
     * fields.
     */
    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private val ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)
        private val flSelected: FrameLayout = itemView.findViewById(R.id.flSelected)
        private val ivSelectedVee: ImageView = itemView.findViewById(R.id.ivSelectedVee)
        private val tvVotes: TextView = itemView.findViewById(R.id.tvVotes)

        /**
         * Runs on every rebind of a reused holder, so it resets the votes label, overlay and click
         * listener before GSPhoto handling may change them.
         */
        fun bind(uploadPhoto: UploadPhoto) {

            // Called for every bound photo, not only for selected ones.
            listener.setDefaultMainPhoto(uploadPhoto)
            tvVotes.visibility = View.GONE
            Glide.with(itemView).load(uploadPhoto.getUrl())
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_photo_placeholder)
                .listener(object : RequestListener<Drawable> {
                    // A failed load swaps the click listener for a toast; since this callback can
                    // arrive after bind returns, it then replaces the selection listener set
                    // below. Returning false lets Glide go on to update ivPhoto itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        itemView.setOnClickListener {
                            Toast.makeText(
                                itemView.context,
                                R.string.invalid_image_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(ivPhoto)
            itemView.isClickable = true
            itemView.isFocusable = true
            itemView.setOnClickListener {
                if (maxPhotoSelection == 1)
                    handleSingleSelectionModePhotoClick(uploadPhoto)
                else
                    handleMultipleSelectionModePhotoClick(uploadPhoto)

            }
            // Sets the overlay from isSelected; handleGSPhoto may then override it for photos
            // without permission.
            enableSelectedView(uploadPhoto.isSelected)
            if (uploadPhoto is GSPhoto)
                handleGSPhoto(uploadPhoto)
        }

        /**
         * Re-applies the blue tint each time because handleGSPhoto paints the same overlay white
         * for locked photos and holders are reused.
         */
        private fun enableSelectedView(selected: Boolean) {
            ivSelectedVee.visibility =
                if (selected) View.VISIBLE
                else View.INVISIBLE
            flSelected.setBackgroundColor(Color.parseColor("#B3218CCC"))
            flSelected.visibility =
                if (selected) View.VISIBLE
                else View.INVISIBLE
        }


        /**
         * Checks the cap before toggling: with maxPhotoSelection 3 and the counter at 3, clicking
         * an unselected photo only shows the toast, while clicking a selected one drops the
         * counter to 2 and unselects it.
         */
        private fun handleMultipleSelectionModePhotoClick(uploadPhoto: UploadPhoto) {
            if (uploadPhoto.isSelected) {
                selectedPhotosCounter--
            } else if (selectedPhotosCounter == maxPhotoSelection) {
                itemView.context.getString(R.string.uploadphoto_max_selection_reached)?.let {
                    Toast.makeText(
                        AppManager.instance,
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            } else {
                selectedPhotosCounter++
            }
            updateClickedPhoto(uploadPhoto)
        }

        /**
         * Toggles the clicked photo first, then unselects the previous one. Example: with the
         * filter at "DOG", tapping row 2 then row 5 unselects the photo at row 2 of
         * filteredPhotos, redraws that row and stores (row 5's photo, "DOG", 5).
         */
        private fun handleSingleSelectionModePhotoClick(uploadPhoto: UploadPhoto) {
            updateClickedPhoto(uploadPhoto)
            val prevState = prevPhotoSelectedState
            if (prevState != null) {
                if (prevState.uploadPhoto.isSelected) {
                    // When typeEqual reports false, the old photo is only unselected and reported;
                    // no row is redrawn.
                    if (!typeEqual(prevState.uploadPhoto, uploadPhoto)) {
                        prevState.uploadPhoto.isSelected = false
                        listener.clickedPhoto(prevState.uploadPhoto)
                    } else {
                        // A DevicePhoto's category is its album name; any other photo uses the
                        // current filter text.
                        val category =
                            (uploadPhoto as? DevicePhoto)?.albumName ?: filterText
                        // Same category on another row: the old photo is reached through its
                        // stored index into filteredPhotos. A click on the same row needs nothing
                        // more, because the toggle above already handled it.
                        if (prevState.category == category && prevState.layoutPosition != this.layoutPosition) {
                            filteredPhotos[prevState.layoutPosition].isSelected = false
                            listener.clickedPhoto(filteredPhotos[prevState.layoutPosition])
                            notifyItemChanged(prevState.layoutPosition)
                        } else if (prevState.category != category) {
                            prevState.uploadPhoto.isSelected = false
                            listener.clickedPhoto(prevState.uploadPhoto)
                            val pos =
                                filteredPhotos.indexOf(prevState.uploadPhoto)
                            if (pos != -1)
                                notifyItemChanged(pos)
                        }
                    }
                }
            }
            // Stored even when this click unselected the photo; the next click then finds
            // prevState.uploadPhoto unselected and skips the unselect step.
            val category = (uploadPhoto as? DevicePhoto)?.albumName ?: filterText
            prevPhotoSelectedState =
                PrevPhotoSelectedState(uploadPhoto, category, this.layoutPosition)
        }

        /**
         * Runs after the generic bind steps, so its permission lock overrides the click listener
         * and overlay set there.
         */
        private fun handleGSPhoto(gsPhoto: GSPhoto) {
            if (gsPhoto.votes != 0) {
                // %,d groups digits by the default locale, e.g. 12345 becomes "12,345 Votes" in an
                // English locale; zero votes leave tvVotes hidden from bind.
                tvVotes.text = String.format("%,d", gsPhoto.votes) + " Votes"
                tvVotes.visibility = View.VISIBLE
            }
            // A null permission keeps bind's selection state; a denied one locks the row with a
            // white overlay and no click listener.
            gsPhoto.permission?.apply {
                if (!isAllowed) {
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                    itemView.isFocusable = false
                    ivSelectedVee.visibility = View.INVISIBLE
                    flSelected.setBackgroundColor(Color.parseColor("#B3FFFFFF"))
                    flSelected.visibility = View.VISIBLE
                } else {
                    enableSelectedView(gsPhoto.isSelected)
                }
            }
            // The !! throws if a GSPhoto's itemPosRelateToLabel is null.
            setFilterModePhotoPos(gsPhoto.itemPosRelateToLabel!!)
            handlePreSelectedPhoto(gsPhoto)
        }

        private fun handlePreSelectedPhoto(gsPhoto: GSPhoto) {
            // The flag is cleared before clicking so a rebind does not click again. Posting defers
            // the click until bind returns, and performClick then runs whatever listener is set at
            // that moment, which is none for a locked photo.
            if (gsPhoto.preSelected) {
                gsPhoto.preSelected = false
                itemView.post { itemView.performClick() }
            }
        }

        private fun setFilterModePhotoPos(itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>) {
            // Records positions only while a filter hides some photos. found stays true only when
            // no enabled entry matches mLabel: matching entries get this row's position, otherwise
            // a new enabled WELNERIA entry for mLabel is appended. Each rebind rewrites it.
            if (filteredPhotos.size < orgPhotos.size) {
                var found = true
                for (l in itemPosRelateToLabel) {
                    if (l.label == mLabel && l.enabled) {
                        l.position = layoutPosition
                        found = false
                    }
                }
                if (found) {
                    itemPosRelateToLabel.add(
                        ItemPositionRelatedToLabel(
                            PhotoSource.WELNERIA,
                            true,
                            this.layoutPosition,
                            mLabel
                        )
                    )
                }
            }
        }

        /**
         * Shared by both selection modes: it flips isSelected on the photo object, so the choice
         * survives rebinding and filtering, then redraws the overlay and reports the photo.
         */
        private fun updateClickedPhoto(uploadPhoto: UploadPhoto) {
            uploadPhoto.isSelected = !uploadPhoto.isSelected
            enableSelectedView(uploadPhoto.isSelected)
            listener.clickedPhoto(uploadPhoto)
        }
    }

    /**
     * Snapshot of the last single-selection click; layoutPosition indexes filteredPhotos as it
     * stood at that click.
     */
    class PrevPhotoSelectedState(
        val uploadPhoto: UploadPhoto,
        val category: String,
        val layoutPosition: Int,
    )
}
