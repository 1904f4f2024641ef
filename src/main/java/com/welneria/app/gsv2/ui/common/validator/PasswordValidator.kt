package com.welneria.app.gsv2.ui.common.validator

/** Any 5 to 25 characters, the length the sign-in screen accepts. */
class PasswordValidator : RegexValidator(".{5,25}")
