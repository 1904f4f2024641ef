/*
 * Small static helpers for views: batch visibility changes, loading the rocket animation, bolding
 * a leading span of text, reading the system font scale, and building image-loader display
 * options. None of them keeps state between calls.
 */
package com.welneria.app.util;

import timber.log.Timber;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.welneria.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UiUtils {


    /**
     * Null entries are skipped, so callers can pass views that may not exist.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
    
    public static Animation getRocketAnimation(Context context){
        return AnimationUtils.loadAnimation(context, R.anim.rocket);
    }

    /**
     * Colours characters 0 to length black and makes them bold. length must not exceed the text
     * length or setSpan throws. Example: "Total: 5" with length 6 styles "Total:".
     */
    public static void setTextBold(TextView textView, String text, int length){
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#000000")), 0, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0,
                length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Returns the system font scale, for example 1.3 when text is set 30% larger. Returns 1 when
     * the context is null or the setting is absent.
     */
    public static float getTextScaleFactor(Context context) {
    	if (context == null) {
    		return 1f;
    	}
        try {
            return android.provider.Settings.System.getFloat(context.getContentResolver(),
                    Settings.System.FONT_SCALE);
        } catch (Settings.SettingNotFoundException e) {
        	Timber.e(e);
        }
        return 1f;
    }

    /**
     * Creates new options on each call: honours EXIF orientation, caches in memory and on disk,
     * and decodes as RGB_565, which has 2 bytes per pixel and no alpha.
     */
    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder()
                .considerExifParams(true).cacheInMemory(true)
                .cacheOnDisk(true).
                bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
