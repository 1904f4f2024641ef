/*
 * Holds at most one attached photo and its preview. setAttachedPhoto stores the image and loads
 * its URL into the preview. removeAttachedPhoto clears both and hides the view; the close button
 * also runs it.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.MediaImage
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.GuruUtil

/**
 * The photo attached to the chat message being written, above the send bar. The close button
 * drops it and tells the listener.
 */
class AttachedPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onCloseClicked()
    }

    var attachedPhoto: MediaImage? = null
        private set
    private var listener: Listener? = null
    private val ivAttachedPhoto: ImageView

    init {
        inflate(context, R.layout.view_attached_photo, this)
        ivAttachedPhoto = findViewById(R.id.ivAttachedPhoto)
        findViewById<View>(R.id.ivCloseAttachedPhoto).setOnClickListener {
            // The photo is cleared before the listener runs, so the listener already sees
            // attachedPhoto as null.
            removeAttachedPhoto()
            listener?.onCloseClicked()
        }
        // attachedPhoto is always null here, so the view always starts hidden.
        if (attachedPhoto == null) visibility = View.GONE
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setAttachedPhoto(mediaImage: MediaImage) {
        attachedPhoto = mediaImage
        // Visibility is not changed here, so a hidden view stays hidden until something else shows
        // it.
        ivAttachedPhoto.loadImage(GuruUtil.getImageUrl(mediaImage.memberId, mediaImage.id, 200, true), centerCrop = true)
    }

    fun removeAttachedPhoto() {
        attachedPhoto = null
        ivAttachedPhoto.setImageDrawable(null)
        visibility = View.GONE
    }
}
