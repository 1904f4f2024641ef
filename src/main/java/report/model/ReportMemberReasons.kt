/*
 * Wraps the list of reasons returned when fetching report reasons.
 */
package report.model

data class ReportMemberReasons(val reportReasons: List<ReportReason>)
