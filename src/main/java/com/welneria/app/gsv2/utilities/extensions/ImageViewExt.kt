/*
 * Extension functions that load images with Glide, either into an ImageView or as a Bitmap handed
 * to a callback. The public loaders each build a Glide request from the application context and
 * pass it through applyLoading, which adds cache, placeholder, size, transformation and listener
 * settings. The request is then attached to a target. loadCircularImage skips applyLoading: it
 * crops the result to a circle itself, with an optional drawn border from createBitmapWithBorder.
 * The memberId/imageId overload turns its ids into a URL and passes it to the URL overload.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.isAvailable
import view.util.UiUtils2

/**
 * Returns the builder with its options applied but not yet attached to a target, so onLoadStart
 * runs synchronously before the caller's into() starts the load.
 */
@SuppressLint("CheckResult")
private fun <T> applyLoading(
    builder: RequestBuilder<T>,
    placeholder: Int? = null,
    errorPlaceholder: Int? = null,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    onLoadStart: () -> Unit,
    onLoaded: () -> Unit,
    onError: ((Exception?) -> Unit)? = null,
    transformations: List<Transformation<Bitmap>> = emptyList(),
    overrideSize: Pair<Int, Int>? = null,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    url: String? = null
): RequestBuilder<T> {
    // The also block configures the options object fully before apply receives it.
    return builder.apply(RequestOptions.diskCacheStrategyOf(cacheStrategy).also {
        if (dontAnimate)
            it.dontAnimate()
        if (circleCrop)
            it.circleCrop()

        placeholder?.let { p -> it.placeholder(p) }
        errorPlaceholder?.let { p -> it.error(p) }
        overrideSize?.let { size ->
            it.override(size.first, size.second)
            it.downsample(DownsampleStrategy.AT_MOST)
        }
        // The listener is registered on the builder, not on the options, so it holds whichever
        // options are applied.
        builder.listener(object : RequestListener<T> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<T>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false from either callback lets Glide carry on with its normal
                // handling, such as showing the error drawable or setting the resource on the
                // target.
                onError?.invoke(e)
                return false
            }

            override fun onResourceReady(
                resource: T,
                model: Any?,
                target: Target<T>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded.invoke()
                return false
            }

        })
        // The transformation list is built only when the caller passes at least one. dontAnimate
        // is tested before circleCrop, so with both set only CenterInside is put in front. For
        // example, dontAnimate=true, circleCrop=true and [X] give [CenterInside, X].
        transformations.takeIf { it.isNotEmpty() }?.let { list ->
            when {
                dontAnimate -> listOf<Transformation<Bitmap>>(CenterInside()) + list
                circleCrop -> listOf<Transformation<Bitmap>>(CircleCrop()) + list
                else -> list
            }.toTypedArray()
                .let { ts ->
                    it.transform(*ts)
                }
        }

        onLoadStart.invoke()
    })
}

