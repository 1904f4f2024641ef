package com.welneria.app.gsv2.ui.common.validator

import java.util.regex.Pattern

/**
 * A text rule given as a regular expression: [regex] for the edit texts' RegexpValidator,
 * [pattern] for checking a whole value in code.
 */
abstract class RegexValidator(val regex: String) {

    val pattern: Pattern = Pattern.compile(regex)
}
