package com.welneria.app.gsv2.data.deeplinks

/**
 * Pages of the own profile that a deep link opens.
 */
enum class ProfilePages {
    ACHIEVEMENTS,
}
