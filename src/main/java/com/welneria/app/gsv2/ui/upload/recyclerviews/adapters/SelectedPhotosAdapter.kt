/*
 * Shows the selected UploadPhoto thumbnails through a ListAdapter, which compares each submitted
 * list with the previous one using id for identity and equals for contents, then applies only the
 * differences. Callers pass lists through submitList, which copies them first, and tapping a
 * thumbnail reports that photo to the listener.
 */
package com.welneria.app.gsv2.ui.upload.recyclerviews.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welneria.app.R
import com.welneria.domain.features.upload.models.UploadPhoto

class SelectedPhotosAdapter(private val listener: OnSelectedPhotosAdapterListener) :
    ListAdapter<UploadPhoto, SelectedPhotosAdapter.SelectedPhotoViewHolder>(
        DIFF_CALLBACK
    ) {


    override fun onBindViewHolder(holder: SelectedPhotoViewHolder, position: Int) {
        val selectedPhoto = getItem(position) ?: return
        holder.bind(selectedPhoto)
    }

    /**
     * The copy is needed because ListAdapter ignores a submission that is the same instance as its
     * current list; without it, resubmitting a mutated caller list would show no change.
     */
    override fun submitList(list: MutableList<UploadPhoto>?) {
        super.submitList(if (list != null) ArrayList(list) else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPhotoViewHolder {
        return SelectedPhotoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.uploadphoto_selected_photo_item, parent, false)
        )
    }

    interface OnSelectedPhotosAdapterListener {
        fun clickedPhoto(uploadPhoto: UploadPhoto)
    }

    inner class SelectedPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private val ivPhotoSelected: ImageView = itemView.findViewById(R.id.ivPhotoSelected)

        /**
         * Loads with ic_error_icon as the placeholder; the click listener is reset on each bind,
         * so a reused holder reports the photo it now shows.
         */
        fun bind(selectedPhoto: UploadPhoto) {
            Glide.with(itemView)
                .load(selectedPhoto.getUrl())
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_error_icon)
                .into(ivPhotoSelected)
            itemView.setOnClickListener { listener.clickedPhoto(selectedPhoto) }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<UploadPhoto>() {
                // Identity is the id alone, so a photo whose fields change but whose id stays the
                // same is treated as a changed item rather than a removal and an insertion.
                override fun areItemsTheSame(
                    oldItem: UploadPhoto,
                    newItem: UploadPhoto
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                // Contents are compared with UploadPhoto's equals; the lint warning about this
                // comparison is suppressed.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: UploadPhoto,
                    newItem: UploadPhoto
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
