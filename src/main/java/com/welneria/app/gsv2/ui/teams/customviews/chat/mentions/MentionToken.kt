package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

import java.io.Serializable

data class MentionToken(val tokenString: String, val explicitChar: Char) : Serializable {

    // Without an explicit char the whole token is the keywords; otherwise the leading char is dropped
    val keywords: String
        get() = if (explicitChar.toInt() == 0) tokenString else tokenString.substring(1)
}
