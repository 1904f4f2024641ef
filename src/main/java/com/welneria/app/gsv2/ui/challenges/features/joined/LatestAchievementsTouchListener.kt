package com.welneria.app.gsv2.ui.challenges.features.joined

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LatestAchievementsTouchListener(private val holder: JoinedChallengesAdapter.CompletedChallengeLatestAchievViewHolder) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.action
        // Only ACTION_DOWN needs handling: the parent keeps the disallow flag until the gesture
        // ends.
        when (action) {
            MotionEvent.ACTION_DOWN ->
                // Keep the parent of the inner list from intercepting the touch.
                holder.rvLatestAchievements.parent?.requestDisallowInterceptTouchEvent(true)
        }

        // Never intercept; the RecyclerView handles the touch itself.
        return false
    }

    /**
     * Nothing to do here, since this listener never takes interception.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
}
