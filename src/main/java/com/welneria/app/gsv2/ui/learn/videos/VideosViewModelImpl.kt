/*
 * Backs the learn videos screen: it loads a playlist, turns it into screen content posted to
 * LiveData, and reports playback events to analytics. fetchContent runs the repository call
 * through the base class's launchWithResult. A successful load caches the list in videosContent,
 * which videos exposes and networkReconnect checks before reloading. An error result or an
 * exception clears that cache and posts the empty state. Progress reports also register a view for
 * each video id just once, using the collection held by the add-view use case.
 */
package com.welneria.app.gsv2.ui.learn.videos

import androidx.lifecycle.MutableLiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.domain.features.learn.models.remote.Video
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker as MixpanelAnalytics
import app.data.source.DataPreferences
import app.result.Result
import lib.core.domain.features.learn.usecases.AddViewUseCase
import lib.core.domain.features.learn.usecases.GetPlaylistUseCase
import app.logs.usecases.InsertLogsUseCase

class VideosViewModelImpl @Inject constructor(
    private val prefs: DataPreferences,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val addViewUseCase: AddViewUseCase,
    private val mixpanelAnalytics: MixpanelAnalytics,
    insertLogsUseCase: InsertLogsUseCase,
) : BaseViewModelImpl(insertLogsUseCase), VideosViewModel {

    /**
     * Holds the last loaded list. It stays empty until a load returns videos and is emptied again
     * on an empty result or an error.
     */
    private var videosContent: List<Video> = emptyList()
    override var shouldPlayAfterLoadData: Boolean = false
    override var shouldPlayAfterSwipe: Boolean = false

    override val contentLiveData: MutableLiveData<ContentState> = MutableLiveData()

    override fun fetchContent() {
        launchWithResult(block = {
            val result = getPlaylistUseCase.repository.getPlaylist()
            try {
                when (result) {
                    is Result.Success -> {
                        val videos = result.data
                        videosContent = videos
                        // A header followed by one item per video, or the empty state when there are none
                        val state = if (videos.isNotEmpty()) {
                            // For three videos this builds four items, with the header first and
                            // then one VideoState per video in playlist order.
                            ContentState.ContentItemsState(
                                listOf<ContentItemState>(ContentItemState.HeaderState) +
                                    videos.map { ContentItemState.VideoState(it) }
                            )
                        } else {
                            // An empty playlist leaves the cache empty, so networkReconnect will
                            // still trigger a reload.
                            videosContent = emptyList()
                            ContentState.EmptyState
                        }
                        Result.Success(state)
                    }
                    is Result.Error -> result
                }
            } catch (e: Exception) {
                // An exception thrown while building the state becomes an error result instead of
                // escaping the block.
                Result.Error(e)
            }
        }, onSuccess = { videosItemsState ->
            contentLiveData.postValue(videosItemsState)
        }, onError = {
            videosContent = emptyList()
            contentLiveData.postValue(ContentState.EmptyState)
        })
    }

    override val videos: List<Video>
        get() = videosContent

    override fun hideTutorialLabel():Boolean {
        // Returns the stored flag before setting it, so the first call returns false and every
        // later call returns true.
        val result = prefs.getBoolean(PREF_KEY_LABEL, false)
        prefs.setBoolean(PREF_KEY_LABEL, true)
        return result
    }

    override fun networkReconnect() {
        // Reloads only when nothing is cached, so a reconnect after a successful load keeps the
        // current list.
        if (videosContent.isEmpty()) fetchContent()
    }

    override fun reportStopVideo(
        video: Video,
        progressSeconds: Long,
        durationSeconds: Long,
        reason: String,
    ) {
        // Progress and duration are sent as the caller passes them, in seconds, with no checks.
        val data = mutableMapOf(
            "video_id" to video.videoId,
            "video_progress_seconds" to progressSeconds,
            "video_duration_seconds" to durationSeconds,
            "stop_video_reason" to reason,
        )
        mixpanelAnalytics.trackEvent(AnalyticsEvent("stop_video", data))
    }

    override fun reportVideoError(video: Video, type: String, message: String) {
        val data = mutableMapOf(
            "video_id" to video.videoId,
            "error_video_type" to type,
            "error_video_message" to message,
        )
        mixpanelAnalytics.trackEvent(AnalyticsEvent("error_video", data))
    }

    override fun reportVideoProgress(video: Video, progressSeconds: Long, durationSeconds: Long) {
        val data = mutableMapOf(
            "video_id" to video.videoId,
            "video_progress_seconds" to progressSeconds,
            "video_duration_seconds" to durationSeconds,
        )
        mixpanelAnalytics.trackEvent(AnalyticsEvent("play_video", data))
        // This runs in GlobalScope, so it is not cancelled with the view model. Its body runs on
        // the main dispatcher, so the check-then-add on viewedVideoIds is not interleaved with
        // other main-dispatcher work.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                val videoId = video.videoId
                // A view is sent only once per video id
                if (!addViewUseCase.viewedVideoIds.contains(videoId)) {
                    // The id is recorded before addView runs, so a later report for the same id
                    // skips the call even if this one fails.
                    addViewUseCase.viewedVideoIds.add(videoId)
                    addViewUseCase.repository.addView(videoId)
                } else {
                    Result.Success(Unit)
                }
            }
        }
    }

    override fun reportViewScreen() {
        mixpanelAnalytics.trackEvent(AnalyticsEvent("learn_screen", mapOf("ui_type" to "screen")))
    }

    private companion object {
        /**
         * Preference key for the tutorial-label flag. Changing the string makes the label count as
         * unseen again.
         */
        const val PREF_KEY_LABEL = "show_learn_swipe_label_v3"
    }

}
