package com.welneria.app.gsv2.ui.common.validator

/**
 * A mention in a chat message: "@" and the username characters after it, at the text's start or
 * after a whitespace (which the match then holds).
 */
class ChatMentionValidator : RegexValidator("(?:^|\\s)@[a-zA-Z0-9\\._\\-]{0,100}")
