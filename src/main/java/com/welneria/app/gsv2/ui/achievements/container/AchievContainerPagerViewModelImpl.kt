/*
 * Writes each page report to the local log without blocking the caller.
 */
package com.welneria.app.gsv2.ui.achievements.container

import androidx.lifecycle.viewModelScope
import app.logs.model.BaseLog
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import javax.inject.Inject

/**
 * Keeps the reports of the achievements pages in the local log.
 */
class AchievContainerPagerViewModelImpl @Inject constructor(
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase) {

    fun sendReport(log: BaseLog) {
        // flowOn runs the insert upstream on the IO dispatcher, and launchIn collects in
        // viewModelScope, so a pending write stops when the view model is cleared.
        insertLogsUseCase(log).flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }
}
