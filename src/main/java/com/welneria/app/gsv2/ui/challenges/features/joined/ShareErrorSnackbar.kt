package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.R

/**
 * Shows the share error's message (or an empty text) in a short snackbar.
 */
fun JoinedChallengesFragment.showShareError(e: Throwable) {
    // Call only while the fragment has a view; view!! throws otherwise. A null message shows empty
    // text.
    Snackbar.make(view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout), e.message ?: "", Snackbar.LENGTH_SHORT).show()
}
