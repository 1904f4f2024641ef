/*
 * Closed set of list row kinds: a single shared header object, or a row wrapping one Video.
 */
package com.welneria.app.gsv2.ui.learn.videos

import com.welneria.domain.features.learn.models.remote.Video

sealed class ContentItemState {

    object HeaderState : ContentItemState()

    data class VideoState(val video: Video) : ContentItemState()
}
