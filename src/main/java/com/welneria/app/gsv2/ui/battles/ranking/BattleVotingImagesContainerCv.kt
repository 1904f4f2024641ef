package com.welneria.app.gsv2.ui.battles.ranking

/**
 * Container visibility changes animate over 300 milliseconds.
 */
private const val CONTAINER_VISIBILITY_ANIM_IN_MILLIS = 300L
private const val PHOTOS_MOUNT_NEED_TO_BE_LOADED = 2
