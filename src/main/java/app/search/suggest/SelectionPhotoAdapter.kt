/*
 * Shows paged photo results with at most one selected row. Each bind loads a thumbnail and shows
 * the selection overlay only at selectedPosition. A tap moves the selection, redraws the old and
 * new rows and reports the tapped photo to the listener. selectedPosition is shared with
 * QuerySubmitAction, which resets it to -1, meaning nothing is selected.
 */
package app.search.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import view.util.UiUtils2
import com.welneria.app.views.searchview.PhotoSearchView
import com.welneria.domain.features.photo.models.Photo

class SelectionPhotoAdapter(val listener: PhotoSearchView.OnItemSelectedListener) :
    PagedListAdapter<Photo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by photo id and redrawn only when the Photo objects differ under
         * equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Photo>() {
            override fun areItemsTheSame(oldItem: Photo, newItem: Photo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Photo, newItem: Photo): Boolean {
                return oldItem == newItem
            }
        }
    }

    var selectedPosition = -1

    fun getSelectedPhoto(): Photo? {
        // getItem can still return null when the position holds a placeholder that has not yet
        // been loaded.
        return if (selectedPosition == -1) null else getItem(selectedPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? PhotoViewHolder2)?.apply {

            getItem(position)?.also {

                containerView.findViewById<AppCompatImageView>(R.id.imageView).loadImage(
                    UiUtils2.buildPhotoUrl(
                        it.memberId,
                        it.id,
                        200,
                        true
                    ),
                    null,
                    false,
                    true
                )

                val isSelected = position == selectedPosition
                // Visibility is set on every bind, including GONE, because a recycled holder keeps
                // the state of its previous row.
                containerView.findViewById<Group>(R.id.selectionGroup).visibility =
                    if (isSelected) View.VISIBLE else View.GONE

                itemView.setOnClickListener {
                    // adapterPosition is read when the click happens because rows can move after
                    // binding; NO_POSITION means the holder has no current position, so the tap is
                    // ignored.
                    val clickedPosition = adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    // Moving the selection from row 2 to row 5 redraws row 2 to hide its overlay
                    // and row 5 to show it.
                    if (selectedPosition != -1) notifyItemChanged(selectedPosition)
                    selectedPosition = clickedPosition
                    notifyItemChanged(selectedPosition)
                    listener.onItemSelected(getItem(selectedPosition))
                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.item_share_photo, parent, false)
        )
    }

    inner class PhotoViewHolder2(val containerView: View) :
        RecyclerView.ViewHolder(containerView)

}
