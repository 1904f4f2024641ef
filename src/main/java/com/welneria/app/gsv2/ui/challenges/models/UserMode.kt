/*
 * Three user states; ANONYMOUS and NONE are kept as separate values.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class UserMode {
    LOGGED_IN,
    ANONYMOUS,
    NONE
}
