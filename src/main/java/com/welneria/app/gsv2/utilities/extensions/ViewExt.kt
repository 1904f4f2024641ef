/*
 * View and Activity helpers for debounced clicks, screen bounds, guarded snackbars, padding,
 * clipping, measuring, lifecycle-bound delays and visibility. The edge properties derive from
 * locationOnScreen with negative coordinates clamped to zero.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each tap disables clicking for debounceTime, then runs onClick; with the default 2000 ms, repeat
 * taps within two seconds are dropped.
 */
fun View.onClickWithDebounce(debounceTime: Long = 2000L, onClick: (View?) -> Unit) {
    setOnClickListener {
        disableClickTemporarily(debounceTime)
        onClick(this)
    }
}

private fun View.disableClickTemporarily(duration: Long) {
    isClickable = false
    postDelayed({
        isClickable = true
    }, duration)
}

val View.locationOnScreen: IntArray
    get() {
        val location = intArrayOf(0, 0)
        getLocationOnScreen(location)
        return location
    }

val View.screenWidth get() = context?.resources?.displayMetrics?.widthPixels ?: 0
val View.screenHeight get() = context?.resources?.displayMetrics?.heightPixels ?: 0

// Negative coordinates fall back to 0
val View.leftLocationOnScreen get() = locationOnScreen[X_INDEX].takeIf { it >= 0 } ?: 0
val View.topLocationOnScreen get() = locationOnScreen[Y_INDEX].takeIf { it >= 0 } ?: 0
/**
 * Uses the clamped left, so a view starting at x -30 with width 100 reports right 100.
 */
val View.rightLocationOnScreen: Int
    get() = leftLocationOnScreen + width

val View.bottomLocationOnScreen: Int
    get() = topLocationOnScreen + height

/**
 * Skipped for a destroyed activity; the default -1 is Snackbar.LENGTH_SHORT.
 */
fun Activity.showSnackbar(contentRes: Int, length: Int = -1) {
    if (isDestroyed) {
        return
    }
    Snackbar.make(findViewById<View>(android.R.id.content), contentRes, length).show()
}

fun Activity.showSnackbar(content: String, length: Int = -1) {
    if (isDestroyed) {
        return
    }
    Snackbar.make(findViewById<View>(android.R.id.content), content, length).show()
}

// A negative value keeps the current padding on that side
fun View.padding(
    left: Int = -1,
    right: Int = -1,
    top: Int = -1,
    bottom: Int = -1
) {
    // setPadding takes left, top, right, bottom, which differs from this function's parameter
    // order.
    setPadding(
        if (left >= 0) left else paddingLeft,
        if (top >= 0) top else paddingTop,
        if (right >= 0) right else paddingRight,
        if (bottom >= 0) bottom else paddingBottom
    )
}

fun View.padding(padding: Int) {
    this.padding(padding, padding, padding, padding)
}

/**
 * Turns off clipping on this ViewGroup and every View ancestor, stopping once the parent is null
 * or not a View.
 */
fun View.disableClipOnParents() {
    if (parent == null) {
        return
    }
    if (this is ViewGroup) {
        clipChildren = false
        clipToPadding = false
    }
    if (parent is View) {
        (parent as View).disableClipOnParents()
    }
}

val View.isInVisibleArea: Boolean get() = getLocalVisibleRect(Rect())

/**
 * UNSPECIFIED lets the view report its natural size, ignoring any parent constraints.
 */
fun View.getMeasurements(): Pair<Int, Int> {
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return measuredWidth to measuredHeight
}

/**
 * Returns null when no lifecycle owner is attached; otherwise the delayed block is cancelled if
 * the lifecycle is destroyed first.
 */
fun View.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
) = findViewTreeLifecycleOwner()?.let {
    it.lifecycle.coroutineScope.launch(dispatcher) {
        delay(durationInMillis)
        block()
    }
}

/**
 * useInvisible only matters when hiding: INVISIBLE keeps layout space, GONE does not.
 */
fun View.visible(visible: Boolean, useInvisible: Boolean = false) {
    visibility = when {
        visible -> View.VISIBLE
        useInvisible -> View.INVISIBLE
        else -> View.GONE
    }
}

private const val X_INDEX = 0
private const val Y_INDEX = 1
