/*
 * Linear-search helpers return the first match, optionally with its index. A separate helper
 * copies a list without one value.
 */
package com.welneria.app.gsv2.utilities.extensions

/**
 * A null result can mean no match or a matching null element.
 */
inline fun <T> List<T>.find(action: (T) -> Boolean): T? {
    forEach {
        if (action(it)) {
            return it
        }
    }
    return null
}

/**
 * The index is zero-based, and both halves of the Pair are null when nothing matches.
 */
inline fun <T> Iterable<T>.findIndexed(predicate: (T, Int) -> Boolean): Pair<T?, Int?> {
    for ((index, item) in this.withIndex()) {
        if (predicate(item, index)) return Pair(item, index)
    }

    // return default value if item is not found
    return Pair(null,null)
}

inline fun <T> Iterable<T>.firstOrNullIndexed(predicate: (T, Int) -> Boolean): Pair<T?,Int?> {
    for ((index, element) in this.withIndex()) if (predicate(element, index)) return Pair(element, index)
    return Pair(null,null)
}

/**
 * Removes every equal occurrence, so [1, 2, 1].without(1) is [2]; the receiver is unchanged.
 */
fun <T> List<T>.without(element: T): List<T> {
    return toMutableList().apply {
        removeAll { it == element }
    }
}
