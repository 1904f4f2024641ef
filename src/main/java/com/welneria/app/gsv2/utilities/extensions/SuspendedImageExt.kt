/*
 * Maps a suspended image's reason text to localized dialog strings: getContent picks the body and
 * getTitle the heading, from the same five reason keys, so a new reason must be added to both.
 */
package com.welneria.app.gsv2.utilities.extensions

import android.content.Context
import com.welneria.app.R
import com.welneria.domain.features.challenges.models.SuspendedImage
import java.util.Locale

fun SuspendedImage.getContent(context: Context): String {
    // Matching is case-insensitive because the reason is lowercased first; e.g. "Off Topic"
    // selects the off-topic content string.
    return when (reasonText.lowercase(Locale.getDefault())) {
        "similar image" -> context.getString(R.string.info_dialog_suspended_similar_content)
        "previous winning photo" -> context.getString(R.string.info_dialog_suspended_winning_content)
        "off topic" -> context.getString(R.string.info_dialog_suspended_off_topic_content)
        "copyrights" -> context.getString(R.string.info_dialog_suspended_copyright_content)
        "adult content" -> context.getString(R.string.info_dialog_suspended_adult_content)
        else -> ""
    }
}

/**
 * An unrecognised reason returns an empty string rather than failing, in both functions.
 */
fun SuspendedImage.getTitle(context: Context): String {
    return when (reasonText.lowercase(Locale.getDefault())) {
        "similar image" -> context.getString(R.string.info_dialog_suspended_similar_title)
        "previous winning photo" -> context.getString(R.string.info_dialog_suspended_winning_title)
        "off topic" -> context.getString(R.string.info_dialog_suspended_off_topic_title)
        "copyrights" -> context.getString(R.string.info_dialog_suspended_copyright_title)
        "adult content" -> context.getString(R.string.info_dialog_suspended_adult_title)
        else -> ""
    }
}
