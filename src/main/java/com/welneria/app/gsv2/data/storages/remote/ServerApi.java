/*
 * Declares the app's HTTP endpoints as Retrofit methods, and Retrofit builds the working client at
 * runtime from the annotations. Most methods POST form-encoded fields to routes under /rest_mobile
 * and get the reply parsed into the declared response type by the converter installed on the
 * Retrofit instance. Several routes are declared more than once, with a Call form for execute or
 * enqueue and an Observable form for reactive callers, or with different field sets or response
 * types. A few methods take a caller-supplied URL through @Url and do not use the fixed routes.
 * The interface holds no state and needs no call order.
 */
package com.welneria.app.gsv2.data.storages.remote;

import io.reactivex.Observable;
import com.welneria.app.braze.ClientEvents;
import com.welneria.app.fragments.more.deact_or_del_user.ReactDelReasons;
import com.welneria.app.fragments.more.deact_or_del_user.RemovedUserResponse;
import com.welneria.app.gsv2.ui.challenges.domain.models.SubmittedPhotosResponse;
import com.welneria.app.models.ClaimRewardResponse;
import com.welneria.app.models.DeeplinksResponse;
import com.welneria.app.network.AchievementsResponse;
import com.welneria.app.network.ArticlesResponse;
import com.welneria.app.network.AutoSubmitResponse;
import com.welneria.app.network.ChallengeEndedResponse;
import com.welneria.app.network.ChallengeResponse;
import com.welneria.app.network.ChallengesDetailsResponse;
import com.welneria.app.network.CommentResponse;
import com.welneria.app.network.CountriesResponse;
import com.welneria.app.network.DailyRewardsResponse;
import com.welneria.app.network.DeletePhotoResponse;
import com.welneria.app.network.EmailSettingsResponse;
import com.welneria.app.network.ExhibitionsResponse;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.GCMResponse;
import com.welneria.app.network.GetEarnPointsFollowResponse;
import com.welneria.app.network.GetEarnPointsOptionsResponse;
import com.welneria.app.network.InviteUrlsResponse;
import com.welneria.app.network.LikesResponse;
import com.welneria.app.network.LoginResponse;
import com.welneria.app.network.MyChallengesResponse;
import com.welneria.app.network.NotificationsResponse;
import com.welneria.app.network.OnBoardingResponse;
import com.welneria.app.network.PathResponse;
import com.welneria.data.features.billing.json.PaymentResponse;
import com.welneria.app.network.PhotoDataResponse;
import com.welneria.app.network.PhotoProfileResponse;
import com.welneria.app.network.PhotoSelectorResponse;
import com.welneria.app.network.ProfileResponse;
import com.welneria.app.network.Response;
import com.welneria.app.network.SettingsResponse;
import com.welneria.app.network.ShareChallengesResponse;
import com.welneria.app.network.ShortenUrlResponse;
import com.welneria.app.network.StatesResponse;
import com.welneria.app.network.StatusUpResponse;
import com.welneria.app.network.SubmitResponse;
import com.welneria.app.network.SwapResponse;
import com.welneria.app.network.TrackingCodsResponse;
import com.welneria.app.network.UploadImageResponse;
import com.welneria.app.network.UploadInstagramResponse;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.network.UserSubmittedPhotosResponse;
import com.welneria.app.network.VideoRewardedResponse;
import com.welneria.app.network.VotersLikersResponse;
import com.welneria.app.network.WinnersResponse;
import com.welneria.app.types.PermissionType;
import com.welneria.data.common.models.AutoCompleteResponse;
import com.welneria.data.common.models.BaseResponse;
import com.welneria.data.features.challenges.models.OpenChallengeResponse;
import com.welneria.data.features.photos.models.PhotosResponse;
import com.welneria.data.features.photos.models.TopPhotoResponse;
import com.welneria.data.features.photos.models.TopPhotographerResponse;
import com.welneria.domain.features.photo.models.Photos;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Methods returning Observable or Completable need an RxJava 2 call adapter on the Retrofit
 * instance that creates this interface. Those streams are cold: nothing is sent until
 * subscription, and each new subscription sends the request again. Call methods send nothing until
 * execute or enqueue, and one Call object can run only once, so a retry needs clone().
 */
