/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its rest_mobile server
 * endpoints; Retrofit generates the implementation, so each method's annotations alone decide the
 * request that goes out. Every method but screenshotGenerator is a POST, and parameters travel as
 * a URL-encoded form built from @Field and @FieldMap values, except in uploadImage, which sends
 * one multipart part. Three calling styles sit side by side: suspend functions returning Response,
 * which report an HTTP error status through the Response rather than by throwing; RxJava 2
 * Observables, which send nothing until subscribed; and one Call in getRewardData. Several
 * endpoints are declared more than once with different return types or field nullability, so a
 * change to one endpoint's fields may need repeating in each declaration that targets it.
 */
package com.welneria.app.gsv2.data.storages.remote

import io.reactivex.Observable
import com.welneria.app.gsv2.models.voting.SubmitVotesResponse
import com.welneria.app.gsv2.models.voting.VotingResponse
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingTopPhotosResponse
import com.welneria.app.gsv2.ui.challenges.domain.models.RandomPhotosResponse
import com.welneria.app.gsv2.ui.challenges.domain.models.SubmitResponse
import com.welneria.app.gsv2.ui.challenges.domain.models.SubmittedPhotosResponse
import com.welneria.app.gsv2.ui.challenges.domain.models.TopPhotosResponse2
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsClaimRewardResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsDataResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import com.welneria.app.gsv2.ui.onboarding.domain.models.NewCompletedChallengesResponse
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingSuggestedChallengeResponse
import com.welneria.app.gsv2.ui.onboarding.domain.models.SessionConfigurationResponse
import com.welneria.app.gsv2.ui.teams.models.CountriesResponse
import com.welneria.app.gsv2.ui.teams.models.FacebookConnectionResponse
import com.welneria.app.gsv2.ui.teams.models.LanguagesResponse
import com.welneria.app.gsv2.ui.teams.models.MemberTeamStateResponse
import com.welneria.app.gsv2.ui.teams.models.NewTeamsInvites
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedFiltersOptionsResponse
import com.welneria.app.gsv2.ui.teams.models.SuggestedInvitedMembersResponse
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.TeamBadges
import com.welneria.app.gsv2.ui.teams.models.TeamChatResponse
import com.welneria.app.gsv2.ui.teams.models.TeamInvitesResponse
import com.welneria.app.gsv2.ui.teams.models.TeamSettingsResponse
import com.welneria.app.gsv2.ui.teams.models.TeamsConfig
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.ui.upload.io.GSPhotosResponse
import com.welneria.app.gsv2.ui.upload.io.UpdateProfilePhoto
import com.welneria.app.gsv2.ui.upload.io.UploadRestrictionsResponse
import com.welneria.app.gsv2.ui.upload.io.UploadToProfileResponse
import com.welneria.app.network.LoginResponse
import com.welneria.app.network.SettingsResponse
import com.welneria.app.types.PermissionType
import com.welneria.data.common.models.AuthenticationResponse
import com.welneria.data.common.models.AutoCompleteResponse
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.IndvLeagueResponse
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository
import com.welneria.data.common.models.CreateAnonymousUserResponse
import com.welneria.data.common.models.LoginResponse2
import com.welneria.data.features.challenges.models.CompletedChallengesResponse
import com.welneria.data.features.challenges.models.DiscoverChallengesResponse
import com.welneria.data.features.challenges.models.MyChallengesResponse
import com.welneria.domain.features.photo.models.Photos
import com.welneria.domain.features.teams.models.remote.JoinBy

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import com.welneria.app.gsv2.ui.common.dialogs.ReportIssueBottomSheet

/**
 * The Retrofit instance that creates this interface must hold a base URL, a converter able to
 * parse each response type and an RxJava 2 call adapter for the Observable methods; without that
 * adapter, Retrofit rejects those methods when they are first called.
 */
interface GuruServiceApi {

    @GET
    suspend fun screenshotGenerator(@Url url: String?): Response<ResponseBody>

