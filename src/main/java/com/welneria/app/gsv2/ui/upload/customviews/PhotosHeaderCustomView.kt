/*
 * Shows the upload screen's photo header and flips it between an album-and-suggestions row and an
 * embedded search view. Init inflates the layout, wires the clicks and hands the search view its
 * own listener plus the injected repository. Clicks on the album label, the search glass and the
 * suggestions switch all go through onClick, and the glass toggles modes in
 * handleSearchViewVisibility. Results go out through the listener given to setListener; events
 * before that call are dropped by the null-safe calls.
 */
package com.welneria.app.gsv2.ui.upload.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.customviews.SearchViewCustomView
import com.welneria.domain.features.upload.models.UploadPhoto

import app.data.source2.RemoteDataSource2
import app.onboarding.model.PhotoSource

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.uploadphotos_photos_header_container.view.*

import javax.inject.Inject

@AndroidEntryPoint
class PhotosHeaderCustomView(context: Context, attrs: AttributeSet?) : Hilt_PhotosHeaderCustomView(context, attrs),
    View.OnClickListener {

    private lateinit var root: View
    /**
     * Stays null until setListener is called, so every callback is reached through ?. and skipped
     * when unset.
     */
    private var listener: OnPhotosHeaderCustomViewListener? =
        null
    @Inject
    lateinit var userRepository: RemoteDataSource2

    /**
     * Runs after the Hilt_ superclass constructor, and initSearchView expects userRepository to be
     * set by then.
     */
    init {
        root =
            LayoutInflater.from(context).inflate(R.layout.uploadphotos_photos_header_container, this)
        root.findViewById<TextView>(R.id.tvAlbumCategory).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.ivSearchGlass).setOnClickListener(this)
        root.findViewById<SwitchCompat>(R.id.switchSuggestions).setOnClickListener(this)
        initSearchView()
    }

    /**
     * Chooses a direction from the search view's current visibility: visible means close search
     * and restore the header row, otherwise open search. Calling it twice returns to the starting
     * state.
     */
    private fun handleSearchViewVisibility() {
        if (photoSearchView.visibility == VISIBLE){

            listener?.searchViewEnabled(false)
            root.findViewById<View>(R.id.layoutGsPhotosHeader)
                .findViewById<ImageView>(R.id.ivSearchGlass).visibility = VISIBLE
            root.findViewById<View>(R.id.layoutGsPhotosHeader)
                .findViewById<SwitchCompat>(R.id.switchSuggestions).visibility = VISIBLE
            root.findViewById<View>(R.id.layoutGsPhotosHeader).visibility = VISIBLE

            photoSearchView.visibility = GONE

        }else{

            // The listener hears that search is on first, then the switch is unchecked, which also
            // sends suggestionClicked(false) through onClick.
            listener?.searchViewEnabled(true)
            setSuggestionsCheckToFalse()
            root.findViewById<View>(R.id.layoutGsPhotosHeader).visibility = GONE
            root.findViewById<View>(R.id.layoutGsPhotosHeader)
                .findViewById<ImageView>(R.id.ivSearchGlass).visibility = GONE
            root.findViewById<View>(R.id.layoutGsPhotosHeader)
                .findViewById<SwitchCompat>(R.id.switchSuggestions).visibility = GONE

            photoSearchView.visibility = VISIBLE
            // The suggestions list is set up each time search opens, after the view becomes
            // visible.
            photoSearchView.setSuggestionsRv()
        }


    }

    private fun initSearchView() {

        val listener = object : SearchViewCustomView.OnUploadPhotoSearchViewListener{

            // Sends null to clear any chosen suggestion, then closes search through the same
            // toggle the glass uses.
            override fun backOrDoneClicked() {
                this@PhotosHeaderCustomView.listener?.searchSuggestionItemClicked(null)
                handleSearchViewVisibility()
            }

            override fun itemSelected(item: String?) {
                this@PhotosHeaderCustomView.listener?.searchSuggestionItemClicked(item)
            }

        }

        photoSearchView.init(listener,userRepository)


    }

    /**
     * Init's setOnClickListener made the glass clickable, so this must run after construction to
     * stop taps from opening search.
     */
    fun disableSearch(){

        findViewById<ImageView>(R.id.ivSearchGlass).isClickable = false

    }

    fun disableSuggestionSwitch(){

        findViewById<SwitchCompat>(R.id.switchSuggestions).isClickable = false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvAlbumCategory -> {
                listener?.albumCategoryClicked()
            }
            R.id.ivSearchGlass -> {
                handleSearchViewVisibility()


            }
            R.id.switchSuggestions -> {
                // Reports the switch's state after the toggle; setSuggestionsCheckToFalse also
                // ends up here with false.
                listener?.suggestionClicked((view as SwitchCompat).isChecked)
            }
        }
    }

    /**
     * Closing goes through the search view's own back handling rather than calling
     * handleSearchViewVisibility directly.
     */
    fun performClickOnSearchViewBackBtn(){

        photoSearchView.forceBackBtnClicked()
    }

    fun searchViewEnabled():Boolean{

        return photoSearchView.visibility == VISIBLE
    }

    fun setListener(listener: OnPhotosHeaderCustomViewListener) {
        this.listener = listener
    }

    /**
     * DEVICE shows only the device header, WELNERIA only the search and suggestions header, STOCK
     * hides both.
     */
    fun setPhotosHeaderViews(photoUploadSourceMode: PhotoSource){
        when(photoUploadSourceMode){
            PhotoSource.DEVICE -> {
                root.findViewById<View>(R.id.layoutGsPhotosHeader).visibility = GONE
                root.findViewById<View>(R.id.layoutDevicePhotosHeader).visibility = VISIBLE
            }
            PhotoSource.WELNERIA -> {
                root.findViewById<View>(R.id.layoutDevicePhotosHeader).visibility = GONE
                root.findViewById<View>(R.id.layoutGsPhotosHeader).visibility = VISIBLE
            }
            PhotoSource.STOCK -> {
                root.findViewById<View>(R.id.layoutDevicePhotosHeader).visibility = GONE
                root.findViewById<View>(R.id.layoutGsPhotosHeader).visibility = GONE
            }
        }
    }

    fun setSelectedAlbum(albumName: String) {
        findViewById<TextView>(R.id.tvAlbumCategory).apply {
            text = albumName
            // Only the end side gets a drawable (the arrow); the 0s clear start, top and bottom.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_to_right, 0)
        }
    }

    fun setSuggestionsCheckToFalse() {
        findViewById<SwitchCompat>(R.id.switchSuggestions).apply {
            isChecked = false
            // Let onClick report the unchecked state to the listener
            callOnClick()
        }
    }

    fun suggestionChecked() = findViewById<SwitchCompat>(R.id.switchSuggestions).isChecked


    fun updatePhotosSelection(selectedPhotos:List<UploadPhoto>){
        root.findViewById<SearchViewCustomView>(R.id.photoSearchView).updateSearchedPhotoSelection(selectedPhotos)
    }

    /**
     * searchSuggestionItemClicked gets null when search is closed by back or done.
     */
    interface OnPhotosHeaderCustomViewListener {
        fun albumCategoryClicked()
        fun suggestionClicked(enable: Boolean)

        fun searchViewEnabled(enabled: Boolean)
        fun searchSuggestionItemClicked(item:String?)

    }
}