public interface ServerApi {
    @POST("/rest_mobile/server_status")
    Observable<Response> pingPong();

    /**
     * Uses the same route and fields as login further down. This form returns an Observable, while
     * login returns a Call.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/signin/")
    Observable<LoginResponse> checkPass(@Field("login") String login, @Field("password") String password);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root that the slash-prefixed routes use. The two forms reach the same route only
     * when the base URL has no path segment. Map entries are added as extra form pairs beside the
     * named fields, and a null key or value makes Retrofit throw while building the request. The
     * int and boolean fields are sent as text, for example 30 and true.
     */
    @FormUrlEncoded
    @POST("rest_mobile/suspend_member")
    Observable<Response> deactivateUser(@Field("id") String id, @FieldMap Map<String, String> map, @Field("duration") int duration, @Field("action") String action, @Field("other_text") String otherText, @Field("send_email") boolean sendEmail);

    /**
     * Only one reason is sent, under the literal key reason[0]. A null reason leaves that pair out
     * of the body.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/reactivate_member/")
    Observable<Response> reactivateUser(@Field("id") String id, @Field("send_email") boolean sendEmail, @Field("reason[0]") String reason);

    @FormUrlEncoded
    @POST("/rest_mobile/get_remove_details/")
    Observable<RemovedUserResponse> removedUserDetails(@Field("id") String id);

    /**
     * Like deactivateUser, this uses a path without a leading slash and a free-form map of extra
     * fields. It sends no duration or action field.
     */
    @FormUrlEncoded
    @POST("rest_mobile/delete_member")
    Observable<Response> deleteUser(@Field("id") String id, @FieldMap Map<String, String> map, @Field("other_text") String otherText, @Field("send_email") boolean sendEmail);

    @FormUrlEncoded
    @POST("/rest_mobile/signin/")
    Call<LoginResponse> login(@Field("login") String login, @Field("password") String password);

    /**
     * A null deeplink drops that pair from the form, so signup without a deeplink sends only login
     * and password.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/signup")
    Call<LoginResponse> signup(@Field("login") String email, @Field("password") String password, @Field("deeplink") String deeplink);

    @FormUrlEncoded
    @POST("/rest_mobile/get_reason_options")
    Observable<ReactDelReasons> getDeactivateOrDeleteReasons(@Field("type") String type);

    @FormUrlEncoded
    @POST("/rest_mobile/get_deeplinks")
    Observable<DeeplinksResponse> getDeeplinks(@Field("usage") String usage, @Field("uri") String uri);

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_link")
    Observable<LoginResponse> linkFacebookAccount(@Field("fb_token") String token);

    /**
     * fblogin and fblogin1 share one route. Only this Call form sends a deeplink field.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    Call<LoginResponse> fblogin(@Field("fb_token") String token, @Field("deeplink") String deeplink);

    @FormUrlEncoded
    @POST("/rest_mobile/facebook_connect")
    Observable<LoginResponse> fblogin1(@Field("fb_token") String token);

    @FormUrlEncoded
    @POST("/rest_mobile/instagram_connect")
    Call<LoginResponse> iglogin(@Field("access_token") String token);

    /**
     * resetPassword1 and resetPassword send the same single email field. They differ only in
     * returning an Observable or a Call.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/forgot_password")
    Observable<LoginResponse> resetPassword1(@Field("email") String email);

    @FormUrlEncoded
    @POST("/rest_mobile/forgot_password")
    Call<LoginResponse> resetPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("/rest_mobile/gcm_register")
    Call<GCMResponse> gcmRegister(@Field("registration_id") String token);

    @POST("/rest_mobile/gcm_unregister")
    Call<Response> gcmUnRegister();

    @FormUrlEncoded
    @POST("/rest_mobile/get_profile")
    Call<ProfileResponse> getProfile(@Field("id") String id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_profile_by_username")
    Call<ProfileResponse> getProfileByUsername(@Field("user_name") String username);

    @POST("/rest_mobile/facebook_unlink")
    Call<BaseResponse> unlinkFacebook();

    @POST("/rest_mobile/get_open_challenges")
    Call<MyChallengesResponse> getOpenChallenges();

    /**
     * Shares its route with getMyChallengesCache, and the two differ only in return type.
     */
    @POST("/rest_mobile/get_member_joined_active_challenges")
    Observable<MyChallengesResponse> getMyChallenges();

