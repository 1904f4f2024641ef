/*
 * Returns the absolute difference; 3L.distance(10L) is 7.
 */
package com.welneria.app.gsv2.utilities.extensions

import kotlin.math.abs

fun Long.distance(number: Long) = abs(number - this)
