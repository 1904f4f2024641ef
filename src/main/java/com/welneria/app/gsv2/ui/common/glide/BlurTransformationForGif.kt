/*
 * Blurs a bitmap frame in two passes. transform copies the pixels into an int array, and blur
 * averages them along each row. That output is fed back into blur with width and height swapped
 * and the strides exchanged, so the same loop runs down each column. The result has the source's
 * size and comes from Glide's bitmap pool.
 */
package com.welneria.app.gsv2.ui.common.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.ceil

/**
 * Blurs each frame of an animated image (Glide applies a bitmap transformation to every GIF
 * frame): a box blur of [radius] dp, run across the rows and then down the columns.
 */
class BlurTransformationForGif(context: Context, private val radius: Float) : BitmapTransformation() {

    /**
     * Converted once from dp to whole pixels, rounding up and never below 1: radius 2.5 at density
     * 3 gives ceil(7.5) = 8 px, and radius 0 gives 1.
     */
    private val radiusPx = ceil(radius * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val rows = blur(pixels, width, height, 1, width)
        // Columns: length is the height, consecutive pixels are a full row (width) apart, and each
        // column starts 1 further on.
        val both = blur(rows, height, width, width, 1)
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(both, 0, width, 0, 0, width, height)
        return result
    }

    /** Averages each pixel with its [radiusPx] neighbours along one direction ([step] apart). */
    private fun blur(src: IntArray, length: Int, lines: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the edges, so it holds fewer pixels there: with
                // radiusPx 8, pixel 0 averages 9 pixels and a middle pixel averages 17.
                for (k in (i - radiusPx).coerceAtLeast(0)..(i + radiusPx).coerceAtMost(length - 1)) {
                    val c = src[base + k * step]
                    // ushr keeps alpha unsigned. Each channel is summed separately and divided by
                    // n below, truncating toward zero.
                    a += c ushr 24; r += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF; n++
                }
                out[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        return out
    }

    /**
     * Keyed by radiusPx rather than the dp radius, matching equals and hashCode, so two instances
     * that round to the same pixel radius share cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformationForGif($radiusPx)".toByteArray(Charset.forName("UTF-8")))
    }

    override fun equals(other: Any?) = other is BlurTransformationForGif && other.radiusPx == radiusPx

    override fun hashCode() = "BlurTransformationForGif".hashCode() + radiusPx
}
