package com.welneria.app.gsv2.utilities

/** Index of [element], or null when the list doesn't hold it. */
fun <T> List<T>.safeIndexOf(element: T): Int? = indexOf(element).takeIf { it >= 0 }

/** True when both objects are of the same class, e.g. two device photos. */
fun typeEqual(first: Any, second: Any): Boolean = first.javaClass == second.javaClass
