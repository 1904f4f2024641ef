/*
 * Contract a host implements so player pages can report stop, error, finish and progress for a
 * possibly null video, and fetch the active page.
 */
package com.welneria.app.gsv2.ui.learn.player

import com.welneria.domain.features.learn.models.remote.Video

interface PlayerCallback {

    fun getCurrentPlayerFragment(): PlayerPageFragment?

    fun onPlaybackStopped(video: Video?, progress: Long, duration: Long, reason: String)

    fun onPlaybackError(video: Video?, type: String, message: String)

    fun onPlaybackFinished(video: Video?, duration: Long)

    fun onPlaybackProgress(video: Video?, progress: Long, duration: Long)

    fun onPlayerStateChanged(isCurrentPlaying: Boolean)
}
