/*
 * State signalling a submitted report; its Unit payload carries no data.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels

data class PostedReportReason(val baseResponse : Unit) : ReportMemberResponseStates()
