/*
 * Shows the album names passed in as arguments, with one row marked as selected, and reports a
 * newly picked album to the parent fragment. newInstance packs the names and the selected index
 * into a bundle. onCreate unpacks them once into AlbumsNamesSelection rows. onViewCreated attaches
 * the adapter to the RecyclerView. When the adapter reports a tapped row, the sheet redraws that
 * row, and only if the album differs from the current one does it notify the listener and dismiss.
 * The listener is the parent fragment: it is bound in onAttach and cleared in onDetach.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.ui.upload.recyclerviews.adapters.AlbumsNamesAdapter

// Argument keys for the bottom sheet's bundle
const val ALBUMS_NAMES = "namesOfDevicePhotoAlbums"
const val SELECTED_POSITION = "selectedPosition"

class AlbumsNamesBottomSheet :
    BaseStatelessBottomSheet(R.layout.btmsheet_uploadphoto_albums_names) {
    private val albumsNamesArrayList =
        ArrayList<AlbumsNamesSelection>()
    /**
     * Set in onCreate only when the selected index is in range; otherwise it stays uninitialized
     * until the first tap, which is why the check below tests isInitialized.
     */
    private lateinit var selectedAlbum: String
    private var albumsNamesAdapter: AlbumsNamesAdapter? = null
    private var listener: OnAlbumsNamesBottomSheetListener? = null

    interface OnAlbumsNamesBottomSheetListener {
        fun selectedAlbum(albumName: String)
    }

    private fun initViews() {
        // The adapter is built once per instance and reused when the view is recreated, so it
        // keeps working on the same row list.
        if (albumsNamesAdapter == null) {
            albumsNamesAdapter = AlbumsNamesAdapter(object : AlbumsNamesAdapter.OnAlbumsNamesAdapterListener {
                // Called by the adapter with the tapped album and its position.
                override fun notifyItemChange(selectedAlbum: String, pos: Int) {
                    (view!!.findViewById<RecyclerView>(R.id.rvAlbumsNames).adapter as AlbumsNamesAdapter).notifyItemChanged(
                        pos
                    )
                    // Tapping the album that is already selected only redraws its row and leaves
                    // the sheet open; e.g. with index 2 preselected, tapping row 2 reports
                    // nothing.
                    if (!this@AlbumsNamesBottomSheet::selectedAlbum.isInitialized ||
                        this@AlbumsNamesBottomSheet.selectedAlbum != selectedAlbum
                    ) {
                        this@AlbumsNamesBottomSheet.selectedAlbum = selectedAlbum
                        listener?.selectedAlbum(selectedAlbum)
                        this@AlbumsNamesBottomSheet.dismiss()
                    }
                }
            }, albumsNamesArrayList)
        }
        view!!.findViewById<RecyclerView>(R.id.rvAlbumsNames).adapter = albumsNamesAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment that implements the interface is used; an activity host or a
        // parent without the interface leaves the listener null, so picks are not reported.
        listener = parentFragment as? OnAlbumsNamesBottomSheetListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * One list row: the album name and whether it is marked as selected.
     */
    data class AlbumsNamesSelection(var albumName: String, var selected: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Skips rebuilding when rows already exist, so a repeated onCreate on the same instance
         * does not duplicate them.
         */
        if (albumsNamesArrayList.isEmpty()) {
            val bundle = arguments
            if (bundle != null) {
                val albumsNamesList =
                    bundle.getStringArrayList(ALBUMS_NAMES)
                // The names list is required; arguments without it throw here.
                for (album in albumsNamesList!!) {
                    albumsNamesArrayList.add(
                        AlbumsNamesSelection(
                            album,
                            false
                        )
                    )
                }
                // getInt gives 0 when the key is missing, and getOrNull ignores out-of-range
                // indexes, e.g. index 5 with three albums marks nothing.
                val selectedPosition = bundle.getInt(SELECTED_POSITION)
                albumsNamesArrayList.getOrNull(
                    selectedPosition
                )?.run {
                    selected = true
                    selectedAlbum = albumName
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParentView(view as ViewGroup)
        initViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            albumsNamesArrayList: ArrayList<String>,
            selectedPosition: Int
        ): AlbumsNamesBottomSheet {
            val albumsNamesBottomSheet =
                AlbumsNamesBottomSheet()
            val args = Bundle()
            // Keeping the values in arguments lets them survive when the framework recreates the
            // fragment.
            args.putStringArrayList(ALBUMS_NAMES, albumsNamesArrayList)
            args.putInt(SELECTED_POSITION, selectedPosition)
            albumsNamesBottomSheet.arguments = args
            return albumsNamesBottomSheet
        }
    }
}
