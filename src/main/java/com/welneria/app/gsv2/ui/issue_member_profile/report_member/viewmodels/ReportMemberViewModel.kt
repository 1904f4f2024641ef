/*
 * Contract for the report screen: fetch reasons for a target type, then post the chosen one. Both
 * results arrive through one live data stream, not as return values.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels

import androidx.lifecycle.LiveData

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

import report.model.ReportTargetType

interface ReportMemberViewModel : BaseViewModel{

    fun getReportMemberReasons(reportType: ReportTargetType)

    val reportMemberResponseLiveData : LiveData<ReportMemberResponseStates>

    fun postReportMemberReason(reasonId : String, reportType: ReportTargetType, reportOnMemberId : String, reportObjId : Long?)

}
