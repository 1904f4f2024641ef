/*
 * Shows the report's device photos in a RecyclerView, one ReportPhotoViewHolder per entry of the
 * shared mutable photos list. Each bind resets the holder's overlay, loads the photo through Glide
 * with a placeholder, and reveals the shadow and bin overlay only once an image is ready. Tapping
 * an item reports to the listener. Tapping the bin edits that DevicePhoto in place and asks the
 * adapter to rebind its position.
 */
package com.welneria.app.fragments.more.report_a_problem

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import photo.model.DevicePhoto

class ReportProbPhotosAdapter(
    val listener: OnReportProbPhotosAdapterListener,
    val photos: MutableList<DevicePhoto>
) : RecyclerView.Adapter<ReportProbPhotosAdapter.ReportPhotoViewHolder>() {

    companion object {
        const val PHOTOS_ITEMS_COUNT = 5
    }

    /**
     * The count follows the list size directly, so code that adds or removes entries in photos
     * must also notify the adapter.
     */
    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: ReportPhotoViewHolder, position: Int) {
        holder.onBind(photos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportPhotoViewHolder {
        return ReportPhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.report_prob_photo_placeholder_item,
                parent,
                false
            )
        )
    }

    /**
     * Declared inner so the holder can reach the adapter's listener and notifyItemChanged.
     */
    inner class ReportPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivReportProbPhoto: ImageView =
            itemView.findViewById<RoundCornerImageView>(R.id.ivReportProbPhoto)
        private val viewShadow: View = itemView.findViewById(R.id.viewShadow)
        private val ivReportProbPhotoRecyclerBin: ImageView =
            itemView.findViewById(R.id.ivReportProbPhotoRecyclerBin)

        /**
         * One value drives both views, so the shadow and the bin icon always appear and hide
         * together.
         */
        private fun setPhotoBackGroundLayer(visibilityState: Int) {
            viewShadow.visibility = visibilityState
            ivReportProbPhotoRecyclerBin.visibility = visibilityState
        }

        private fun setReportPhoto(devicePhoto: DevicePhoto) {
            // Loading into a reused ImageView replaces any earlier Glide request on it.
            Glide.with(itemView)
                .load(devicePhoto.uri)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.report_prob_photo_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The overlay shows only after a resource arrives, so the placeholder is
                        // never shown with a bin icon.
                        setPhotoBackGroundLayer(View.VISIBLE)
                        // Returning false lets Glide still set the drawable on the view, with the
                        // cross-fade.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The overlay stays hidden after a failure, because onBind already set it
                        // to GONE.
                        return false
                    }
                })
                .into(ivReportProbPhoto)
        }

        fun onBind(devicePhoto: DevicePhoto) {
            // Hiding first clears the overlay state left by a photo this recycled holder showed
            // before.
            setPhotoBackGroundLayer(View.GONE)
            setReportPhoto(devicePhoto)
            // Both click handlers are set again on every bind, so they act on the current
            // devicePhoto.
            itemView.onClickWithDebounce {
                listener.photoItemClicked()
            }
            ivReportProbPhotoRecyclerBin.onClickWithDebounce {
                // Clearing the uri removes the photo; the item is redrawn with the placeholder
                devicePhoto.apply {
                    uri = ""
                }
                setPhotoBackGroundLayer(View.GONE)
                // The position is read at click time; the rebind calls onBind on the same object,
                // which hides the overlay and reloads the image.
                notifyItemChanged(layoutPosition)
            }
        }
    }

    interface OnReportProbPhotosAdapterListener {
        /**
         * No argument is passed, so the callee is not told which item was tapped.
         */
        fun photoItemClicked()
    }
}
