/*
 * Implements ReportMemberRepository by handing each call unchanged to the injected
 * ReportMemberDataSource and returning its Result as it is, with no caching or mapping here.
 */
package app.remote

import app.report.member.remote.ReportMemberDataSource
import app.result.Result
import report.model.ReportMemberReasons
import report.model.ReportTargetType
import report.repository.ReportMemberRepository
import javax.inject.Inject

class RemoteRepository @Inject constructor(
    private val remoteSource: ReportMemberDataSource
) : ReportMemberRepository {
    /**
     * The nullable category passes straight through, so the data source decides what null means.
     */
    override suspend fun submitReport(
        id: String,
        ofType: ReportTargetType,
        message: String,
        category: Long?
    ): Result<Unit> = remoteSource.submitReport(id, ofType, message, category)

    override suspend fun fetchReportReasons(ofType: ReportTargetType): Result<ReportMemberReasons> =
        remoteSource.fetchReportReasons(ofType)
}
