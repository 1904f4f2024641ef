/*
 * Finds the mention matches in a text using the pattern from ChatMentionValidator, and pulls out
 * the names written after '@'.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import com.welneria.app.gsv2.ui.common.validator.ChatMentionValidator

import java.util.regex.MatchResult

class ChatMentionsParser {

    private val validator = ChatMentionValidator()

    fun getMentions(text: CharSequence): Set<MatchResult> {
        val matcher = validator.pattern.matcher(text)
        // The set keeps the matches in the order they were found, since mutableSetOf is a
        // LinkedHashSet.
        return mutableSetOf<MatchResult>().apply {
            while (matcher.find()) {
                val result = matcher.toMatchResult()
                add(result)
            }
        }
    }

    fun getUsernamesToMention(text: CharSequence): List<String> = getMentions(text)
        .map { it.group()?.trim()?.run {
            if (this[0] == mentionChar) this.substring(1) else ""
        }?:"" }

    companion object {
        private const val mentionChar = '@'
    }


}
