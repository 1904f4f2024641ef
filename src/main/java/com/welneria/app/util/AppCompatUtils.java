/*
 * Static helpers that parse HTML into styled text on every API level and resolve colors and
 * drawables through `AppManager.instance`. They depend on that application instance already being
 * set.
 */
package com.welneria.app.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.welneria.app.AppManager;

public class AppCompatUtils {

    public static Spanned fromHtml(String htmlText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above need an explicit mode flag, and legacy mode keeps the paragraph
            // spacing that the older one-argument call produces.
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else
            return Html.fromHtml(htmlText);
    }

    /**
     * @return string without html
     */
    public static String htmlToString(String htmlText) {
        // Double newlines become spaces before single ones are dropped, so "a\n\nb\nc" becomes "a
        // bc". Swapping the two replacements would delete paragraph breaks without leaving any
        // space.
        return fromHtml(htmlText).toString().replaceAll("\n\n", " ").replaceAll("\n", "");
    }

    public static int getColor(int color) {
        return ContextCompat.getColor(AppManager.instance, color);
    }

    public static Drawable getDrawable(int drawable) {
        return ContextCompat.getDrawable(AppManager.instance, drawable);
    }
}
