/*
 * Stores a user problem report with optional photos and then posts the stored logs. The insert use
 * case returns a flow, and only its first emitted value is read. A value of -1 ends the work with
 * a Failure. Any other value leads to the post call.
 */
package com.welneria.app.fragments.more.report_a_problem

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import app.result.Result
import app.logs.model.UserReportLog
import app.logs.usecases.InsertLogsUseCase
import app.logs.usecases.LogsInteractor
import photo.model.DevicePhoto
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * A [ViewModel] class for Report A Problem
 */

class ReportProblemViewModelImpl @Inject constructor(
    private val insertAndPostLogsUseCase: LogsInteractor,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), ReportProblemViewModel {

    /**
     * The info and photos are passed on as given, nulls included, to UserReportLog and the insert
     * use case.
     */
    override fun reportTypeTextProblem(info: String?, photos: List<DevicePhoto>?) {
        launchWithResult {
            // -1 means the log could not be stored locally, so nothing is posted
            when (insertAndPostLogsUseCase.insertLogsUseCase(UserReportLog(info), photos).first()) {
                -1L -> Result.Failure(Exception("application is unable to connect to the data store"))
                else -> {
                    // Whatever postLogs() returns becomes the value of this branch, and so the
                    // value of the launched block.
                    insertAndPostLogsUseCase.postLogsUseCase.repository.postLogs()
                }
            }
        }
    }
}
