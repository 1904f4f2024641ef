/*
 * Clips an image to a rounded rectangle for Glide. transform paints the source through a
 * BitmapShader onto a pooled bitmap of the same size. It fills only a path built from the
 * margin-inset rectangle and the per-corner radii that cornerRadii derives from cornerType.
 * equals, hashCode and updateDiskCacheKey all use radius, margin and cornerType, so Glide treats
 * transformations with the same three values as one in its memory and disk caches.
 */
package com.welneria.app.gsv2.ui.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Rounds the chosen corners of the image with [radius] pixels, [margin] pixels inside its edges.
 * Outside the rounded shape the result is transparent.
 */
class RoundedCornersTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : BitmapTransformation() {

    /**
     * The ordinals go into hashCode and the disk cache key, so reordering these entries changes
     * both.
     */
    enum class CornerType {
        ALL,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha must be enabled so the area outside the path stays transparent.
        result.setHasAlpha(true)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // CLAMP repeats the edge pixels if the path reaches past the image, which only a
            // negative margin would cause.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // For example, a 100×80 image with margin 4 gives the rectangle (4, 4) to (96, 76); the
        // 4-pixel strip outside it stays transparent.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        val path = Path().apply { addRoundRect(rect, cornerRadii(), Path.Direction.CW) }
        Canvas(result).apply {
            drawPath(path, paint)
            // Detaches the result so the canvas keeps no reference to it after it is returned.
            setBitmap(null)
        }
        return result
    }

    /** x and y radius of the top-left, top-right, bottom-right and bottom-left corners. */
    private fun cornerRadii(): FloatArray {
        val r = radius.toFloat()
        val (topLeft, topRight, bottomRight, bottomLeft) = when (cornerType) {
            CornerType.ALL -> listOf(r, r, r, r)
            CornerType.TOP -> listOf(r, r, 0f, 0f)
            CornerType.BOTTOM -> listOf(0f, 0f, r, r)
            CornerType.LEFT -> listOf(r, 0f, 0f, r)
            CornerType.RIGHT -> listOf(0f, r, r, 0f)
        }
        // Path.addRoundRect takes eight values, an x and a y radius for each corner clockwise from
        // top-left. TOP with radius 12 gives [12, 12, 12, 12, 0, 0, 0, 0].
        return floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation &&
            other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal * 10

    override fun toString(): String = "RoundedCornersTransformation(radius=$radius, margin=$margin, cornerType=$cornerType)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Twelve bytes, three 4-byte ints, appended after the class id bytes.
        messageDigest.update(ByteBuffer.allocate(12).putInt(radius).putInt(margin).putInt(cornerType.ordinal).array())
    }

    private companion object {
        const val ID = "com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation"
        val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
