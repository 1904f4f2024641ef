package com.welneria.app.gsv2.ui.onboarding.views.tooltip

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.welneria.app.R

/**
 * A popup shown under its anchor view (above it when there is no room below) with the text of one
 * onboarding step. Touches outside it reach the screen behind. A tap on the tooltip reports the
 * click once allowDismissAfterMillis has passed; a persistent tooltip stays up after that tap and
 * leaves only when the screen dismisses it.
 */
class SimpleTooltip(
    private val anchorView: View,
    title: CharSequence?,
    text: CharSequence,
    private val allowDismissAfterMillis: Long,
    private val persistent: Boolean,
    private val onClick: () -> Unit,
) {

    interface OnDismissAnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    private val contentView: View =
        LayoutInflater.from(anchorView.context).inflate(R.layout.view_on_boarding_tooltip, null)
    private val popup = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false
    )
    private var shownAt = 0L

    val isShowing: Boolean
        get() = popup.isShowing

    init {
        contentView.findViewById<TextView>(R.id.titleTextView).apply {
            this.text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        contentView.findViewById<TextView>(R.id.contentTextView).text = text
        contentView.setOnClickListener {
            if (isAllowedToDismiss()) {
                if (!persistent) popup.dismiss()
                onClick()
            }
        }
    }

    fun show(): SimpleTooltip {
        shownAt = SystemClock.elapsedRealtime()
        popup.showAsDropDown(anchorView)
        return this
    }

    /**
     * False while the tooltip is inside its dismiss delay; taps on it are ignored until then.
     */
    fun isAllowedToDismiss(): Boolean =
        SystemClock.elapsedRealtime() - shownAt >= allowDismissAfterMillis

    /**
     * Fades the tooltip out; the listener hears the start and the end of the fade.
     */
    fun dismiss(listener: OnDismissAnimationListener?) {
        if (!popup.isShowing) {
            listener?.onAnimationEnd()
            return
        }
        listener?.onAnimationStart()
        contentView.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
            popup.dismiss()
            listener?.onAnimationEnd()
        }.start()
    }

    fun dismiss(onEnd: () -> Unit) {
        dismiss(object : OnDismissAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() = onEnd()
        })
    }

    companion object {
        private const val FADE_MILLIS = 200L
    }
}