    /**
     * The Boolean goes through Retrofit's default string conversion, so the form carries
     * onboarding_mode=true or onboarding_mode=false.
     */
    @POST("/rest_mobile/get_discover_challenges")
    @FormUrlEncoded
    suspend fun getDiscoverChallenges(@Field("onboarding_mode") onboardingMode: Boolean): Response<DiscoverChallengesResponse>;

    @POST("/rest_mobile/get_open_challenges")
    suspend fun getOpenChallenges(): Response<MyChallengesResponse>

    @POST("/rest_mobile/get_member_league_data")
    suspend fun getMemberLeagueData(): Response<IndvLeagueResponse>

    @POST("/rest_mobile/get_league_config_with_rules")
    @FormUrlEncoded
    suspend fun getLeaguesConfigData(@Field("type") type: IndvLeagueRepository.LeagueConfigTypes): Response<IndvLeagueConfigResponse>

    @POST("/rest_mobile/get_upcoming_challenges")
    suspend fun getUpcomingChallenges(): Response<MyChallengesResponse>

    @POST("/rest_mobile/get_my_active_challenges")
    suspend fun getMyChallenges(): Response<MyChallengesResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_practice_my_active_challenges")
    suspend fun getMyPracticeChallenges(@Field("rank_page_index") rankPageIndex: Int?): Response<MyChallengesResponse>

    @POST("/rest_mobile/get_session_configuration")
    suspend fun getSessionConfiguration(): Response<SessionConfigurationResponse>

