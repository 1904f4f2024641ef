/*
 * Lower-case constants, so the name of each one is exactly the setting's key.
 */
package com.welneria.data.common.models

enum class UserSetting(){
    first_name,
    last_name,
    user_name,
    country,
    state,
    email,
    password,
    adult
}
