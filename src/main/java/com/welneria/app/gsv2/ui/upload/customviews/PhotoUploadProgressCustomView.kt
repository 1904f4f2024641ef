/*
 * Shows upload progress for a batch of photos: a thumbnail of the photo in progress, an "Uploading
 * k/n" label, a progress bar counting photos and an overlay whose margin follows the current
 * percentage. setPhotosUrisList must be called first, because it sets the lateinit activity, the
 * URI list and the remaining photo numbers 1..n. Each updateUploadProgress call runs on the main
 * thread, drops the lowest remaining number when a photo reaches 100, and then displays the lowest
 * number left. hide() sets a flag that keeps later updates and image loads from showing the view
 * again until the next batch starts.
 */
package com.welneria.app.gsv2.ui.upload.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.isAvailable
import com.welneria.app.gsv2.utilities.setMargins
import java.io.IOException

class PhotoUploadProgressCustomView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var root: View
    /**
     * Holds the latest values passed to updateUploadProgress; the display uses the lowest
     * remaining photo number, not photoIndx.
     */
    private var photoProg: Int = 0
    private var photoIndx: Int = 1
    /**
     * Holds the numbers of photos not yet finished; number k corresponds to photosUris[k - 1].
     */
    private lateinit var photosCountList: ArrayList<Int>
    private lateinit var photosUris: List<String>

    private val ivUploadPhoto: ImageView
    private val flHoverProgress: FrameLayout
    private val tvUploadingProg: TextView
    private val pbUploading: ProgressBar
    private val tvHide: TextView

    private var currentPhotoDisplayedUri: String = ""
    /**
     * Lowest remaining photo number, or null once every photo has finished.
     */
    private var firstPhotoInLine: Int? = 1

    /**
     * Set by hide() and cleared by setPhotosUrisList. While true, updates and finished image loads
     * leave the view hidden.
     */
    private var calledHide = false

    private lateinit var mainActivity: MainActivity

    private fun initData() {
        currentPhotoDisplayedUri = ""
        firstPhotoInLine = 1
        photoIndx = 1
        photoProg = 0
    }

    private fun setPhotosCount(photosCount: Int) {
        photosCountList = ArrayList()
        // With zero photos the range 1..0 is empty, so the list starts empty.
        for (i in 1..photosCount) {
            photosCountList.add(i)
        }
    }

    private fun setUploadPhoto(photoUri: String?) {
        // Loads only when isAvailable returns a value for the context, and a null URI falls back
        // to the completed drawable. Center-crop runs before the corners are rounded by 12 pixels.
        isAvailable(context)?.let {
            Glide.with(it)
                .asDrawable()
                .load(photoUri ?: R.drawable.uploadphoto_prog_completed)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_photo_placeholder)
                .transform(CenterCrop(), RoundedCorners(12))
                .listener(object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide pass the failure on to the target as usual.
                        return false
                    }

                    override fun onResourceReady(
                        drawable: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A load that completes after hide() must not show the view again.
                        if (!calledHide) {
                            root.visibility = View.VISIBLE
                        }
                        return false
                    }

                })
                .into(ivUploadPhoto)

        }


    }

    private fun setUploadProgress(photoIndx: Int, photoProg: Int) {
        // show progress view
        root.visibility = View.VISIBLE

        // uploadPhotoProgress text
        val tvUploadingProg = root.findViewById<TextView>(R.id.tvUploadingProg)

        // The label text is set in a post to the label. Reaching the last number, for example 3/3,
        // schedules hide() after 2500 ms.
        tvUploadingProg.post {
            tvUploadingProg.text = "Uploading $photoIndx/${photosUris.size}"
            if (photoIndx == photosUris.size) {   // last photo

                Handler(Looper.getMainLooper()).postDelayed({ hide() }, 1500 + 1000)
            }
        }

        // The bar's max is the photo count, so on photo 2 of 4 it is half full.
        pbUploading.progress = photoIndx

        // The overlay margin is the percentage times 0.64: 50 gives 32 and 100 gives 64.
        setMargins(flHoverProgress, null, null, null, (photoProg * 0.64).toInt())
    }

    fun hide() {
        calledHide = true
        root.visibility = View.GONE
    }

    /**
     * Starts a new batch and resets the counters and the hide flag. The view must sit in a
     * MainActivity, since this cast throws otherwise.
     */
    fun setPhotosUrisList(photosUris: List<String>) {
        calledHide = false
        mainActivity = context as MainActivity

        initData()
        pbUploading.max = photosUris.size
        this.photosUris = photosUris
        setPhotosCount(photosCount = photosUris.size)
    }

    @Synchronized
    @Throws(IOException::class)
    fun updateUploadProgress(photoIndx: Int, photoProg: Int) {
        // State changes run inside runOnUiThread, so they happen on the main thread. The lock
        // covers only scheduling the block.
        mainActivity.runOnUiThread {
            this.photoIndx = photoIndx
            this.photoProg = photoProg

            // A finished upload removes the lowest remaining number, whatever photoIndx says. For
            // example, [1, 2, 3] becomes [2, 3]. Once empty, the view hides after 2500 ms.
            if (photoProg == 100) {
                val photo = photosCountList.minOrNull()
                photosCountList.remove(element = photo)
                if (photosCountList.isEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { hide() },
                        1500 + 1000
                    )
                }
            }

            // the lowest photo number still in the list is the one displayed
            firstPhotoInLine = photosCountList.minOrNull()

            // For firstPhotoInLine 2 the URI is photosUris[1]; with the list empty, nothing is
            // shown.
            firstPhotoInLine?.let {
                currentPhotoDisplayedUri = photosUris[it - 1]

                if (!calledHide) {
                    setUploadPhoto(photoUri = currentPhotoDisplayedUri)
                    setUploadProgress(it, this.photoProg)
                }
            }
        }
    }

    init {
        root =
            LayoutInflater.from(context).inflate(R.layout.uploadphoto_progress_view, this, true)
        ivUploadPhoto = root.findViewById(R.id.ivUploadPhoto)
        flHoverProgress = root.findViewById(R.id.flHoverProgress)
        tvUploadingProg = root.findViewById(R.id.tvUploadingProg)
        pbUploading = root.findViewById(R.id.pbUploading)
        tvHide = root.findViewById(R.id.tvHide)

        // Hides without setting calledHide, so the next update shows the view again.
        tvHide.setOnClickListener {
            root.visibility = View.GONE
        }
    }
}