    /**
     * start and limit go out as decimal text, for example start=40&limit=20; the same pair drives
     * paging in the other list calls of this interface.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_my_completed_challenges")
    suspend fun getMyCompletedChallenges(@Field("start") start: Int,
                                         @Field("limit") limit: Int): Response<CompletedChallengesResponse>


    /**
     * order and sort are non-null, so both keys are present in every request and are sent exactly
     * as the caller passes them.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_stock_photos")
    suspend fun getStockPhotos(@Field("start") start: Int,
                               @Field("limit") limit: Int,
                               @Field("order") order: String,
                               @Field("sort") sort: String): Response<GSPhotosResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_switch_battle_photos")
    suspend fun getSwitchBattlePhotos(@Field("start") start: Int,
                                      @Field("limit") limit: Int): Response<GSPhotosResponse>

    /**
     * getProfilePhotosPrivate declares get_photos_private with the same five fields and types, so
     * both methods produce the same request; c_id, usage and search are dropped from the form when
     * null.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_private")
    suspend fun getProfilePhotos(@Field("start") start: Int,
                                 @Field("limit") limit: Int,
                                 @Field("c_id") c_id: String?,
                                 @Field("usage") usage: String?,
                                 @Field("search") search: String?): Response<GSPhotosResponse>

    /**
     * Unlike the private variant, member_id is non-null and there is no c_id or usage;
     * getPhotosProfileRx posts the same four fields to this endpoint but parses the body as Photos
     * inside an Observable.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    suspend fun getProfilePhotosPublic(@Field("start") start: Int,
                                 @Field("limit") limit: Int,
                                 @Field("search") search: String?,
                                 @Field("member_id") member_id: String): Response<GSPhotosResponse>


    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_private")
    suspend fun getProfilePhotosPrivate(@Field("start") start: Int,
                                 @Field("limit") limit: Int,
                                 @Field("c_id") c_id: String?,
                                 @Field("usage") usage: String?,
                                 @Field("search") search: String?): Response<GSPhotosResponse>

    /**
     * Both scope_id and scope are non-null, so every request carries the pair together.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_upload_restrictions")
    suspend fun getUploadRestrictions(
        @Field("scope_id") scopeId: String,
        @Field("scope") scope: Int
    ): Response<UploadRestrictionsResponse>

    /**
     * cId is encoded as a decimal Long and permission as its enum string, following the conversion
     * rule described at getLeaguesConfigData.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_submitted_photos")
    suspend fun getSubmittedPhotos(
        @Field("c_id") cId: Long,
        @Field("permission") permission: PermissionType
    ): Response<SubmittedPhotosResponse>

    /**
     * Each list element becomes its own photos[] field with the brackets percent-encoded, so
     * listOf("a", "b") gives photos%5B%5D=a&photos%5B%5D=b, and an empty list sends no photos
     * field at all. The Kotlin parameter c_id is sent under the name chlg_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_to_challenge")
    suspend fun submitToChallengeNew(@Field("photos[]") photos: MutableList<String>,
                                     @Field("el") el: String,
                                     @Field("el_id") el_id: Long,
                                     @Field("chlg_id") c_id: Long,
                                     @Field("onboarding_mode") onboarding_mode: Boolean): Response<SubmitResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/key_unlock")
    suspend fun keyUnlock(@Field("c_id") c_id: Long,
                          @Field("usage") usage: String): Response<BaseResponse>

    /**
     * Only c_id is sent; the method name and endpoint name differ, so trace server behaviour by
     * the path rather than the method.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/filter_suggested_challenge")
    suspend fun removeSuggestedChallenge(@Field("c_id") c_id: Long): Response<BaseResponse>

    /**
     * el_id is a String here but a Long in submitToChallengeNew; challenge_ids[] repeats once per
     * id, so [7, 9] gives challenge_ids%5B%5D=7&challenge_ids%5B%5D=9.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/exposure_autofill")
    suspend fun autoFillExposure(@Field("el") el: String,
                                 @Field("el_id") el_id: String,
                                 @Field("challenge_ids[]") ids: MutableList<Long>): Response<BaseResponse>

    /**
     * All five fields are non-null, so the current image, its replacement and the target challenge
     * always travel in one request.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/swap")
    suspend fun swap(@Field("img_id") img_id: String,
                     @Field("new_img_id") new_img_id: String,
                     @Field("el") el: String,
                     @Field("el_id") el_id: String,
                     @Field("c_id") c_id: Long): Response<BaseResponse>

    /**
     * image_id may be null, in which case only c_id is posted.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/boost_photo")
    suspend fun boostPhoto(@Field("c_id") c_id: Long, @Field("image_id") image_id: String? ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/delete_popup")
    suspend fun deletePopup(@Field("popup_id") popup_id: String): Response<BaseResponse>

    /**
     * get_rank_page takes page_index alongside start and limit; all three are non-null Ints, so
     * each is present in every request.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_rank_page")
    suspend fun getOnBoardingTopPhotos(
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("page_index") page_index: Int
    ): Response<OnBoardingTopPhotosResponse>

    /**
     * Takes a single image_id; getNewOnBoardingSuggestedChallenge parses the same response type
     * from a parameterless post.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_onboarding_suggested_challenge")
    suspend fun getOnBoardingSuggestedChallenge(@Field("image_id") image_id: String): Response<OnBoardingSuggestedChallengeResponse>

    @POST("/rest_mobile/get_new_onboarding_suggested_challenge")
    suspend fun getNewOnBoardingSuggestedChallenge(): Response<OnBoardingSuggestedChallengeResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while slash-led paths resolve from the host root; the two forms reach the same endpoint only
     * when the base URL's path is the root. The other slashless paths below follow the same rule.
     */
    @FormUrlEncoded
    @POST("rest_mobile/get_onboarding_random_challenge_images")
    suspend fun getOnBoardingRandomChallengeImages(
        @Field("challenge_id") challenge_id: Long,
        @Field("limit") limit: Int): Response<RandomPhotosResponse>

    @FormUrlEncoded
    @POST("rest_mobile/set_watched_completed_challenge")
    suspend fun setWatchedCompletedChallenge(@Field("challenge_id") challenge_id: Long): Response<BaseResponse>

    @POST("rest_mobile/is_new_completed_challenges")
    suspend fun isNewCompletedChallenges(): Response<NewCompletedChallengesResponse>

