/*
 * Three constants, FIRST, MIDDLE and LAST, with no fields or methods.
 */
package com.welneria.app.gsv2.ui.learn.player

enum class Position {
    FIRST,
    MIDDLE,
    LAST
}