    @POST("/rest_mobile/get_member_joined_active_challenges")
    Call<MyChallengesResponse> getMyChallengesCache();

    @POST("/rest_mobile/get_upcoming_challenges")
    Call<MyChallengesResponse> getUpcomingChallenges();

    @Deprecated
    @POST("/rest_mobile/get_newbie_challenge_id")
    Call<OpenChallengeResponse> getNewbieChallengeIdLogin();

    @Deprecated
    @POST("/rest_mobile/get_newbie_challenge_id")
    Observable<OpenChallengeResponse> getNewbieChallengeId();

    @FormUrlEncoded
    @POST("/rest_mobile/get_image_data")
    Observable<PhotoDataResponse> getImageData(@Field("id") String id);

    /**
     * The id comes first, then the entries of both maps in iteration order. A key found in both
     * maps, or equal to id, is sent twice instead of being overwritten.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_data")
    Observable<ChallengeResponse> getChallengesData(@Field("id") long id, @FieldMap Map<String, String> map, @FieldMap Map<String, String> map2);

    @FormUrlEncoded
    @POST("/rest_mobile/set_image_data")
    Call<Response> setImageData(@Field("id") String id, @FieldMap Map<String, String> map, @Field("title") String title, @Field("description") String description, @Field("adult") boolean adult);

    /**
     * This and the next method are overloads of one route. The long form sends c_id and the String
     * form sends url, and Java picks the form by argument type.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_details")
    Observable<ChallengesDetailsResponse> getChallengesDetails(@Field("c_id") long id);

    @FormUrlEncoded
    @POST("/rest_mobile/get_challenge_details")
    Observable<ChallengesDetailsResponse> getChallengesDetails(@Field("url") String url);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_ranking")
    Call<AutoSubmitResponse> getMemberRanking(@Field("c_id") long id, @Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("/rest_mobile/is_following")
    Observable<FollowResponse> is_following(@Field("om_id") String userId);

    /**
     * entryId and replayId are primitives, so they are always sent, 0 included. The String fields
     * are left out when null.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/comment_create")
    Call<CommentResponse> createComment(@Field("el") String magicField, @Field("el_id") String challengeId, @Field("oe_id") long entryId, @Field("re_id") long replayId, @Field("om_id") String userId, @Field("text") String comment);

    @FormUrlEncoded
    @POST("/rest_mobile/leave_challenge")
    Call<Response> leaveChallenge(@Field("c_id") long id);

    @FormUrlEncoded
    @POST("/rest_mobile/key_unlock")
    Call<Response> unlock_key(@Field("c_id") long id, @Field("usage") String usage);

    /**
     * Each array element becomes its own photos[] pair, so {"a","b"} is sent as
     * photos[]=a&photos[]=b. The swapId argument goes out as chlg_id and challengeId as el_id.
     * submitToChallengeNew is the same request as an Observable.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/submit_to_challenge")
    Call<SubmitResponse> submitToChallenge(@Field("photos[]") String[] photos, @Field("el") String magicField, @Field("el_id") long challengeId, @Field("chlg_id") long swapId);

    @FormUrlEncoded
    @POST("/rest_mobile/submit_to_challenge")
    Observable<SubmitResponse> submitToChallengeNew(@Field("photos[]") String[] photos, @Field("el") String magicField, @Field("el_id") long challengeId, @Field("chlg_id") long swapId);

    @FormUrlEncoded
    @POST("/rest_mobile/comment_delete")
    Call<CommentResponse> deleteComment(@Field("id") long id);

    @FormUrlEncoded
    @POST("/rest_mobile/comment_update")
    Call<CommentResponse> updateComment(@Field("id") long id, @Field("text") String comment);

    /**
     * Three methods target delete_photos. The reply is parsed into whichever type the chosen
     * method declares: Response here and in deletePhoto1, DeletePhotoResponse in newDeletePhoto.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/delete_photos")
    Call<Response> deletePhoto(@Field("id") String id);

    @FormUrlEncoded
    @POST("/rest_mobile/delete_photos")
    Observable<Response> deletePhoto1(@Field("id") String id);

    @FormUrlEncoded
    @POST("/rest_mobile/delete_photos")
    Observable<DeletePhotoResponse> newDeletePhoto(@Field("id") String id);

    /**
     * The whole settings payload comes from the map, so only the keys the caller puts in it are
     * sent.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    Observable<SettingsResponse> updateMemberSettings1(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/rest_mobile/update_member_settings")
    Call<SettingsResponse> updateMemberSettings(@FieldMap Map<String, String> map);

    /**
     * challengeId is a boxed Long, so passing null leaves c_id out of the form, which a primitive
     * could not do. reportImage1 is the Observable form of the same request.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/report_image")
    Call<Response> reportImage(@Field("c_id") Long challengeId, @Field("id") String photoId, @Field("reason_id") int reasonId, @Field("value") int value);

    @FormUrlEncoded
    @POST("/rest_mobile/report_image")
    Observable<Response> reportImage1(@Field("c_id") Long challengeId, @Field("id") String photoId, @Field("reason_id") int reasonId, @Field("value") int value);

    @FormUrlEncoded
    @POST("/rest_mobile/remove_from_challenge")
    Call<Response> removeFromChallenge(@Field("c_id") long c_id, @Field("img_id") String photoId);

    /**
     * imageIds expands into repeated image_ids[] pairs, one per element.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/report_similar")
    Call<Response> reportSimilar(@Field("c_id") long challengeId, @Field("image_ids[]") String[] imageIds, @Field("value") int value);

    /**
     * The value sent as c_id is the swapId argument, while el_id carries challengeId as text.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/swap")
    Call<Response> swap(@Field("img_id") String oldPhotoId, @Field("new_img_id") String newPhotoId, @Field("el") String magicField, @Field("el_id") String challengeId, @Field("c_id") long swapId);

    @POST("/rest_mobile/get_tc")
    Call<TrackingCodsResponse> getTrackingCodes();

    @FormUrlEncoded
    @POST("/rest_mobile/set_viral_sent")
    Call<Response> reportTrackingCodeShared(@Field("tc") String code);

    @FormUrlEncoded
    @POST("/rest_mobile/set_viral_visit")
    Call<Response> reportTrackingCodeClicked(@Field("tc") String code);

    /**
     * The deprecated Call form and the Observable form below send the same eight fields.
     * purchaseTime goes out as decimal text.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/rest_mobile/register_payment")
    Call<PaymentResponse> registerPayment(@Field("orderId") String orderId, @Field("packageName") String packageName, @Field("productId") String productId, @Field("purchaseTime") long purchasedTime, @Field("purchaseState") String purchaseState, @Field("developerPayload") String developerPayload, @Field("purchaseToken") String purchaseToken, @Field("c_id") long c_id);

    @FormUrlEncoded
    @POST("/rest_mobile/register_payment")
    Observable<PaymentResponse> registerPaymentNew(@Field("orderId") String orderId, @Field("packageName") String packageName, @Field("productId") String productId, @Field("purchaseTime") long purchasedTime, @Field("purchaseState") String purchaseState, @Field("developerPayload") String developerPayload, @Field("purchaseToken") String purchaseToken, @Field("c_id") long c_id);

    @FormUrlEncoded
    @POST("/rest_mobile/read_notifications")
    Call<Response> readNotification(@Field("type") String type, @Field("date") long date);

    /**
     * start and limit are sent as given, with no range check here.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_notifications")
    Call<NotificationsResponse> getNotifications(@Field("type") String type, @Field("start") int start, @Field("limit") int limit);

    @POST("/rest_mobile/watch_notifications")
    Call<Response> watchNotifications();

    @Deprecated
    @POST("/rest_mobile/get_member_on_boarding")
    Call<OnBoardingResponse> showOnboarding();

    @Deprecated
    @POST("/rest_mobile/set_member_on_boarding")
    Call<Response> setOnboarding();

    /**
     * Sends the same request as getFollowers. Only the return type differs.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_followers")
    Observable<FollowResponse> getUserFollowers(@Field("id") String id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_followers")
    Call<FollowResponse> getFollowers(@Field("id") String id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_likes")
    Call<PhotoProfileResponse> getLikes(@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_following")
    Call<FollowResponse> getFollowings(@Field("id") String id, @Field("start") int start, @Field("limit") int limit);

    /**
     * The key has array form, but a single String is passed, so exactly one om_id[] pair is sent.
     * followOld is the Call form, and unFollow and unFollowOld mirror this pair on the unfollow
     * route.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/follow")
    Observable<FollowResponse> follow(@Field("el") String elValue, @Field("el_id") String elId, @Field("om_id[]") String omId);

    @FormUrlEncoded
    @POST("/rest_mobile/follow")
    Call<FollowResponse> followOld(@Field("el") String elValue, @Field("el_id") String elId, @Field("om_id[]") String omId);

    @FormUrlEncoded
    @POST("/rest_mobile/unfollow")
    Observable<FollowResponse> unFollow(@Field("el") String elValue, @Field("el_id") String elId, @Field("om_id[]") String omId);

    @FormUrlEncoded
    @POST("/rest_mobile/unfollow")
    Call<FollowResponse> unFollowOld(@Field("el") String elValue, @Field("el_id") String elId, @Field("om_id[]") String omId);

    /**
     * Shares the unlike route with newUnLike, but sends el, el_id, om_id, oe_id and re_id instead
     * of image_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/unlike")
    Call<Response> unLike(@Field("el") String magicField, @Field("el_id") String elId, @Field("om_id") String userId, @Field("oe_id") long entryId, @Field("re_id") long replayId);

    @FormUrlEncoded
    @POST("/rest_mobile/search")
    Call<FollowResponse> searchMember(@Field("text") String search, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_articles")
    Call<ArticlesResponse> getArticles(@Field("start") int start, @Field("limit") int limit);

    /**
     * Shares get_articles with getArticles but sends url in place of start and limit.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_articles")
    Call<ArticlesResponse> getArticle(@Field("url") String url);

    @FormUrlEncoded
    @POST("/rest_mobile/get_discover_page")
    Call<TopPhotoResponse> getTrendingPhotos(@Field("type") String type, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/search_autocomplete")
    Call<AutoCompleteResponse> getSearchAutocomplte(@Field("search") String query, @Field("member_id") String member_id);

    /**
     * getUserPhotos and getPhotosProfile send identical fields. One returns an Observable and the
     * other a Call.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    Observable<PhotosResponse> getUserPhotos(@Field("member_id") String userId, @Field("start") int start, @Field("limit") int limit, @Field("search") String photo);

    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_public")
    Call<PhotosResponse> getPhotosProfile(@Field("member_id") String userId, @Field("start") int start, @Field("limit") int limit, @Field("search") String photo);

    @FormUrlEncoded
    @POST("/rest_mobile/get_photos_private")
    Call<PhotosResponse> getPhotosPrivate(@Field("c_id") String cId, @Field("start") int start, @Field("limit") int limit, @Field("usage") String usage, @Field("search") String search);

    @FormUrlEncoded
    @POST("/rest_mobile/get_photo_library")
    Call<Photos> getPhotoLibrary(@Field("c_id") long cId, @Field("start") int start, @Field("limit") int limit);

    /**
     * The Retrofit instance's string converter turns PermissionType into text, by default with
     * toString(). Renaming its constants or overriding toString() therefore changes the value
     * sent.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_submitted_photos")
    Call<SubmittedPhotosResponse> getSubmittedPhotos(@Field("c_id") long cId, @Field("permission") PermissionType permissionType);

    /**
     * set_photo_data is split across two methods. This one sends title and description, and
     * setPhotoDataAdult sends only the adult flag.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_photo_data")
    Call<VotersLikersResponse> setPhotoDataTexts(@Field("id") String id, @Field("title") String title, @Field("description") String description);

    @FormUrlEncoded
    @POST("/rest_mobile/set_photo_data")
    Call<VotersLikersResponse> setPhotoDataAdult(@Field("id") String id, @Field("adult") boolean adult);

    @FormUrlEncoded
    @POST("/rest_mobile/get_votes_list")
    Call<VotersLikersResponse> getPhotoVoters(@Field("id") String id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_likes_list")
    Call<VotersLikersResponse> getPhotoLikers(@Field("id") String id, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_achievements")
    Call<AchievementsResponse> getMemberAchievements(@Field("id") String id);

    /**
     * The fully qualified return type is a different AchievementsResponse from the one imported
     * for getMemberAchievements. Qualifying it keeps the two names apart.
     */
    @POST("/rest_mobile/get_member_achievements_delete_message")
    Observable<com.welneria.data.features.achievements.json.responses.achievements.AchievementsResponse> getUserAchievements();

