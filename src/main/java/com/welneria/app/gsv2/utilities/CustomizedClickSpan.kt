package com.welneria.app.gsv2.utilities

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A clickable part of a text, drawn the way [drawState] sets the paint. */
class CustomizedClickSpan(
    private val onClick: () -> Unit,
    private val drawState: (TextPaint) -> Unit = {}
) : ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        drawState(ds)
    }
}
