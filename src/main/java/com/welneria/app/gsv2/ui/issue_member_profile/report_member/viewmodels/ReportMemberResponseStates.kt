/*
 * Sealed parent of the report screen's live data states, so a when can match them exhaustively.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels

sealed class ReportMemberResponseStates
