/*
 * A callback through which ChatEditText passes on the mention token under the cursor while the
 * user types.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

internal interface MentionQueryTokenListener {
    fun onMentionQueryReceived(queryToken: MentionToken)
}
