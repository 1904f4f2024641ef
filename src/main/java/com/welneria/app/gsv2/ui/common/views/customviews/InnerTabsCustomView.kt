/*
 * Builds a row of equal-width text tabs from the android:entries array read in init. A tap only
 * reports the tab's position through the listener. The highlight changes only when setTabSelected
 * is called, which init does for position 0.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs, one per label of android:entries. A tap reports the tab's position to the
 * listener; the host marks the selected tab with setTabSelected.
 */
class InnerTabsCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnInnerTabsCustomViewListener {
        fun tabClicked(pos: Int)
    }

    private var listener: OnInnerTabsCustomViewListener? = null

    init {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        // Without entries the array is null, so the view gets no tabs.
        val titles = array.getTextArray(0).orEmpty()
        array.recycle()
        // 12 dp in pixels, for example 24 px at density 2.
        val padding = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { pos, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setPadding(0, padding, 0, padding)
                // Tapping does not select the tab; the host decides and calls setTabSelected.
                setOnClickListener { listener?.tabClicked(pos) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setTabSelected(0)
    }

    fun setListener(listener: OnInnerTabsCustomViewListener) {
        this.listener = listener
    }

    /**
     * A position outside 0 until childCount leaves every tab unselected.
     */
    fun setTabSelected(pos: Int) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == pos
            tab.setTypeface(null, if (i == pos) Typeface.BOLD else Typeface.NORMAL)
            tab.setBackgroundColor(if (i == pos) Color.parseColor("#DDE7F5") else Color.TRANSPARENT)
        }
    }
}
