/*
 * Handles the outcome of a follow or unfollow request for an ImageFragment. On error it shows a
 * toast and re-enables the follow button; the toast uses the server's message only for a
 * blocked-from-user error. On success it flips the fragment's cached following flag and refreshes
 * the button. It then reports the member to the fragment's listener as a Followee.
 */
package app.social;

import retrofit2.Call;
import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.models.Followee;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.network.Response;

public class FollowCallback extends BaseCallback {
    public final ImageFragment fragment;

    public FollowCallback(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Response response, Throwable throwable) {
        // The base handler runs first, before the toast and the button reset below.
        super.onError(call, (FollowResponse) response, throwable);

        // This default text is kept unless the response is a BLOCKED_FROM_USER error with a
        // non-null message, so a null response keeps it.
        String errorMessage = "Something went wrong. Please try again later.";
        if (response != null && ((FollowResponse) response).getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            String message = ((FollowResponse) response).getMessage();
            if (message != null) {
                errorMessage = ((FollowResponse) response).getMessage();
            }
        }

        if (errorMessage != null) {
            Toast.makeText(AppManager.instance, errorMessage, Toast.LENGTH_LONG).show();
        }

        // The button is re-enabled after any error because FollowClickListener disabled it before
        // sending.
        fragment.mFollowButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Response response) {
        FollowResponse followResponse = (FollowResponse) response;

        // Flips the cached flag without reading the response body: a member who was followed
        // before the click is marked unfollowed here, and updateFollowButton then shows that.
        fragment.photoResponse.getData().getMember().setFollowing(!fragment.photoResponse.getData().getMember().isFollowing());
        fragment.updateFollowButton();
        fragment.mFollowButton.setEnabled(true);

        // The Followee is built from the member's name, avatar, country, id and status name.
        Followee followee = new Followee();

        followee.setName(fragment.photoResponse.getData().getMember().getName());
        followee.setAvatar(fragment.photoResponse.getData().getMember().getAvatar());
        followee.setCountry(fragment.photoResponse.getData().getMember().getCountry());
        followee.setId(fragment.photoResponse.getData().getMember().getId());
        followee.setMemberStatusName(fragment.photoResponse.getData().getMember().getMemberStatusName());
        // Reads the flag after the flip: a new follow reports toggled true and selected false, and
        // an unfollow reports the reverse.
        if (fragment.photoResponse.getData().getMember().isFollowing()) {
            followee.setFollowing(true);
            fragment.listener.onFolloweeToggled(followee, true);
            fragment.listener.onFolloweeSelected(followee, false);
        } else {
            followee.setFollowing(false);
            fragment.listener.onFolloweeToggled(followee, false);
            fragment.listener.onFolloweeSelected(followee, true);
        }
    }
}
