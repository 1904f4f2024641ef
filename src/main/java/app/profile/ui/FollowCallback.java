/*
 * Handles the result of a follow or unfollow request from a user profile. On a blocked-from-user
 * error it shows the server message and re-enables the follow control. On success it flips the
 * fragment's following flag, updates the button, posts a NameFlagHolder event and patches the host
 * view's followees, the following tab and the followers tab with its count, so they match without
 * a reload. The fragment's tabFragments must hold a FollowingFragment at index 2 and a
 * FollowersFragment at index 3.
 */
package app.profile.ui;

import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.FollowingAdapter;
import com.welneria.app.fragments.profile.FollowersFragment;
import com.welneria.app.fragments.profile.FollowingFragment;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;
import com.welneria.app.types.MemberStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.events.NameFlagHolder;

public class FollowCallback extends BaseCallback {

    public final UserProfileFragment fragment;

    public FollowCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(retrofit2.Call call, Response response, Throwable error) {
        // The response may be null here, which the block check below guards against.
        FollowResponse followResponse = (FollowResponse) response;
        super.onError(call, followResponse, error);
        if (followResponse != null && followResponse.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            // A fixed text is used when the server sends no message.
            String message = followResponse.getMessage() == null ? "Something went wrong. Please try again later." : followResponse.getMessage();

            if (message != null) {
                Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
            }
            // Only the blocked case re-enables the follow control here; other errors leave it as
            // it was.
            fragment.memberStatusHighLightCv.setFollowClickable(true);
        }
    }

    @Override
    public void onSuccess(Response response) {
        FollowResponse followResponse = (FollowResponse) response;
        // The new state is found by toggling the local flag, so each success inverts it.
        this.fragment.isFollowing = !this.fragment.isFollowing;
        // The button gets the opposite of the new state: after a follow isFollowing is true, so
        // false is passed.
        this.fragment.memberStatusHighLightCv.setFollowBtnMode(!this.fragment.isFollowing);
        this.fragment.memberStatusHighLightCv.setFollowClickable(true);
        NameFlagHolder holder = new NameFlagHolder(this.fragment.userId, this.fragment.isFollowing);
        // Posted on the default EventBus so subscribers learn the new follow state for this user
        // id.
        EventBus.getDefault().post(holder);

        // The viewed profile, shaped as a Followee, is what the host view's followee lists are
        // updated with.
        Followee me = new Followee();
        me.setId(this.fragment.profile.getId());
        me.setFollowing(this.fragment.isFollowing);
        me.setMemberStatusName(this.fragment.profile.getMemberStatus().name());
        me.setAvatar(this.fragment.profile.getAvatar());
        me.setName(this.fragment.profile.getName());
        me.setCountry(this.fragment.profile.getCountry());
        // The signed-in member, built from the session, is the entry that appears in the viewed
        // profile's followers list.
        Followee user = new Followee();
        user.setId(AppManager.instance.userSession.getMemberId());
        user.setFollowing(this.fragment.isFollowing);
        user.setMemberStatusName(MemberStatus.valueOf(AppManager.instance.userSession.getMemberStatus()).name());
        user.setAvatar(AppManager.instance.userSession.getAvatar());
        user.setName(AppManager.instance.userSession.getName());
        user.setCountry(AppManager.instance.userSession.getCountry());

        if (this.fragment.getMainView() != null) {
            if (this.fragment.isFollowing) {
                // A follow passes the profile in the first list and an unfollow in the second,
                // with the other list empty.
                this.fragment.getMainView().updateFollowees(Collections.singletonList(me), new ArrayList());
            } else {
                this.fragment.getMainView().updateFollowees(new ArrayList(), Collections.singletonList(me));
            }
        }

        FollowingFragment fragmentFollowing = (FollowingFragment) this.fragment.tabFragments[2];
        FollowingAdapter followingFragmentAdapter = fragmentFollowing.adapter;
        List<Followee> followees = followingFragmentAdapter.followees;
        // The member is matched by equals; when present in the following tab, that entry takes the
        // new state and the list is redrawn.
        if (followees.indexOf(user) >= 0) {
            followees.get(followees.indexOf(user)).setFollowing(this.fragment.isFollowing);
            ((FollowingFragment) this.fragment.tabFragments[2]).adapter.notifyDataSetChanged();
        }

        if (this.fragment.isFollowing) {
            FollowersFragment fragment = (FollowersFragment) this.fragment.tabFragments[3];
            FollowingAdapter adapter = fragment.adapter;
            // A follow inserts the member at the top of the followers list and raises the count by
            // one, turning "12" into "13".
            adapter.followees.addAll(0, Collections.singleton(user));
            adapter.notifyDataSetChanged();
            adapter.updateEmptyState();
            // The count is parsed from the tab label, so the label must hold a plain integer or
            // NumberFormatException is thrown.
            this.fragment.tabCounts[3].setText(String.valueOf(Integer.valueOf(this.fragment.tabCounts[3].getText().toString()).intValue() + 1));
            return;
        }
        FollowersFragment fragment = (FollowersFragment) this.fragment.tabFragments[3];
        FollowingAdapter adapter = fragment.adapter;
        // An unfollow removes every entry equal to the member and lowers the count by one, turning
        // "13" into "12".
        adapter.followees.removeAll(Collections.singleton(user));
        adapter.notifyDataSetChanged();
        adapter.updateEmptyState();
        this.fragment.tabCounts[3].setText(String.valueOf(Integer.valueOf(this.fragment.tabCounts[3].getText().toString()).intValue() - 1));
    }
}
