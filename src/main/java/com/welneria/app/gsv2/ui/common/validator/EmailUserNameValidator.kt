package com.welneria.app.gsv2.ui.common.validator

import android.util.Patterns

/** Either an email address or a username, as sign-in accepts both. */
class EmailUserNameValidator : RegexValidator("(${Patterns.EMAIL_ADDRESS.pattern()})|($USERNAME)")
