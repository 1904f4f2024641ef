/*
 * Stateless helpers that convert dp to pixels, derive colors from an activity's content or from a
 * color int, build photo and thumbnail addresses, and turn absent JSON strings and missing list
 * indices into null. The functions are independent and share no state.
 */
package view.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.ColorInt
import org.json.JSONException
import org.json.JSONObject

object UiUtils2 {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by densityDpi over the 160 dpi baseline and keeps the fraction, so 10dp on a 480
        // dpi screen gives 30px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun systemDpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Reads the system's metrics rather than a context's, and toInt truncates, so 10dp at
        // density 2.75 gives 27.
        return (dp * displayMetrics.density).toInt()
    }

    // Scales the activity's rendered content down to one pixel and returns a dark, mostly opaque shade of that color.
    @JvmStatic
    fun getDimmedActivityColor(activity: Activity?): Int {
        // A null activity throws here; a view that has not been laid out has zero size, so nothing
        // is drawn and the color falls back to black.
        val rootView = activity!!.findViewById<View>(android.R.id.content)!!.rootView
        var activityBitmap: Bitmap? = null
        if (rootView.width > 0 && rootView.height > 0) {
            val b = Bitmap.createBitmap(
                rootView.width,
                rootView.height, Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            val bgDrawable = rootView.background
            if (bgDrawable != null) {
                bgDrawable.draw(c)
            } else {
                c.drawColor(Color.WHITE)
            }
            rootView.draw(c)
            if (b != null && b.width > 0 && b.height > 0) {
                try {
                    activityBitmap = Bitmap.createScaledBitmap(b, 1, 1, false)
                } catch (ex: OutOfMemoryError) {

                }
            }
        }
        val activityColor = if (activityBitmap != null) {
            activityBitmap.getPixel(0, 0)
        } else {
            Color.BLACK
        }
        val hsvColor = FloatArray(3)
        Color.colorToHSV(activityColor, hsvColor)
        // Keeps hue and saturation but fixes value at 0.3; alpha 242 of 255 makes the result about
        // 95% opaque.
        hsvColor[2] = 0.3f
        return Color.HSVToColor(242, hsvColor)
    }

    @JvmStatic
    fun buildPhotoUrl(memberId: String, photoId: String, dimension: Int, isTall: Boolean): String {
        // Only tall photos bound the second dimension: 400 gives 400x400 when tall and 400x0
        // otherwise.
        val maxDimension = if (isTall) {
            dimension
        } else {
            0
        }
        // The photo host comes from a setting, as the server's address does.
        return System.getProperty("photos.url", "https://photos.photo-app.example/") + "unsafe/" + dimension + 'x' + maxDimension + '/' + memberId + "/3_" + photoId + ".jpg"
    }

    @JvmStatic
    fun buildYoutubeThumbnailUrl(youtubeVideoId: String?): String? {
        // A null or empty id gives null instead of an address with a blank id.
        return if (TextUtils.isEmpty(youtubeVideoId)) {
            null
        } else String.format(
            "http://img.youtube.com/vi/%s/sddefault.jpg",
            youtubeVideoId
        )
    }

    // Perceived brightness check on the weighted RGB components.
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean {
        @ColorInt val hexColor =
            0x00ffffff and color
        val r =
            hexColor and 0xff0000 shr 16
        val g =
            hexColor and 0x00ff00 shr 8
        val b =
            hexColor and 0x0000ff
        // The weights sum to 1, so white gives 255 and counts as light, while black gives 0 and
        // counts as dark.
        return Math.sqrt(r * r * .241 + g * g * .691 + b * b * .068) > 130
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getStringOrNull(json: JSONObject, key: String): String? {
        // Missing keys and JSON nulls both map to null; any other value goes through getString.
        return if (!json.has(key) || json.isNull(key)) {
            null
        } else {
            json.getString(key)
        }
    }

    @JvmStatic
    fun <T> List<T>.indexOfOrNull(value: T): Int? {
        // The return inside the inline also lambda leaves the whole function, turning indexOf's -1
        // into null.
        return this.indexOf(value).also {
            if (it < 0) {
                return null
            }
        }
    }

    @JvmStatic
    fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
        // The same non-local return applies: no match yields null, and a match yields the first
        // matching index.
        return this.indexOfFirst { predicate(it) }.also {
            if (it < 0) {
                return null
            }
        }
    }
}
