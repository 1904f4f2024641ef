package com.welneria.app.gsv2.ui.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Keeps the image only where [mask], stretched over it, is opaque; elsewhere the result is
 * transparent. Without a mask the image is left as it is.
 */
class PhotoMaskTransformation(private val mask: Drawable?) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val mask = mask ?: return toTransform
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)

        Canvas(result).apply {
            drawBitmap(toTransform, 0f, 0f, null)
            // The mask is drawn in a layer that keeps the image only under its opaque pixels.
            val layer = saveLayer(0f, 0f, width.toFloat(), height.toFloat(),
                Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            // The drawable is shared, so its bounds are restored after drawing.
            val bounds = mask.copyBounds()
            mask.setBounds(0, 0, width, height)
            mask.draw(this)
            mask.bounds = bounds
            restoreToCount(layer)
            setBitmap(null)
        }
        return result
    }

    /** Masks loaded from the same resource share their constant state. */
    private val maskKey: Any? get() = mask?.constantState ?: mask

    override fun equals(other: Any?): Boolean = other is PhotoMaskTransformation && other.maskKey == maskKey

    override fun hashCode(): Int = ID.hashCode() + (maskKey?.hashCode() ?: 0)

    override fun toString(): String = "PhotoMaskTransformation(mask=$mask)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update((maskKey?.hashCode() ?: 0).toString().toByteArray(Charset.forName("UTF-8")))
    }

    private companion object {
        const val ID = "com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation"
        val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
