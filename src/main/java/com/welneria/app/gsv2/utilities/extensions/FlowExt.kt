/*
 * Combines three flows by zipping them pairwise.
 */
package com.welneria.app.gsv2.utilities.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

inline fun <A, B, C, D> Flow<A>.zip(
    flowB: Flow<B>,
    flowC: Flow<C>,
    crossinline f: (A, B, C) -> D
): Flow<D> {
    // A and B are paired first, then joined with C through f. The result ends when the shortest of
    // the three flows ends.
    return zip(flowB) { a, b -> Pair(a, b) }
        .zip(flowC) { ab, c -> f(ab.first, ab.second, c) }
}
