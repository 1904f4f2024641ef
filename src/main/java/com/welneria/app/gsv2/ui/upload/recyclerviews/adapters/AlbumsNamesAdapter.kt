/*
 * Shows album names and keeps one of them marked as selected. The selection lives in the
 * AlbumsNamesSelection items themselves, which the tap handler edits in place. A tap clears the
 * flag on every other selected item and redraws those rows, sets the tapped item's flag, and
 * passes its name and position to the listener. Redrawing the tapped row is left to the listener.
 */
package com.welneria.app.gsv2.ui.upload.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.AlbumsNamesBottomSheet.AlbumsNamesSelection

/**
 * The device's album names, one row each, the selected one marked. A tap moves the selection to
 * the tapped row and reports it; the sheet redraws that row and closes when the album changed.
 */
class AlbumsNamesAdapter(
    private val listener: OnAlbumsNamesAdapterListener,
    private val albumsNames: ArrayList<AlbumsNamesSelection>
) : RecyclerView.Adapter<AlbumsNamesAdapter.AlbumNameViewHolder>() {

    interface OnAlbumsNamesAdapterListener {
        fun notifyItemChange(selectedAlbum: String, pos: Int)
    }

    override fun getItemCount() = albumsNames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlbumNameViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.uploadphoto_album_name_item, parent, false)
    )

    override fun onBindViewHolder(holder: AlbumNameViewHolder, position: Int) {
        holder.bind(albumsNames[position])
    }

    inner class AlbumNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvAlbumName: TextView = itemView.findViewById(R.id.tvAlbumName)

        fun bind(album: AlbumsNamesSelection) {
            tvAlbumName.text = album.albumName
            tvAlbumName.isSelected = album.selected
            itemView.setOnClickListener {
                val pos = bindingAdapterPosition
                // A row that is being removed has no position and ignores the tap.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Every other selected item is cleared, not only the first one, so the list ends
                // with a single selection even if several flags were set. For example, with items
                // 0 and 3 selected, a tap on 1 clears both and redraws rows 0 and 3.
                albumsNames.forEachIndexed { index, other ->
                    if (other.selected && index != pos) {
                        other.selected = false
                        notifyItemChanged(index)
                    }
                }
                album.selected = true
                listener.notifyItemChange(album.albumName, pos)
            }
        }
    }
}
