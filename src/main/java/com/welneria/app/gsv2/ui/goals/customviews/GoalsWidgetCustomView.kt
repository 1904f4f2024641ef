/*
 * Inflates the widget layout into itself, keeps the caption and completed-goal alert views, and
 * forwards taps on the outer frame to listener; while listener is null a tap does nothing.
 * setClaimCaption maps each of the four statuses to its string. displayCompletedAlert fills and
 * shows the alert, then posts hideAlert with a delay, removing any hide still pending first. The
 * alert therefore stays up for the full delay after the latest call.
 */
package com.welneria.app.gsv2.ui.goals.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import com.welneria.app.gsv2.ui.goals.models.remote.StatusResponse
import com.welneria.app.gsv2.utilities.extensions.loadImage

/**
 * The goals button of the challenges header: a caption telling where the daily goals stand, and
 * for a few seconds the goal just completed. A tap opens the goals.
 */
class GoalsWidgetCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnGoalsWidgetCustomViewListener {
        fun onWidgetClicked()
    }

    var listener: OnGoalsWidgetCustomViewListener? = null

    private val caption: TextView
    private val completedAlert: View
    private val completedCaption: TextView
    private val completedImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_goals_widget, this, true)
        caption = findViewById(R.id.tvGoalsWidgetCaption)
        completedAlert = findViewById(R.id.layoutGoalCompleted)
        completedCaption = findViewById(R.id.tvGoalCompletedCaption)
        completedImage = findViewById(R.id.ivGoalCompleted)
        findViewById<FrameLayout>(R.id.flGoalWidget).setOnClickListener { listener?.onWidgetClicked() }
    }

    /**
     * The when is used as an expression with no else, so it must cover every StatusResponse value;
     * a new value would need its own caption here before this compiles.
     */
    fun setClaimCaption(status: StatusResponse) {
        caption.setText(
            when (status) {
                StatusResponse.IN_PROGRESS -> R.string.goals_widget_in_progress
                StatusResponse.CLAIM -> R.string.goals_widget_claim
                StatusResponse.COMPLETED -> R.string.goals_widget_completed
                StatusResponse.NO_GOALS -> R.string.goals_widget_no_goals
            }
        )
    }

    /**
     * Shows the completed goal over the widget for ALERT_MILLIS.
     */
    fun displayCompletedAlert(notification: GoalsWidgetResponse.Notification) {
        completedCaption.text = notification.caption
        completedImage.loadImage(notification.imageUrl)
        completedAlert.visibility = View.VISIBLE
        // Removing the pending hide first restarts the timer: an alert at 0 ms and another at 2000
        // ms hide together at 5000 ms, not at 3000 ms.
        removeCallbacks(hideAlert)
        postDelayed(hideAlert, ALERT_MILLIS)
    }

    /**
     * One Runnable is kept in a field because removeCallbacks only matches the same instance that
     * was posted.
     */
    private val hideAlert = Runnable { completedAlert.visibility = View.GONE }

    companion object {
        private const val ALERT_MILLIS = 3000L
    }
}
