/*
 * Handles the outcome of a like or unlike request for an ImageFragment. An error shows a toast
 * only for a BLOCKED_FROM_USER response. A successful response flips the cached liked flag and
 * moves the like count by one. It then tells the fragment's listener, passing a Photo built from
 * the shown image, and refreshes the likes view.
 */
package app.social;

import retrofit2.Call;
import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.LikesResponse;
import com.welneria.app.network.Response;
import com.welneria.domain.features.photo.models.Photo;

public class LikeCallback extends BaseCallback {
    public final ImageFragment fragment;

    public LikeCallback(ImageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every outcome, failures and unsuccessful responses included, so the icon that the
     * click disabled is enabled again.
     */
    @Override
    public void complete() {
        fragment.mLikesIconView.setEnabled(true);
    }

    @Override
    public void onError(Call call, Response response, Throwable throwable) {
        // The base handler runs for every error, before the blocked-user check below.
        super.onError(call, (LikesResponse) response, throwable);
        // Any other error, or a failure that has no response, ends here without a toast.
        if (response == null ||
                ((LikesResponse) response).getError() != com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            return;
        }

        String errorMessage = ((LikesResponse) response).getMessage();
        // Generic text is used when the server sends no message.
        if (errorMessage == null) errorMessage = "Something went wrong. Please try again later.";

        if (errorMessage != null) {
            Toast.makeText(AppManager.instance, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(Response response) {
        LikesResponse likesResponse = (LikesResponse) response;
        // A null or unsuccessful response leaves the liked state and the count unchanged.
        if (likesResponse == null || !likesResponse.isSuccess()) return;
        // The flag is flipped before the branch, so the branch below sees the new state.
        fragment.photoResponse.getData().setLiked(!fragment.photoResponse.getData().isLiked());
        // The Photo carries only the adult flag, the image id and the owner's member id.
        Photo photo = new Photo();
        photo.setAdult(fragment.photoResponse.getData().isAdult());
        photo.setId(fragment.photoResponse.getData().getImageId());
        photo.setMemberId(fragment.photoResponse.getData().getMember().getId());
        if (fragment.photoResponse.getData().isLiked()) {
            // Example: an image with 10 likes that was not liked before the tap becomes liked with
            // 11, and the listener gets voted true and liked false. Unliking from 11 gives 10 and
            // the reverse flags.
            fragment.photoResponse.getData().setLikes(fragment.photoResponse.getData().getLikes() + 1);
            fragment.listener.onPhotoVoted(photo, true);
            fragment.listener.onPhotoLiked(photo, false);
        } else {
            fragment.photoResponse.getData().setLikes(fragment.photoResponse.getData().getLikes() - 1);
            fragment.listener.onPhotoVoted(photo, false);
            fragment.listener.onPhotoLiked(photo, true);
        }
        // The refresh runs last so the view shows both the new flag and the new count.
        fragment.updateLikes();
    }
}
