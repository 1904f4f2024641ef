/*
 * Implements ReportMemberRepository over ReportMemberApi. Each call goes through safeApiCall. A
 * success is turned into the repository's result type, while an error result is returned
 * unchanged.
 */
package app.report.member.remote

import app.data.source.BaseRemoteDataSource
import app.result.Result
import com.welneria.data.features.report_member.models.toDomain
import report.model.ReportMemberReasons
import report.model.ReportTargetType
import report.repository.ReportMemberRepository
import javax.inject.Inject

class ReportMemberDataSource @Inject constructor(val api: ReportMemberApi) : BaseRemoteDataSource(),
    ReportMemberRepository {

    override suspend fun fetchReportReasons(type: ReportTargetType): Result<ReportMemberReasons> {
        val result = safeApiCall { api.getReportReasonOptions(type) }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.toDomain())
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun submitReport(
        reason: String,
        type: ReportTargetType,
        onMemberId: String,
        reportObjectId: Long?
    ): Result<Unit> {
        val result = safeApiCall { api.reportSimple(type, reason, onMemberId, reportObjectId) }
        return try {
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> result
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
