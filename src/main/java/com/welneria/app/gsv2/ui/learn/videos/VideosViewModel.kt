/*
 * Contract between the videos screen and its state holder: content arrives as ContentState through
 * contentLiveData, videos backs the pager adapter, and the report methods receive the playback
 * events. Two flags remember whether playback should resume after a swipe or after a reload.
 */
package com.welneria.app.gsv2.ui.learn.videos

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.domain.features.learn.models.remote.Video

interface VideosViewModel : BaseViewModel {
    fun fetchContent()
    fun reportVideoProgress(video: Video, progressSeconds: Long, durationSeconds: Long)
    fun reportViewScreen()
    fun reportStopVideo(video: Video, progressSeconds: Long, durationSeconds: Long, reason: String)
    fun reportVideoError(video: Video, type: String, message: String)
    fun networkReconnect()
    fun hideTutorialLabel(): Boolean
    val contentLiveData: LiveData<ContentState>
    var shouldPlayAfterSwipe: Boolean
    var shouldPlayAfterLoadData: Boolean
    val videos: List<Video>
}
