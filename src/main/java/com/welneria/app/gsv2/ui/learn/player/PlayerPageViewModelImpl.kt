/*
 * Decides which position label a player page shows: entering a page starts a job that posts the
 * position, and a playback error clears the label and cancels that job.
 */
package com.welneria.app.gsv2.ui.learn.player

import androidx.lifecycle.MutableLiveData

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl

import app.data.source.DataPreferences
import app.logs.usecases.InsertLogsUseCase

import kotlinx.coroutines.Job

import javax.inject.Inject

class PlayerPageViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase,
    val prefs: DataPreferences,
) : BaseViewModelImpl(insertLogsUseCase), PlayerPageViewModel {

    companion object {
        private const val LABEL_DELAY = 4000L
    }

    override var onPlaybackError: Boolean = false

    private var positionJob: Job? = null
    override val showLabelLiveData = MutableLiveData<Position?>()

    override fun onEnterScreen(position: Position?) {
        positionJob = launch {
            if (position == Position.FIRST) {
                // The first page's label is posted only while this preference is false, its
                // default when unset.
                if(!prefs.getBoolean("show_learn_swipe_label_v3", false)){
                    showLabelLiveData.postValue(position)
                }
            } else {
                showLabelLiveData.postValue(position)
            }
        }
    }

    override fun onPlaybackError() {
        // Cleared synchronously before cancelling so the label hides at once.
        showLabelLiveData.value = null
        positionJob?.cancel()
        positionJob = null
    }
}