    @FormUrlEncoded
    @POST("/rest_mobile/get_upload_restrictions")
    Call<UploadRestrictionsResponse> getUploadRestrictions(@Field("scope_id") String scopeId, @Field("scope") int scope);

    @FormUrlEncoded
    @POST("/rest_mobile/get_winners")
    Call<WinnersResponse> getWinners(@Field("c_id") long cId);

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_entries")
    Call<UserSubmittedPhotosResponse> getUsersChallengePhotos(@Field("c_id") long cId, @Field("member_id") String memberId);

    /**
     * getTopPhotosCall and getTopPhotos send the same fields as Call and Observable. getTopPicks
     * reuses the parameter list on another route.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photos")
    Call<TopPhotoResponse> getTopPhotosCall(@Field("c_id") long cId, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photos")
    Observable<TopPhotoResponse> getTopPhotos(@Field("c_id") long cId, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/get_guru_picks")
    Observable<TopPhotoResponse> getTopPicks(@Field("c_id") long cId, @Field("filter") String filter, @Field("start") int start, @Field("limit") int limit);

    /**
     * level is a boxed Integer, so null leaves the field out. init is sent as true or false.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_top_photographer")
    Observable<TopPhotographerResponse> getTopPhotographer(@Field("c_id") long cId, @Field("level") Integer level, @Field("filter") String filter, @Field("index") String index, @Field("init") boolean init);

    @FormUrlEncoded
    @POST("/rest_mobile/get_instagram_photos")
    Call<PhotosResponse> getInstagramPhotos(@Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_photo")
    Call<PhotoSelectorResponse> setProfilePhoto(@Field("i_id") String photoId);

    @FormUrlEncoded
    @POST("/rest_mobile/set_profile_cover")
    Call<PhotoSelectorResponse> setProfileCover(@Field("i_id") String photoId);

    @POST("/rest_mobile/get_invite_urls")
    Call<InviteUrlsResponse> getInviteUrls();

    /**
     * Same route as getInviteUrls, returned as an Observable.
     */
    @POST("/rest_mobile/get_invite_urls")
    Observable<InviteUrlsResponse> getInviteUrlsSingle();

