/*
 * Runs the report screen's two requests: fetching reasons for a target type and submitting a
 * chosen reason. Each goes through BaseViewModelImpl's launchWithResult, and on success the result
 * is wrapped in a state and posted to one shared live data. Observers tell the outcomes apart by
 * the state's type.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels

import androidx.lifecycle.MutableLiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl

import app.logs.usecases.InsertLogsUseCase

import report.di.ReportMemberInteractor
import report.di.ReportMemberViewModel2
import report.model.ReportTargetType

import javax.inject.Inject

class ReportMemberViewModelImpl @Inject constructor(
		private val getReportMemberReasonsUseCase: ReportMemberInteractor,
		private val postReportMemberReasonUseCase: ReportMemberViewModel2,
		insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), ReportMemberViewModel{

	/**
	 * A single stream serves both requests, so observers must check which state type arrived.
	 */
	override val reportMemberResponseLiveData: MutableLiveData<ReportMemberResponseStates> = MutableLiveData()

	override fun getReportMemberReasons(reportType: ReportTargetType) {

		// Only success posts here. postValue may be called from any thread and delivers on the
		// main thread, but rapid successive posts can merge so observers see only the last.
		launchWithResult(
				onSuccess = { reasonsResponse -> reportMemberResponseLiveData.postValue(GotReportsReasons(reasonsResponse.reportReasons)) },
				block = { getReportMemberReasonsUseCase.reportMemberRepository.fetchReportReasons(reportType) }
		)

	}

	override fun postReportMemberReason(reasonId: String, reportType: ReportTargetType, reportOnMemberId: String, reportObjId: Long?) {

		// The Unit result is wrapped in PostedReportReason only to signal that submission
		// completed.
		launchWithResult(
				onSuccess = { reportMemberResponseLiveData.postValue(PostedReportReason(it)) },
				block = { postReportMemberReasonUseCase.reportMemberRepository.submitReport(reasonId, reportType, reportOnMemberId, reportObjId) }
		)
	}

}
