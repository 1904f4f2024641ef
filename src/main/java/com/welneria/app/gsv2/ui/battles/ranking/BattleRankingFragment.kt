package com.welneria.app.gsv2.ui.battles.ranking

/**
 * Argument key. The fragment's arguments must be written and read with this same value.
 */
private const val CAME_FROM_WAITING_ROOM_ARG = "CAME_FROM_WAITING_ROOM_ARG"
