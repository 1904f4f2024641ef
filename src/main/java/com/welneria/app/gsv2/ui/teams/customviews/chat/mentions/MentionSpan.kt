/*
 * A foreground color span that keeps the mentioned teammate and draws its text in bold. Its shown
 * text is the teammate's name, or empty when the name is null, and ChatEditText compares it with
 * the span's text to detect edits.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

import com.welneria.data.features.teams.models.TeammateResponse

internal class MentionSpan(val teammateToMention: TeammateResponse, color: Int): ForegroundColorSpan(color){

    val stringToShowAsMention get() = teammateToMention.name?:""

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

}
