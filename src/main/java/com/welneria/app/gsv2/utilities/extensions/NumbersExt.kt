/*
 * Null-to-zero defaults for numbers, and English ordinal suffixes for integers.
 */
package com.welneria.app.gsv2.utilities.extensions

fun Int?.orZero() = this ?: 0
/**
 * Checks the last digit, and the last two digits for teens: 22 gives 22nd, but 12 gives 12th.
 */
fun Int.toSuffix(): String {
    val j = this.mod(10)
    val k = this.mod(100)
    return this.toString() + ( when (j) {
        1 -> if (k != 11) "st" else "th"
        2 -> if (k != 12) "nd" else "th"
        3 -> if (k != 13) "rd" else "th"
        else -> "th"
    })
}
fun Long?.orZero() = this ?: 0L
fun Float?.orZero() = this ?: 0F