    /**
     * The credentials are URL-encoded into the form; the suspend call throws only on transport or
     * parsing failure, so a rejected login comes back as a Response whose status and body the
     * caller must inspect.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/signin/")
    suspend fun login(
            @Field("login") login: String,
            @Field("password") password: String
    ): Response<LoginResponse2>

    /**
     * deeplink is non-null, so every request carries both fields.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    suspend fun fbLogin(
            @Field("fb_token") fbToken: String,
            @Field("deeplink") deeplink: String
    ): Response<LoginResponse2>

    /**
     * This posts to the same endpoint as fbLogin but returns Observable<LoginResponse> instead of a
     * suspended Response.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    fun fblogin1(
            @Field("fb_token") fbToken: String,
            @Field("deeplink") deeplink: String
    ): Observable<LoginResponse>

    /**
     * Parsed as AuthenticationResponse, while rxLinkFacebookAccount parses the same endpoint's
     * body as BaseResponse.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/facebook_link")
    suspend fun linkFacebookAccount(
        @Field("fb_token") fbToken: String
    ): Response<AuthenticationResponse>

    /**
     * c_id, filter, start and limit are all non-null and always sent.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photos")
    suspend fun getTopPhotos(@Field("c_id") c_id: Long,
                             @Field("filter") filter: String,
                             @Field("start") start: Int,
                             @Field("limit") limit: Int): Response<TopPhotosResponse2>

    /**
     * Each subscription sends a fresh request and emits one Reward; with the RxJava 2 adapter a
     * non-2xx status arrives as an HttpException error instead of an item.
     */
    @POST("/rest_mobile/get_member_team_chest")
    fun getRewardData1(): Observable<Reward>

    @POST("/rest_mobile/create_anonymous_user")
    suspend fun createAnonymousUser(): Response<CreateAnonymousUserResponse>

    /**
     * Each map entry becomes one form field named by its key, so mapOf("a" to "1") sends a=1;
     * updateMemberSettings1 posts to the same endpoint but parses SettingsResponse through an
     * Observable.
     */
    @POST("/rest_mobile/update_member_settings")
    @FormUrlEncoded
    suspend fun updateMemberSettings(
            @FieldMap settings: Map<String, String?>
    ): Response<BaseResponse>

    @POST("/rest_mobile/goals_get_status")
    suspend fun getGoalsData(): Response<GoalsDataResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/goals_claim_reward")
    suspend fun claimReward(
        @Field("goal_index") index: Int
    ): Response<GoalsClaimRewardResponse>

    @POST("/rest_mobile/goals_get_notification")
    suspend fun getGoalsWidgetData(): Response<GoalsWidgetResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/goals_create_flow")
    suspend fun createGoals(
        @Field("reason_id") reason_id: Int
    ): Response<BaseResponse>

    /**
     * theme_id is a Long, sent in decimal next to the usual start and limit pair.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_join_theme_photos")
    suspend fun getJoinThemePhotos(
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("theme_id") theme_id: Long
    ): Response<GSPhotosResponse>

    /**
     * Returns an unstarted Call: nothing is sent until execute() blocks or enqueue() calls back.
     * Each Call runs once, and clone() gives a fresh one for a retry.
     */
    @POST("/rest_mobile/get_member_team_chest")
    fun getRewardData(): Call<Reward>

    @Multipart
    @POST
    suspend fun uploadImage(@Url url: String,
                            @Part file: MultipartBody.Part): Response<UploadToProfileResponse>