fun <T> ImageView.loadCircularImage(
    model: T,
    borderSize: Float = 0f,
    borderColor: Int = Color.WHITE,
    placeholder: Int = R.drawable.ic_header_avatar_placeholder
) {
    // Runs only when isAvailable returns a non-null context. Its application context ties the
    // request to the app rather than to this view's screen.
    context?.isAvailable()?.let {
        val builder = Glide.with(it.applicationContext)
            .asBitmap()
            .load(model)
            .override(600, 400)
            .error(placeholder)
            .apply(RequestOptions.centerCropTransform())

        // A custom BitmapImageViewTarget replaces the default resource setting so the bitmap can
        // be wrapped as a circular drawable.
        builder.into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                // Availability is checked again because the bitmap can arrive after the view's
                // context is gone. A null resource sets a null drawable, which clears the image.
                this@loadCircularImage.context?.isAvailable()?.let {
                    val drawable = resource?.let { bitmap ->
                        RoundedBitmapDrawableFactory.create(
                            it.resources,
                            if (borderSize > 0f) createBitmapWithBorder(
                                bitmap,
                                borderSize,
                                borderColor
                            ) else bitmap
                        ).apply {
                            isCircular = true
                        }
                    }
                    // Set the drawable on the ImageView
                    this@loadCircularImage.setImageDrawable(drawable)
                }
            }
        })
    }
}
// Function to create a bitmap with a border around an existing bitmap
private fun createBitmapWithBorder(
    originalBitmap: Bitmap,
    borderWidth: Float,
    borderColor: Int
): Bitmap {
    // Extra width and height needed to fit the border on both sides of the image.
    // The circle radius is the smaller half-dimension of the original bitmap.
    val radius = (borderWidth * 2).toInt()
    // Integer division truncates odd sizes. For example, a 101-pixel width gives centerX 50.
    val centerX = originalBitmap.width / 2
    val centerY = originalBitmap.height / 2
    val pureRadius: Float = minOf(centerX, centerY).toFloat()

    // Create a new bitmap with the size plus the border width
    val borderedBitmap =
        Bitmap.createBitmap(
            originalBitmap.width + radius,
            originalBitmap.height + radius,
            Bitmap.Config.ARGB_8888
        )
    // The original is drawn offset by borderWidth, so the circle centre moves by the same amount.
    // For example, a 100x80 bitmap with border 4.5 gives a 109x89 bitmap, a circle at (54.5, 44.5)
    // and radius 40.
    val centerXWithBorder = centerX + borderWidth
    val centerYWithBorder = centerY + borderWidth
    val paint = Paint()

    // Create a canvas to draw on the new bitmap
    val canvas = Canvas(borderedBitmap)

    // Clear the canvas to a transparent background
    canvas.drawARGB(0, 0, 0, 0)

    // Enable anti-aliasing for better quality
    paint.isAntiAlias = true

    // Set fill mode
    paint.style = Paint.Style.FILL

    // Draw a circle with the desired radius and the center of the new bitmap
    canvas.drawCircle(
        centerXWithBorder,
        centerYWithBorder,
        pureRadius,
        paint
    )

    // Set the mode to display the bitmap only in the overlapping area (source in)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // SRC_IN keeps only the bitmap pixels that fall inside the filled circle. The ARGB_8888 config
    // keeps the area outside the circle transparent.
    canvas.drawBitmap(originalBitmap, borderWidth, borderWidth, paint)

    // Reset the Xfermode for border drawing
    paint.xfermode = null

    // Set stroke mode
    paint.style = Paint.Style.STROKE

    // Set border color
    paint.color = borderColor

    // Set stroke width
    paint.strokeWidth = borderWidth

    // Draw the circular border on top of the original image
    canvas.drawCircle(
        centerXWithBorder,
        centerYWithBorder,
        pureRadius,
        paint
    )

    // The stroke is centred on the circle outline, so half its width overlaps the image edge and
    // half lies outside it.
    return borderedBitmap
}

/**
 * JvmOverloads generates Java overloads for the trailing defaults.
 */
@JvmOverloads
fun Context.loadBitmap(
    url: String?,
    placeholder: Int? = null,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    overrideSize: Pair<Int, Int>? = null,
    onLoadStart: () -> Unit = {},
    onError: ((Exception?) -> Unit)? = null,
    transformations: List<Transformation<Bitmap>> = listOf(),
    errorPlaceholder: Int? = null,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    onBitmapReady: (Bitmap) -> Unit,
) {

    // Uses applicationContext directly, with no availability check, unlike the ImageView loaders.
    val constRequest = Glide.with(applicationContext)
        .asBitmap()
        .load(url)
    // onLoaded is left empty, so onBitmapReady is the only success signal for this function.
    applyLoading<Bitmap>(
        builder = constRequest,
        placeholder = placeholder,
        circleCrop = circleCrop,
        dontAnimate = dontAnimate,
        errorPlaceholder = errorPlaceholder,
        transformations = transformations,
        onLoadStart = onLoadStart,
        onLoaded = {},
        overrideSize = overrideSize,
        cacheStrategy = cacheStrategy,
        onError = onError,
        url = url
    ).into(object : CustomTarget<Bitmap>() {
        // The no-argument CustomTarget requests the original size unless overrideSize sets one.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onBitmapReady.invoke(resource)
        }

        // The target keeps no reference to the bitmap, so there is nothing to release when the
        // load is cleared.
        override fun onLoadCleared(placeholder: Drawable?) {

        }

    })

}

