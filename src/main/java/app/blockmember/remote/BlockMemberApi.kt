/*
 * Declares the Retrofit endpoints for blocking, listing, unblocking and checking blocked members.
 * Each call is a suspending form-encoded POST that returns the raw Response, so callers can see
 * both the HTTP status and the body.
 */
package app.blockmember.remote

import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.block_member.models.BlockedMembersResponse
import com.welneria.data.features.block_member.models.IsBlockedMemberResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BlockMemberApi {
    @FormUrlEncoded
    @POST("rest_mobile/block_member")
    suspend fun postBlockMember(
        @Field("member_id") memberId: String,
    ): Response<BaseResponse>

    /**
     * The paging values go out as plain form fields, and despite its name this call is a POST.
     */
    @FormUrlEncoded
    @POST("rest_mobile/get_blocked_members")
    suspend fun getBlockedMembers(
        @Field("start") start: Int,
        @Field("limit") limit: Int): Response<BlockedMembersResponse>

    /**
     * Retrofit repeats the member_ids[] field once for each list element, so one call can unblock
     * several members.
     */
    @FormUrlEncoded
    @POST("rest_mobile/unblock_members")
    suspend fun postUnBlockMembers(
        @Field("member_ids[]") memberIds: List<String>): Response<BaseResponse>

    @FormUrlEncoded
    @POST("rest_mobile/is_member_blocked")
    suspend fun getIsBlockedMember(
        @Field("member_id") memberId: String): Response<IsBlockedMemberResponse>

}
