package com.welneria.app.gsv2.utilities.extensions

import android.content.Context
import android.view.View

/** Width of the screen in pixels, from the context's display metrics. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun View.getScreenWidth(): Int = context?.getScreenWidth() ?: 0
