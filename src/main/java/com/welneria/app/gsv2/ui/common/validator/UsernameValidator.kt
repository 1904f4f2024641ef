package com.welneria.app.gsv2.ui.common.validator

/** Letters, digits, dot, underscore and hyphen, 3 to 100 characters. */
class UsernameValidator : RegexValidator(USERNAME)

internal const val USERNAME = "[a-zA-Z0-9\\._\\-]{3,100}"
