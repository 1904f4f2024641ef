package com.welneria.app.gsv2.ui.common.validator

import android.util.Patterns

/** An email address, as the platform's Patterns.EMAIL_ADDRESS accepts it. */
class EmailValidator : RegexValidator(Patterns.EMAIL_ADDRESS.pattern())
