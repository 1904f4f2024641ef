package com.welneria.app.gsv2.data.deeplinks

/**
 * "PROFILE/ENTERUSER/<user_id|username>/<value>" opens another member's profile.
 */
enum class ProfileCTA {
    ENTERUSER,
}
