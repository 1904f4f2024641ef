/*
 * Suspending contract for loading report reasons per target type and for submitting a report, each
 * wrapped in Result; targetCommentId may be null.
 */
package report.repository

import app.result.Result
import report.model.ReportMemberReasons
import report.model.ReportTargetType

interface ReportMemberRepository {

    suspend fun fetchReportReasons(reportTarget: ReportTargetType): Result<ReportMemberReasons>

    suspend fun submitReport(
        memberId: String,
        reportTargetType: ReportTargetType,
        reportTypeId: String,
        targetCommentId: Long?
    ): Result<Unit>

}
