/*
 * Handles the reply to the own-profile request made by ProfileFragment.loadProfile. On success,
 * and only when the session's user id still equals the requested id, it first starts a
 * removal-details lookup for deactivated, suspended or deleted accounts. It then collects three
 * permission flags, starts SetUserCoroutine to store the user data, updates analytics ids and
 * posts a league event. After writing preferences it fills the fragment's counts, moderator flag,
 * share panel and header views, and errors go to BaseCallback.
 */
package com.welneria.app.fragments.profile;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.managers.DataManager;
import com.welneria.app.models.Permission;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.ProfileResponse;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.types.PermissionType;
import com.welneria.app.util.GuruUtil;

import app.events.ProfileLeagueUpdateEvent;
import app.injection.PermissionActivity;
import app.network.api.ServerApiProvider;
import app.profile.ui.MemberStatusUpdateTask;
import app.profile.ui.ProfileTab;
import app.profile.ui.RemovedUserCallback;
import app.data.local.SetUserCoroutine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlinx.coroutines.GlobalScope;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ProfileLoadCallback extends BaseCallback<ProfileResponse> {
    /**
     * Its public fields and views are written directly on success.
     */
    public final ProfileFragment profileFragment;
    /**
     * The session id at request time; a success whose session id has since changed is ignored
     * entirely.
     */
    public final String requestedId;

    public ProfileLoadCallback(ProfileFragment profileFragment, boolean after, String userId) {
        // The flag is passed to BaseCallback unchanged.
        super(after);
        this.profileFragment = profileFragment;
        this.requestedId = userId;
    }

    @Override
    public void onError(Call call, ProfileResponse response, Throwable throwable) {
        super.onError(call, response, throwable);
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        if (AppManager.instance.userSession.getUserId().equals(requestedId)) {
            int code = response.getMemberGroupId();
            // Deactivated, suspended or deleted account: load the removal details to show the matching dialog
            if (code == 10000 ||
                code == 10001 ||
                    code == 11000 ||
                    code == 11001) {
                // The network call runs on the IO scheduler and RemovedUserCallback receives the
                // details on the main thread.
                int memberGroupId = response.getMemberGroupId();
                String userId = response.getId();
                ServerApiProvider.INSTANCE.getServerApi().removedUserDetails(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RemovedUserCallback(profileFragment, "get_remove_details", null, memberGroupId, userId));
            }
            // -1 means that permission was absent from the response.
            int facebookInviteAvailable = -1, exposureAutofillAvailable = -1;
            int imageKeyAvailable = -1;
            if ( response.getPermissions() != null) {
                // Entries other than EXPOSURE_AUTOFILL and KEY all write facebookInviteAvailable,
                // so with several of them the last one iterated wins.
                for (Map.Entry<PermissionType, Permission> entry : response.getPermissions().entrySet()) {
                    PermissionType type = entry.getKey();
                    if (PermissionType.EXPOSURE_AUTOFILL == entry.getKey()) {
                        exposureAutofillAvailable = entry.getValue().getAvailable();
                    } else if (PermissionType.KEY == entry.getKey()) {
                        imageKeyAvailable = entry.getValue().getAvailable();
                    } else {
                        facebookInviteAvailable = entry.getValue().getAvailable();
                    }
                }
            }

            // Null when the fragment is detached; the status name then comes from the enum's own
            // name instead of a string resource.
            Context ctx = profileFragment.getContext();

            String memberStatusName = null;
            if (ctx != null) {
                memberStatusName = ctx.getString(response.getMemberStatusName().getNameRes());
            } else {
                memberStatusName = response.getMemberStatus().getName();
            }

            // Stores the user data before updateProfileViews below reads it (the name, the level)
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.UNDISPATCHED,
                    new SetUserCoroutine(AppManager.instance.eventManager, response.getId(), response.getEmail(),
                            response.getAvatar(), response.getVotingPower(),
                            response.getMemberStatus() != null ? response.getMemberStatus().name() : MemberStatus.NOT_RANKED.name(),
                            response.getName(), response.getPoints(), response.getProfileCover(), response.getFirstName(),
                            response.getLastName(), response.getCountry(), response.getState(),
                            response.getUserName(),
                            ctx != null ? ctx.getString(response.getMemberStatusName().getNameRes()) : response.getMemberStatus().getName(),
                            response.isAdult(),
                            response.getMemberStatusProgress(), response.isIgConnected(),
                            response.getRegistrationTime(), response.getCounters().getFollowers(),
                            response.fill_discount_min, exposureAutofillAvailable, imageKeyAvailable, facebookInviteAvailable,
                            response.getMemberLeagueId(), memberStatusName, response.getMemberStatusProgress(), null));

            // Both analytics id setters receive the id from the response, not the requested id.
            PermissionActivity.Companion.setUserId2(response.getId());
            PermissionActivity.mAppsFlyerAnalytics.setCustomerUserId(response.getId());
            // Carries the session's current id and league values.
            EventBus.getDefault().post(new ProfileLeagueUpdateEvent(AppManager.instance.userSession.getUserId(), AppManager.instance.userSession.getMemberLeagueId()));

            // apply() writes in the background. The user id below uses commit(), which writes
            // synchronously into the separate "WelneRia.data" file.
            AppManager.instance.userSession.editor.putBoolean("TINDER_STYLE", response.isTinderVotingStyle()).apply();
            AppManager.instance.userSession.editor.putInt("MOUNT_REQ", response.imagesAmountReq()).apply();
            final Context context = AppManager.instance;
            SharedPreferences sharedPreferences = context.getSharedPreferences("WelneRia.data", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("USER_ID", response.getId()).commit();
            // Set before updateProfileViews below, which reads it for the moderator badge.
            profileFragment.isModerator = response.isModerator();
            // Null until onCreateView builds the tab views; the length check guards the five
            // ProfileTab indices.
            if (profileFragment.countViews != null) {
                if (profileFragment.countViews.length == 5) {
                    profileFragment.countViews[ProfileTab.PHOTOS.getIndex()].setText(String.valueOf(response.getCounters().getPhotos()));
                    profileFragment.countViews[ProfileTab.LIKES.getIndex()].setText(String.valueOf(response.getCounters().getLikes()));
                    profileFragment.countViews[ProfileTab.ACHIEVEMENTS.getIndex()].setText(String.valueOf(response.getCounters().getAchievements()));
                    profileFragment.countViews[ProfileTab.FOLLOWERS.getIndex()].setText(String.valueOf(response.getCounters().getFollowers()));
                    profileFragment.countViews[ProfileTab.FOLLOWING.getIndex()].setText(String.valueOf(response.getCounters().getFollowing()));
                }
            }

            if (profileFragment.mShareButton != null) {
                // The share button is only made visible once a profile has loaded.
                profileFragment.mShareButton.setVisibility(View.VISIBLE);
            }

            // The four share URLs differ only in the tracking code passed to DataManager.
            String userName = response.getUserName();
            if (profileFragment.mSharePanelLinearLayout != null) {
                profileFragment.mSharePanelLinearLayout.setShareUrls("profile", R.string.send_share_profile_text,
                        GuruUtil.generateUserProfileUrl(userName, DataManager.getInstance().getTrackingCode("1516")),
                        GuruUtil.generateUserProfileUrl(userName, DataManager.getInstance().getTrackingCode("1517")),
                        GuruUtil.generateUserProfileUrl(userName, DataManager.getInstance().getTrackingCode("1515")),
                        GuruUtil.generateUserProfileUrl(userName, DataManager.getInstance().getTrackingCode("1518")));
            }

            // Runs after the session writes above, since it reads everything back from the
            // session.
            profileFragment.updateProfileViews();
            // Posted through the current activity's UI thread with this callback and the full
            // response.
            AppManager.instance.currentActivity.runOnUiThread(new MemberStatusUpdateTask(this, response));

        }
    }


}
