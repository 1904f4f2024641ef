/*
 * Lower-case constants, so name() returns spellings like first_name; renaming one changes that
 * string.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class UserSetting {
    first_name,
    last_name,
    user_name,
    country,
    state,
    email,
    password,
    adult
}
