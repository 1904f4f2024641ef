/*
 * Player page state: an error flag, the label position to show, and entry and error hooks.
 */
package com.welneria.app.gsv2.ui.learn.player

import androidx.lifecycle.LiveData

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface PlayerPageViewModel : BaseViewModel {

    var onPlaybackError: Boolean
    val showLabelLiveData: LiveData<Position?>

    fun onEnterScreen(position: Position?)
    fun onPlaybackError()

}