    @POST("/rest_mobile/get_countries")
    Call<CountriesResponse> getCountries();

    @POST("/rest_mobile/get_states")
    Call<StatesResponse> getStates();

    @GET
    Call<ResponseBody> screenshotGenerator(@Url String url);

    @GET
    Call<Response> loadWelneriaUrl(@Url String url);

    /**
     * Every map entry becomes a form pair, and a null key or value throws while the request is
     * built.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/set_appsflyer")
    Call<Response> sendAppsflyerParameters(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("/rest_mobile/subscribe_email")
    Call<Response> subscribeEmail(@Field("template_id") int templateId);

    @FormUrlEncoded
    @POST("/rest_mobile/unsubscribe_email")
    Call<Response> unSubscribeEmail(@Field("template_id") int templateId);

    @POST("/rest_mobile/get_email_settings")
    Call<EmailSettingsResponse> getEmailSettings();

    /**
     * status is sent as its decimal value.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_status_up_data")
    Call<StatusUpResponse> getStatusUp(@Field("status") int status);

    @POST("/rest_mobile/get_available_submits")
    Call<ShareChallengesResponse> getAvailableSubmits();

    @FormUrlEncoded
    @POST("/rest_mobile/get_member_challenge_result")
    Call<ChallengeEndedResponse> getEndChallenge(@Field("c_id") long cId);

    /**
     * Both image ids are sent as text beside c_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/get_scs")
    Call<SwapResponse> getSuccessfulSwap(@Field("c_id") long cId, @Field("old_image_id") String oldImageId, @Field("new_image_id") String newImageId);

    @POST("/rest_mobile/get_braze_client_events")
    Observable<ClientEvents> getBrazeClientEvents();

    @POST("/rest_mobile/get_exhibition_page_items")
    Call<ExhibitionsResponse> getExhibitions();

    @FormUrlEncoded
    @POST("/rest_mobile/get_bonus_points_list")
    Call<GetEarnPointsOptionsResponse> getEarnPointsOptions(@Field("c_id") long cId);

    @FormUrlEncoded
    @POST("/rest_mobile/get_suggest_follow_new")
    Call<GetEarnPointsFollowResponse> getEarnPointsFollowSuggestions(@Field("start") int start, @Field("limit") int limit);

    @POST("/rest_mobile/get_member_path")
    Call<PathResponse> getMemberPath();

    /**
     * newUnLike, newLike and newLike1 identify the photo only by image_id. newLike and newLike1
     * share one route but parse the reply into different types.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/unlike")
    Call<LikesResponse> newUnLike(@Field("image_id") String photoId);

    @FormUrlEncoded
    @POST("/rest_mobile/like")
    Call<LikesResponse> newLike(@Field("image_id") String photoId);

    @FormUrlEncoded
    @POST("/rest_mobile/like")
    Observable<Response> newLike1(@Field("image_id") String photoId);

    @FormUrlEncoded
    @POST("/rest_mobile/delete_popup")
    Call<Response> deletePopup(@Field("popup_id") String popupId);

    @Multipart
    @POST
    Call<UploadImageResponse> uploadImage(@Url String url, @Part MultipartBody.Part imagePart);

    @FormUrlEncoded
    @POST
    Call<UploadInstagramResponse> remoteUpload(@Url String url, @FieldMap Map<String, String> parameters);

    /**
     * Each element of challengeIds becomes its own challenge_ids[] pair, and an empty list sends
     * none.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/exposure_autofill")
    Observable<Response> autofillExposure(@Field("el") String el, @Field("el_id") String elId, @Field("challenge_ids[]") ArrayList<Long> challengeIds);

    @FormUrlEncoded
    @POST("/rest_mobile/shorten_url")
    Call<ShortenUrlResponse> shortenUrl(@Field("url") String url);

    @POST("/rest_mobile/get_daily_missions")
    Call<DailyRewardsResponse> getDailyRewards();

    @POST("/rest_mobile/claim_daily_reward")
    Call<ClaimRewardResponse> claimDailyRewards();

    /**
     * attributes is sent as one string.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/rewarded_video_is_enabled")
    Observable<VideoRewardedResponse> getRewardedVideoData(@Field("placement_id") int placementId, @Field("attributes") String attributes);

    /**
     * Completable discards the body. It completes on a 2xx reply and errors with an HttpException
     * otherwise.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/rewarded_video_success")
    Completable setRewardedVideoData(@Field("placement_id") int placementId, @Field("attributes") String attributes, @Field("view_token") String viewToken);

    /**
     * The argument is sent as mission_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/skip_mission")
    Call<Response> skipVideo(@Field("mission_id") int missionId);

    @FormUrlEncoded
    @POST("/rest_mobile/filter_suggested_challenge")
    Observable<Response> removeSuggestedChallenge(@Field("c_id") long cId);

    /**
     * imageId is sent as image_id beside c_id.
     */
    @FormUrlEncoded
    @POST("/rest_mobile/boost_photo")
    Call<Response> boostPhoto(@Field("c_id") long cId, @Field("image_id") String imageId);

    /**
     * Sends no fields, unlike deactivateUser, which sends an id and reasons.
     */
    @POST("/rest_mobile/deactivate_account")
    Call<Response> deActivateAccount();
}