/**
 * With centerCrop set, CenterCrop goes to the front of the list, and applyLoading may add another
 * step before it. For example, centerCrop=true and dontAnimate=true with no other transformations
 * give [CenterInside, CenterCrop].
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    placeholder: Int? = null,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    overrideSize: Pair<Int, Int>? = null,
    onLoadStart: () -> Unit = {},
    onLoaded: () -> Unit = {},
    onError: ((Exception?) -> Unit)? = null,
    transformations: List<Transformation<Bitmap>> = listOf(),
    errorPlaceholder: Int? = null,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    centerCrop: Boolean = false
) {

    // If the context is unavailable, the call does nothing, with no callbacks and no placeholder.
    this.context?.isAvailable()?.let {
        val constRequest = Glide.with(it.applicationContext)
            .asDrawable()
            .load(url)

        // into(this) uses Glide's standard ImageView target, so Glide sets the placeholder, the
        // result and the error drawable on this view.
        applyLoading<Drawable>(
            builder = constRequest,
            placeholder = placeholder,
            circleCrop = circleCrop,
            dontAnimate = dontAnimate,
            errorPlaceholder = errorPlaceholder,
            transformations = if (centerCrop) listOf<Transformation<Bitmap>>(CenterCrop()) + transformations else transformations,
            onLoadStart = onLoadStart,
            onLoaded = onLoaded,
            overrideSize = overrideSize,
            cacheStrategy = cacheStrategy,
            onError = onError,
            url = url
        ).into(this)
    }
}

/**
 * Same flow as the URL overload, but the model is a drawable resource id.
 */
@JvmOverloads
fun ImageView.loadImage(
    resId: Int,
    placeholder: Int? = null,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    onLoadStart: () -> Unit = {},
    onLoaded: () -> Unit = {},
    overrideSize: Pair<Int, Int>? = null,
    onError: ((Exception?) -> Unit)? = null,
    transformations: List<Transformation<Bitmap>> = listOf(),
    errorPlaceholder: Int? = null,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    centerCrop: Boolean = false
) {

    // As with the URL overload, nothing is loaded when isAvailable yields null.
    this.context?.isAvailable()?.let {
        val constRequest = Glide.with(it.applicationContext)

        applyLoading(
            builder = constRequest.asDrawable().load(resId),
            placeholder = placeholder,
            circleCrop = circleCrop,
            dontAnimate = dontAnimate,
            errorPlaceholder = errorPlaceholder,
            transformations = if (centerCrop) listOf<Transformation<Bitmap>>(CenterCrop()) + transformations else transformations,
            onLoadStart = onLoadStart,
            onLoaded = onLoaded,
            overrideSize = overrideSize,
            cacheStrategy = cacheStrategy,
            onError = onError,
            url = "Res: $resId"
        )
            .into(this)
    }
}

/**
 * Not annotated with JvmOverloads, so Java callers must pass every argument. dontAnimate defaults
 * to true here, so any non-empty transformation list gets CenterInside in front of it.
 */
fun ImageView.loadImage(
    memberId: String,
    imageId: String,
    photoSize: Int = 800,
    transformations: List<Transformation<Bitmap>> = listOf(),
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
    onError: ((Exception?) -> Unit)? = null,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = true
) {
    // The URL comes from UiUtils2.buildPhotoUrl. No placeholder is passed, so the URL overload's
    // null default applies.
    loadImage(
        url = UiUtils2.buildPhotoUrl(memberId, imageId, photoSize, false),
        circleCrop = circleCrop,
        dontAnimate = dontAnimate,
        onError = onError,
        transformations = transformations,
        cacheStrategy = cacheStrategy
    )
}
