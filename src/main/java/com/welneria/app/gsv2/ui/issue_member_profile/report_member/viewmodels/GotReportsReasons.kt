/*
 * State carrying the fetched report reasons for the screen to display.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels

import report.model.ReportReason

data class GotReportsReasons (val reportReasons : List<ReportReason>) : ReportMemberResponseStates()
