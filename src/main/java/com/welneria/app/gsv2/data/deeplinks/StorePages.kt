package com.welneria.app.gsv2.data.deeplinks

/**
 * Store sections. StoreTabFragment reads the ordinal: SWAP 0, FILL 1, BOOST 2.
 */
enum class StorePages {
    SWAP, FILL, BOOST, GIFT,
}
