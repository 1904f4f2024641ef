/*
 * Declares the two form-encoded report endpoints: one fetches the reason options for a
 * ReportTargetType, and the other submits a report with a reason and an optional member id and
 * object id.
 */
package app.report.member.remote

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.report_member.models.ReportMemberReasonsResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import report.model.ReportTargetType

interface ReportMemberApi {

    @FormUrlEncoded
    @POST("rest_mobile/report_simple_report")
    suspend fun reportSimple(
        @Field("type") type: ReportTargetType,
        @Field("reason") reason: String,
        @Field("on_member_id") onMemberId: String?,
        @Field("report_object_id") reportObjectId: Long?
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_simple_report_reason_options")
    suspend fun getReportReasonOptions(
        @Field("type") reportTargetType: ReportTargetType
    ): Response<ReportMemberReasonsResponse>
}
