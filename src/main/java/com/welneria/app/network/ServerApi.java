/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method becomes one request
 * whose form fields come from the annotated parameters. Methods returning Call run through execute
 * or enqueue, and each Call instance can run only once. Methods returning Single run on
 * subscription and need an RxJava call adapter registered on the Retrofit instance. Several paths
 * appear twice, once per return style, and those twins send the same request. Paths that begin
 * with a slash resolve against the host root of the base URL, while the @Url methods take the
 * whole address from the caller.
 */
package com.welneria.app.network;

import com.welneria.app.models.ClaimRewardResponse;
import com.welneria.app.models.OpenChallenge;
import com.welneria.app.types.PermissionType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ServerApi {

    /**
     * Same path and empty body as getMyChallenges below. The Call form suits synchronous or
     * callback use, and the Single form suits an Rx chain.
     */
    @POST("/rest_mobile/get_member_joined_active_challenges")
    Call<MyChallengesResponse> getMyChallengesCache();

    @POST("/rest_mobile/get_member_joined_active_challenges")
    Single<MyChallengesResponse> getMyChallenges();

    /**
     * Open and upcoming challenges are parsed into the same MyChallengesResponse type as the
     * joined list, so all three endpoints must return a compatible shape.
     */
    @POST("/rest_mobile/get_open_challenges")
    Call<MyChallengesResponse> getOpenChallenges();

    @POST("/rest_mobile/get_upcoming_challenges")
    Call<MyChallengesResponse> getUpcomingChallenges();

    /**
     * Both maps are encoded as extra form fields after id. Retrofit rejects a null map, or a null
     * value inside one, with an IllegalArgumentException. A key present in both maps is sent
     * twice.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_data")
    Single<ChallengeResponse> getChallengesData(@Field("id") long c_id, @FieldMap Map<String, String> fields1, @FieldMap Map<String, String> fields2);

    /**
     * These two overloads post to the same path but each sends only one field, c_id or url. The
     * argument type decides which identifier the request carries.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_details")
    Single<ChallengesDetailsResponse> getChallengesDetails(@Field("c_id") long c_id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_details")
    Single<ChallengesDetailsResponse> getChallengesDetails(@Field("url") String url);

    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_private")
    Call<PhotosResponse> getPhotosPrivate(@Field("c_id") String c_id, @Field("start") int start, @Field("limit") int limit, @Field("usage") String usage, @Field("search") String search);

    /**
     * Posts to a path named for public photos, keyed by member_id instead of c_id, and parses into
     * the same PhotosResponse as the other photo lists.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    Call<PhotosResponse> getPhotosProfile(@Field("member_id") String member_id, @Field("start") int start, @Field("limit") int limit, @Field("search") String search);

    @FormUrlEncoded
    @POST("/rest_mobile/get_photo_library")
    Call<PhotosResponse> getPhotoLibrary(@Field("c_id") long c_id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_instagram_photos")
    Call<PhotosResponse> getInstagramPhotos(@Field("start") int start, @Field("limit") int limit);

    /**
     * PermissionType is not a String, so Retrofit's default conversion sends the result of its
     * toString as the permission value. Changing that toString changes what goes over the wire.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_submitted_photos")
    Call<SubmittedPhotosResponse> getSubmittedPhotos(@Field("c_id") long c_id, @Field("permission") PermissionType permissionType);

    /**
     * getTopPhotosCall and getTopPhotos build identical requests; only the return style differs.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photos")
    Call<TopPhotoResponse> getTopPhotosCall(@Field("c_id") long c_id, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photos")
    Single<TopPhotoResponse> getTopPhotos(@Field("c_id") long c_id, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    /**
     * Parses into TopPhotoResponse although the path differs from get_top_photos, so both
     * endpoints must return JSON that fits that type.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_guru_picks")
    Single<TopPhotoResponse> getTopPicks(@Field("c_id") long c_id, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_discover_page")
    Call<TopPhotoResponse> getTrendingPhotos(@Field("type") String type, @Field("start") int start, @Field("limit") int limit);

    /**
     * level is a boxed Integer, so passing null omits the field. init is sent as the text true or
     * false.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photographer")
    Single<TopPhotographerResponse> getTopPhotographer(@Field("c_id") long c_id, @Field("level") Integer level, @Field("filter") String filter, @Field("index") String index, @Field("init") boolean init);

    @FormUrlEncoded
    @POST
    Call<UploadInstagramResponse> remoteUpload(@Url String url, @FieldMap Map<String, String> fields);

    @Multipart
    @POST
    Call<UploadImageResponse> uploadImage(@Url String url, @Part MultipartBody.Part file);

    /**
     * Parses into the base Response type, so the caller only gets what that class reads.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/boost_photo")
    Call<Response> boostPhoto(@Field("c_id") long c_id, @Field("image_id") String image_id);

    /**
     * reportTrackingCodeClicked and reportTrackingCodeShared send the same single tc field to two
     * different paths.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_viral_visit")
    Call<Response> reportTrackingCodeClicked(@Field("tc") String tc);

    @FormUrlEncoded
    @POST("/rest_mobile/set_viral_sent")
    Call<Response> reportTrackingCodeShared(@Field("tc") String tc);

    /**
     * The key om_id[] is sent with its brackets, percent-encoded, and only once because om_id is a
     * single String. followOld/follow and unFollowOld/unFollow are Call and Single twins with
     * identical bodies.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/follow")
    Call<Response> followOld(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id[]") String om_id);

    @FormUrlEncoded
    @POST("/rest_mobile/follow")
    Single<Response> follow(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id[]") String om_id);

    /**
     * Each Long in challenge_ids becomes its own challenge_ids[] pair. For example, [5, 9] sends
     * challenge_ids[]=5&challenge_ids[]=9. An empty list sends no pair for that key.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/exposure_autofill")
    Single<Response> autofillExposure(@Field("el") String el, @Field("el_id") String el_id, @Field("challenge_ids[]") ArrayList<Long> challenge_ids);

    @FormUrlEncoded
    @POST("/rest_mobile/unfollow")
    Call<Response> unFollowOld(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id[]") String om_id);

    @FormUrlEncoded
    @POST("/rest_mobile/unfollow")
    Single<Response> unFollow(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id[]") String om_id);

    @FormUrlEncoded
    @POST("/rest_mobile/is_following")
    Single<FollowResponse> is_following(@Field("om_id") String om_id);

    /**
     * oe_id and re_id are primitive longs, so they are always present in the body, as 0 when the
     * caller passes 0. unLike sends the same five fields to its own path.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/like")
    Call<Response> like(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id") String om_id, @Field("oe_id") long oe_id, @Field("re_id") long re_id);

    @FormUrlEncoded
    @POST("/rest_mobile/unlike")
    Call<Response> unLike(@Field("el") String el, @Field("el_id") String el_id, @Field("om_id") String om_id, @Field("oe_id") long oe_id, @Field("re_id") long re_id);

    /**
     * The trailing slash is part of the requested URL, unlike every other path in this interface.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/signin/")
    Call<LoginResponse> login(@Field("login") String login, @Field("password") String password);

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    Call<LoginResponse> fblogin(@Field("fb_token") String fb_token);

    @FormUrlEncoded
    @POST("/rest_mobile/instagram_connect")
    Call<LoginResponse> iglogin(@Field("access_token") String access_token);

    /**
     * Sends the old and new image ids under img_id and new_img_id. getSuccessfulSwap takes the
     * same pair under the keys old_image_id and new_image_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/swap")
    Call<Response> swap(@Field("img_id") String img_id, @Field("new_img_id") String new_img_id, @Field("el") String el, @Field("el_id") String el_id, @Field("c_id") long c_id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_scs")
    Call<SwapResponse> getSuccessfulSwap(@Field("c_id") long c_id, @Field("old_image_id") String old_image_id, @Field("new_image_id") String new_image_id);

    /**
     * Parses into LoginResponse, the same type the sign-in, connect and signup calls use.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/forgot_password")
    Call<LoginResponse> resetPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("/rest_mobile/key_unlock")
    Call<Response> unlock_key(@Field("c_id") long c_id, @Field("usage") String usage);

    /**
     * Each purchase detail is its own form field, and purchaseTime and c_id go out as decimal
     * text. registerPaymentNew below sends the identical body as a Single.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/register_payment")
    Call<PaymentResponse> registerPayment(@Field("orderId") String orderId,
                                          @Field("packageName") String packageName,
                                          @Field("productId") String productId,
                                          @Field("purchaseTime") long purchaseTime,
                                          @Field("purchaseState") String purchaseState,
                                          @Field("developerPayload") String developerPayload,
                                          @Field("purchaseToken") String purchaseToken,
                                          @Field("c_id") long cid);

    @FormUrlEncoded
    @POST("/rest_mobile/register_payment")
    Single<PaymentResponse> registerPaymentNew(@Field("orderId") String orderId,
                                               @Field("packageName") String packageName,
                                               @Field("productId") String productId,
                                               @Field("purchaseTime") long purchaseTime,
                                               @Field("purchaseState") String purchaseState,
                                               @Field("developerPayload") String developerPayload,
                                               @Field("purchaseToken") String purchaseToken,
                                               @Field("c_id") long cid);

    @FormUrlEncoded
    @POST("/rest_mobile/get_status_up_data")
    Call<StatusUpResponse> getStatusUp(@Field("status") int status);

    @POST("/rest_mobile/get_countries")
    Call<CountriesResponse> getCountries();

    @POST("/rest_mobile/get_tc")
    Call<TrackingCodsResponse> getTrackingCodes();

    @POST("/rest_mobile/get_invite_urls")
    Call<InviteUrlsResponse> getInviteUrls();

    /**
     * Same request as getInviteUrls, returned as a Single.
     */
    @POST("/rest_mobile/get_invite_urls")
    Single<InviteUrlsResponse> getInviteUrlsSingle();

    @POST("/rest_mobile/get_states")
    Call<StatesResponse> getStates();

    /**
     * searchMember reuses FollowResponse, the type the follower and following lists also parse
     * into.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/search")
    Call<FollowResponse> searchMember(@Field("text") String text, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/search_autocomplete")
    Call<AutoCompleteResponse> getSearchAutocomplte(@Field("search") String search, @Field("member_id") String member_id);

    /**
     * The Java parameter names do not match the keys. The first argument goes out as login and the
     * second as password, and only the keys reach the server.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/signup")
    Call<LoginResponse> signup(@Field("login") String message, @Field("password") String android_id);

    /**
     * Parses the body directly into an OpenChallenge model rather than a Response subclass.
     * getNewbieChallengeIdLogin is its Call twin.
     */
    @POST("/rest_mobile/get_newbie_challenge_id")
    Single<OpenChallenge> getNewbieChallengeId();

    @POST("/rest_mobile/get_newbie_challenge_id")
    Call<OpenChallenge> getNewbieChallengeIdLogin();

    /**
     * Each element of photos becomes its own photos[] pair, so three ids send three pairs. el_id
     * is a long here, while most other endpoints take el_id as a String.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_to_challenge")
    Call<SubmitResponse> submitToChallenge(@Field("photos[]") String[] photos, @Field("el") String el, @Field("el_id") long el_id, @Field("chlg_id") long oldChallengeId);

    @FormUrlEncoded
    @POST("/rest_mobile/submit_to_challenge")
    Single<SubmitResponse> submitToChallengeNew(@Field("photos[]") String[] photos, @Field("el") String el, @Field("el_id") long el_id, @Field("chlg_id") long oldChallengeId);

    @FormUrlEncoded
    @POST("/rest_mobile/filter_suggested_challenge")
    Single<Response> removeSuggestedChallenge(@Field("c_id") long c_id);

    @FormUrlEncoded
    @POST("/rest_mobile/remove_from_challenge")
    Call<Response> removeFromChallenge(@Field("c_id") long c_id, @Field("img_id") String img_id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_winners")
    Call<WinnersResponse> getWinners(@Field("c_id") long c_id);

    /**
     * setPhotoDataTexts and setPhotoDataAdult post to the same path with different field sets, so
     * each request carries only the fields of its own overload.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_photo_data")
    Call<VotersLikersResponse> setPhotoDataTexts(@Field("id") String image_id, @Field("title") String title, @Field("description") String description);

    @FormUrlEncoded
    @POST("/rest_mobile/set_photo_data")
    Call<VotersLikersResponse> setPhotoDataAdult(@Field("id") String image_id, @Field("adult") boolean adult);

    /**
     * Map entries are sent alongside the fixed fields. A map key of id, title, description or
     * adult would put that key in the body twice.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_image_data")
    Call<Response> setImageData(@Field("id") String image_id, @FieldMap Map<String, String> fields, @Field("title") String title, @Field("description") String description, @Field("adult") boolean adult);

    @FormUrlEncoded
    @POST("/rest_mobile/get_image_data")
    Call<PhotoDataResponse> getImageData(@Field("id") String image_id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_votes_list")
    Call<VotersLikersResponse> getPhotoVoters(@Field("id") String image_id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_likes_list")
    Call<VotersLikersResponse> getPhotoLikers(@Field("id") String image_id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_profile_by_username")
    Call<ProfileResponse> getProfileByUsername(@Field("user_name") String user_name);

    @FormUrlEncoded
    @POST("/rest_mobile/get_profile")
    Call<ProfileResponse> getProfile(@Field("id") String profile_id);

    /**
     * getFollowers and getFollowings share one shape: member_id goes out under the key id, with
     * start and limit.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_followers")
    Call<FollowResponse> getFollowers(@Field("id") String member_id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_following")
    Call<FollowResponse> getFollowings(@Field("id") String member_id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_notifications")
    Call<NotificationsResponse> getNotifications(@Field("type") String type, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_likes")
    Call<PhotoProfileResponse> getLikes(@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_entries")
    Call<UserSubmittedPhotosResponse> getUsersChallengePhotos(@Field("c_id") long c_id, @Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_ranking")
    Call<AutoSubmitResponse> getMemberRanking(@Field("c_id") long c_id, @Field("member_id") String member_id);

    /**
     * c_id is a boxed Long, so null omits it. The map must not hold null values, or Retrofit fails
     * while building the request.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_vote")
    Single<Response> submitVote(@Field("c_id") Long c_id, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_challenge_result")
    Call<ChallengeEndedResponse> getEndChallenge(@Field("c_id") long c_id);

    /**
     * Issues a GET to any caller-supplied URL and parses the body as the base Response type.
     */
    @GET
    Call<Response> loadWelneriaUrl(@Url String url);

    /**
     * Returns the raw body unparsed. The caller must close the ResponseBody after reading it, or
     * the connection is not released.
     */
    @GET
    Call<ResponseBody> screenshotGenerator(@Url String url);

    @FormUrlEncoded
    @POST("/rest_mobile/leave_challenge")
    Call<Response> leaveChallenge(@Field("c_id") long c_id);

    @POST("/rest_mobile/deactivate_account")
    Call<Response> deActivateAccount();

    /**
     * subscribeEmail and unSubscribeEmail each send only template_id, as decimal text.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/subscribe_email")
    Call<Response> subscribeEmail(@Field("template_id") int template_id);

    @FormUrlEncoded
    @POST("/rest_mobile/unsubscribe_email")
    Call<Response> unSubscribeEmail(@Field("template_id") int template_id);

    /**
     * Every key and value comes from the caller's map. No fixed fields are added.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_appsflyer")
    Call<Response> sendAppsflyerParameters(@FieldMap Map<String, String> fields);

    @POST("/rest_mobile/watch_notifications")
    Call<Response> watchNotifications();

    /**
     * date is a primitive long, sent as decimal text, and type is sent as given.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/read_notifications")
    Call<Response> readNotification(@Field("type") String type, @Field("date") long date);

    @POST("/rest_mobile/get_member_path")
    Call<PathResponse> getMemberPath();

    @POST("/rest_mobile/get_daily_missions")
    Call<DailyRewardsResponse> getDailyRewards();

    @POST("/rest_mobile/claim_daily_reward")
    Call<ClaimRewardResponse> claimDailyRewards();

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_achievements")
    Call<AchievementsResponse> getMemberAchievements(@Field("id") String id);

    /**
     * image_ids[] is repeated once per array element. c_id is a primitive long here but a boxed
     * Long in reportImage below, where null drops the field.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/report_similar")
    Call<Response> reportSimilar(@Field("c_id") long c_id, @Field("image_ids[]") String[] image_ids, @Field("value") int value);

    @FormUrlEncoded
    @POST("/rest_mobile/report_image")
    Call<Response> reportImage(@Field("c_id") Long c_id, @Field("id") String image_id, @Field("reason_id") int reason_id, @Field("value") int value);

    @POST("/rest_mobile/gcm_unregister")
    Call<Response> gcmUnRegister();

    @FormUrlEncoded
    @POST("/rest_mobile/gcm_register")
    Call<GCMResponse> gcmRegister(@Field("registration_id") String registration_id);

    /**
     * el_id and om_id are Strings while oe_id and re_id are primitive longs, matching the like and
     * unlike fields. updateComment and deleteComment address a comment only by its numeric id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/comment_create")
    Call<CommentResponse> createComment(@Field("el") String el, @Field("el_id") String el_id, @Field("oe_id") long oe_id, @Field("re_id") long re_id, @Field("om_id") String om_id, @Field("text") String text);

    @FormUrlEncoded
    @POST("/rest_mobile/comment_update")
    Call<CommentResponse> updateComment(@Field("id") long id, @Field("text") String text);

    @FormUrlEncoded
    @POST("/rest_mobile/comment_delete")
    Call<CommentResponse> deleteComment(@Field("id") long id);

    /**
     * The caller decides which settings keys are sent. The map must contain no null values.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    Call<SettingsResponse> updateMemberSettings(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest_mobile/delete_photos")
    Call<Response> deletePhoto(@Field("id") String id);

    @FormUrlEncoded
    @POST("/rest_mobile/delete_popup")
    Call<Response> deletePopup(@Field("popup_id") String popup_id);

    @POST("/rest_mobile/get_exhibition_page_items")
    Call<ExhibitionsResponse> getExhibitions();

    @POST("/rest_mobile/set_member_on_boarding")
    Call<Response> setOnboarding();

    @POST("/rest_mobile/get_member_on_boarding")
    Call<OnBoardingResponse> showOnboarding();

    /**
     * setProfileCover and setProfilePhoto send the same i_id field to different paths and parse
     * into the same PhotoSelectorResponse.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_cover")
    Call<PhotoSelectorResponse> setProfileCover(@Field("i_id") String i_id);

    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_photo")
    Call<PhotoSelectorResponse> setProfilePhoto(@Field("i_id") String i_id);

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_link")
    Single<LoginResponse> linkFacebookAccount(@Field("fb_token") String fb_token);

    @FormUrlEncoded
    @POST("/rest_mobile/get_suggest_follow_new")
    Call<GetEarnPointsFollowResponse> getEarnPointsFollowSuggestions(@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_bonus_points_list")
    Call<GetEarnPointsOptionsResponse> getEarnPointsOptions(@Field("c_id") long cId);

    @POST("/rest_mobile/get_email_settings")
    Call<EmailSettingsResponse> getEmailSettings();

    /**
     * The Java parameter shelf goes out under the key p_shelf.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_shelves")
    Single<ShelvesResponse> getStorePackages(@Field("p_shelf") String shelf);

    /**
     * getArticle and getArticles share one path. The first sends only url, and the second only
     * start and limit.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_articles")
    Call<ArticlesResponse> getArticle(@Field("url") String url);

    @FormUrlEncoded
    @POST("/rest_mobile/get_articles")
    Call<ArticlesResponse> getArticles(@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/shorten_url")
    Call<ShortenUrlResponse> shortenUrl(@Field("url") String url);

    @POST("/rest_mobile/get_available_submits")
    Call<ShareChallengesResponse> getAvailableSubmits();

    /**
     * scope is a primitive int and always sent. scope_id is dropped if null.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_upload_restrictions")
    Call<UploadRestrictionsResponse> getUploadRestrictions(@Field("scope_id") String scope_id, @Field("scope") int scope);

    /**
     * Returns a Single, and c_id and limit are the only fields in the body.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_vote_images")
    Single<VotePhotosResponse> getVoteImages(@Field("c_id") long c_id, @Field("limit") int limit);
}