    /**
     * Unlike updateMemberSettings, which hands back the Response, this version signals an HTTP
     * error status as an Observable error.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    fun updateMemberSettings1(
        @FieldMap settings: Map<String, String?>
    ): Observable<SettingsResponse>

    /**
     * Both fields are non-null; each subscription posts a new query, so the caller controls how
     * often requests go out.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/search_autocomplete")
    fun getSearchAutocompleteRx(
        @Field("search") search: String,
        @Field("member_id") member_id: String,
    ): Observable<AutoCompleteResponse>

    /**
     * set_profile_photo and set_profile_cover take the same i_id field and parse the same
     * UpdateProfilePhoto type; only the path differs.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_photo")
    suspend fun updateProfileAvatar(@Field("i_id") iId: String): Response<UpdateProfilePhoto>

    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_cover")
    suspend fun updateProfileCover(@Field("i_id") iId: String): Response<UpdateProfilePhoto>

    // ---------------------------------Teams Section------------------------------------- //


    @POST("/rest_mobile/get_teams_config")
    fun getTeamsConfig(): Observable<TeamsConfig>

    @POST("/rest_mobile/is_new_invitation")
    fun areThereNewTeamInvites(): Observable<NewTeamsInvites>

    @POST("/rest_mobile/reset_new_invitation")
    fun resetNewTeamsInvites(): Observable<BaseResponse>

    @POST("/rest_mobile/get_team_invites")
    fun getTeamsInvites(): Observable<TeamInvitesResponse>

    @POST("/rest_mobile/get_fb_is_connected")
    fun getFacebookConnect(): Observable<FacebookConnectionResponse>


    /**
     * Most team calls below parse TeamsResponse, from the board and match lookups through create,
     * join and leave, so a change to that type affects all of them.
     */
    @POST("/rest_mobile/get_team_league_data")
    fun getTeamsLeague(): Observable<TeamsResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_leaderboard")
    fun getTeamsBoard(
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<TeamsResponse>

    /**
     * teamId and matchId are Ints sent as team_id and match_id; the path is resolved as described
     * at getOnBoardingRandomChallengeImages.
     */
    @FormUrlEncoded
    @POST("rest_mobile/get_match")
    fun getTeamMatch(
        @Field("team_id") teamId: Int,
        @Field("match_id") matchId: Int
    ): Observable<TeamsResponse>

    /**
     * startMatch posts to join_match, and leaveMatch sends the same two fields to leave_match.
     */
    @FormUrlEncoded
    @POST("rest_mobile/join_match")
    fun startMatch(
        @Field("team_id") team_id: Int,
        @Field("challenge_id") challenge_id: Long
    ): Observable<TeamsResponse>

    @FormUrlEncoded
    @POST("rest_mobile/leave_match")
    fun leaveMatch(
        @Field("team_id") team_id: Int,
        @Field("challenge_id") challenge_id: Long
    ): Observable<TeamsResponse>

    /**
     * A null name drops the only field, leaving an empty form.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/is_team_name_free")
    fun validateTeamName(
        @Field("name") name: String?
    ): Observable<TeamsResponse>

    /**
     * Nullable fields are left out when null, but required_status is an Int and always sent; the
     * Kotlin names country and language map to country_code and language_code.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/create_team")
    fun createATeam(
        @Field("name") name: String?,
        @Field("description") description: String?,
        @Field("icon_id") icon_id: String?,
        @Field("required_status") required_status: Int,
        @Field("type") type: String?,
        @Field("country_code") country: String?,
        @Field("language_code") language: String?
    ): Observable<TeamsResponse>

    /**
     * Sends the same fields as createATeam plus team_id; because nulls are omitted rather than
     * sent empty, a null argument leaves that key out of the update request.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_team")
    fun editTeam(
        @Field("team_id") team_id: Int,
        @Field("name") name: String?,
        @Field("description") description: String?,
        @Field("icon_id") icon_id: String?,
        @Field("required_status") required_status: Int,
        @Field("type") type: String?,
        @Field("country_code") country: String?,
        @Field("language_code") language: String?
    ): Observable<TeamsResponse>
    
    @POST("/rest_mobile/get_languages_list")
    fun languages(): Observable<LanguagesResponse>

    @POST("/rest_mobile/get_countries_list")
    fun countries(): Observable<CountriesResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_team")
    fun getTeamResponse(
        @Field("team_id") team_id: Int
    ): Observable<TeamsResponse>

    /**
     * join_by is an enum sent by its string conversion, as noted at getLeaguesConfigData.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/join_team")
    fun joinATeam(
        @Field("team_id") team_id: Int,
        @Field("join_by") join_by: JoinBy
    ): Observable<TeamsResponse>

    /**
     * A null name is dropped, so only start and limit reach the server.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/search_teams")
    fun searchForATeam(
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("name") name: String?
    ): Observable<TeamsResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_teams")
    fun getTeamsResponse(
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<TeamsResponse>


    /**
     * chat_id may be null and is then omitted; start_time is a Long and the two limits are Ints,
     * all sent in decimal.
     */
    @FormUrlEncoded
    @POST("rest_mobile/get_team_chat_messages")
    fun getTeamMessages(
        @Field("chat_id") chat_id: String?,
        @Field("start_time") start_time: Long,
        @Field("limit_above") limit_above: Int,
        @Field("limit_below") limit_below: Int
    ): Observable<TeamChatResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_chat_push_settings")
    fun getTeamSettings(
        @Field("chat_id") chat_id: String?
    ): Observable<TeamSettingsResponse>

    /**
     * Both values are nullable Strings and are sent only when non-null.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_chat_push_settings")
    fun setNotificationChannels(
        @Field("chat_id") chat_id: String?,
        @Field("settings") settings: String?
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_team_badges")
    fun getTeamBadges(
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<TeamBadges>

    @FormUrlEncoded
    @POST("/rest_mobile/leave_team")
    fun leaveTeam(
        @Field("team_id") team_id: Int
    ): Observable<TeamsResponse>

    @POST("/rest_mobile/get_team_invited_members")
    fun invitedMembers(): Observable<SuggestedInvitedMembersResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/get_team_suggested_members")
    fun suggestedMembers(
        @FieldMap options: HashMap<String, String>,
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<SuggestedInvitedMembersResponse>

    @POST("/rest_mobile/get_team_suggested_members_options")
    fun getMemberSuggestedFilters(): Observable<SuggestedFiltersOptionsResponse>

    /**
     * A null member_id sends an empty form.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_member_team_state")
    fun getMemberTeamState(
        @Field("member_id") member_id: String?
    ): Observable<MemberTeamStateResponse>

    /**
     * inviteMemberToTeam posts to the same invite_member endpoint; only the nullability of
     * member_id differs, and a null there sends no member_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/invite_member")
    fun inviteSuggestedMember(
        @Field("member_id") member_id: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/hide_suggested_member")
    fun dismissSuggestedMember(
        @Field("member_id") member_id: String?
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/invite_member")
    fun inviteMemberToTeam(
        @Field("member_id") member_id: String?
    ): Observable<BaseResponse>


    /**
     * Sends member_id alone with no team_id, unlike updateTeammate.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/remove_member")
    fun removeTeammate(
        @Field("member_id") member_id: String?
    ): Observable<TeamsResponse>


    /**
     * Pages a team's history with team_id plus start and limit, all non-null Ints.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_matches_history")
    fun getPastMatches(
        @Field("team_id") team_id: Int,
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<TeamsResponse>

    /**
     * team_id is always sent; a null member_id or type is left out of the form.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member")
    fun updateTeammate(
        @Field("team_id") team_id: Int,
        @Field("member_id") member_id: String?,
        @Field("type") type: String?
    ): Observable<TeamsResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/decline_invitation")
    fun declineTeamInvitation(
        @Field("team_id") team_id: Int
    ): Observable<BaseResponse>

    /**
     * unLike and newLike1 take the same nullable image_id and differ only in path.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/unlike")
    fun unLike(
        @Field("image_id") image_id: String?
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/rest_mobile/like")
    fun newLike1(
        @Field("image_id") image_id: String?
    ): Observable<BaseResponse>

    /**
     * Posts to delete_feature_message with a Long id; the path is resolved as described at
     * getOnBoardingRandomChallengeImages.
     */
    @FormUrlEncoded
    @POST("rest_mobile/delete_feature_message")
    fun notifyWatched(
        @Field("id") id: Long
    ): Observable<TeamsResponse>

    // rx integration


    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    fun getPhotosProfileRx(
        @Field("member_id") member_id: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Field("search") search: String?
    ): Observable<Photos>



    //------------------------------------Voting------------------------------------//

    @FormUrlEncoded
    @POST("/rest_mobile/get_practice_vote_images")
    fun getPracticeVoteImages(
        @Field("limit") limit: Int,
        @Field("start") start: Int
    ): Observable<VotingResponse>

    /**
     * Parameterless, so an empty body is posted; the result shares VotingResponse with the other
     * voting reads.
     */
    @POST("/rest_mobile/get_battle_voting_old")
    fun getBattleVoteImages(): Observable<VotingResponse>

    /**
     * mode is nullable and omitted when null; onboarding_mode is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_vote_images")
    fun getVoteImages(
            @Field("c_id") c_id: Long,
            @Field("limit") limit: Int,
            @Field("mode") mode: String?,
            @Field("onboarding_mode") onboarding_mode: Boolean
    ): Observable<VotingResponse>

    /**
     * Each list yields one repeated field per element, so image_ids ["x"] and viewed ["x", "y"]
     * give image_ids%5B%5D=x&viewed_image_ids%5B%5D=x&viewed_image_ids%5B%5D=y. The lists are read
     * when the Observable is subscribed, not when submitVote is called, so changing them in
     * between changes what is sent.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_vote")
    fun submitVote(
            @Field("c_id") c_id: Long,
            @Field("image_ids[]") image_ids: MutableList<String>,
            @Field("viewed_image_ids[]") viewed_image_ids: MutableList<String>,
            @Field("layout") layout: String?
    ): Observable<SubmitVotesResponse>

    /**
     * Same repeated-field encoding as submitVote, without c_id or layout.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_battle_votes")
    fun submitBattleVotes(
        @Field("image_ids[]") image_ids: MutableList<String>,
        @Field("viewed_image_ids[]") viewed_image_ids: MutableList<String>
    ): Observable<SubmitVotesResponse>


    /**
     * endpoint and state are both non-null and always present in the form.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_mock_data")
    fun getMockBattleVoteImages(
        @Field("endpoint") endpoint: String,
        @Field("state") state: Int
    ): Observable<VotingResponse>

    /**
     * c_id is nullable and dropped when null, while reason_id and value are Ints and always sent.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/report_image")
    fun reportImage1(
            @Field("c_id") c_id: Long?,
            @Field("id") id: String?,
            @Field("reason_id") reason_id: Int,
            @Field("value") value: Int
    ): Observable<BaseResponse>

    /**
     * This posts to the same endpoint as linkFacebookAccount, with the result wrapped in Response
     * inside an Observable.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/facebook_link")
    fun rxLinkFacebookAccount(
            @Field("fb_token") fbToken: String
    ): Observable<Response<BaseResponse>>

    /**
     * team_id is the only field.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/hide_team_suggest")
    fun dismissedSuggestedTeam(
        @Field("team_id") team_id: Int
    ): Observable<BaseResponse>

    /**
     * Paged by start and limit like the other team lists.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_team_suggest")
    fun suggestedTeams(
        @Field("start") start: Int,
        @Field("limit") limit: Int
    ): Observable<SuggestedTeamsResponse>

    /** The reasons a member may give when reporting a profile or a comment (ReportIssueBottomSheet). */
    @FormUrlEncoded
    @POST("/rest_mobile/get_simple_report_reason_options")
    suspend fun getReportIssues(
        @Field("type") reportType: ReportIssueBottomSheet.ReportTypes
    ): Response<ReportIssueBottomSheet.ReportIssuesResponse>

    /** Reports a profile or a comment with the chosen reason (ReportIssueBottomSheet). */
    @FormUrlEncoded
    @POST("/rest_mobile/report_simple_report")
    suspend fun postComplaint(
        @Field("type") reportType: ReportIssueBottomSheet.ReportTypes,
        @Field("reason") complaintType: String,
        @Field("on_member_id") reportOnMemId: String?,
        @Field("report_object_id") reportObjId: Long?
    ): Response<BaseResponse>
}
