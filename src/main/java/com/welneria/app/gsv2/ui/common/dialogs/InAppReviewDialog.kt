package com.welneria.app.gsv2.ui.common.dialogs

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.welneria.app.AppManager
import com.welneria.app.R

/**
 * Stand-in for the store's in-app review flow, which is not available here: asks the user to rate
 * the app and, if they agree, opens its store page.
 */
class InAppReviewDialog {
    init {
        AppManager.getInstance().currentActivity?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.in_app_review_title)
                .setMessage(R.string.in_app_review_text)
                .setPositiveButton(R.string.in_app_review_rate) { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
                .setNegativeButton(R.string.in_app_review_later, null)
                .show()
        }
    }
}
