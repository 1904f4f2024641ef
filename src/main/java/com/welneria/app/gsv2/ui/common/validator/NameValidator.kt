package com.welneria.app.gsv2.ui.common.validator

/** Letters and spaces, 1 to 20 characters, as the sign-in screen's name rule. */
class NameValidator : RegexValidator("[a-zA-Z ]{1,20}")
