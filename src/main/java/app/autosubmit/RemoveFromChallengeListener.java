/*
 * Confirm handler that asks the server, through an enqueued Retrofit call, to remove the current
 * photo from the ImageActivity's challenge. On success the activity gets an imageRemoved flag in
 * its result extras and finishes. An action-not-allowed error offers to swap the photo instead,
 * and other errors show a retry toast while the fragment is still attached.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.R;
import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.util.MessageToUser;

import retrofit2.Call;

public class RemoveFromChallengeListener implements DialogInterface.OnClickListener {

    public final PhotoDetailsFragment fragment;

    public RemoveFromChallengeListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.instance.serverApi.removeFromChallenge(fragment
                .getImageActivity().getChallengeId(), fragment.photoData.getImageId()).enqueue(new BaseCallback<Response>() {
            @Override
            public void onError(Call<Response> call, Response response, Throwable t) {
                super.onError(call, response, t);
                // The error response can be absent, so each level is checked for null before its
                // message id is compared with ERROR_ACTION_NOT_ALLOWED.
                if (response != null && response.getError() != null && response.getError().getErrorMessageId() == com.welneria.app.types.Error.ERROR_ACTION_NOT_ALLOWED.getErrorMessageId()) {
                    PhotoDetailsFragment photoDetailsFragment = fragment;
                    // The swap button runs SwapPhotoClickListener, and the other button just
                    // dismisses through DismissAlertListener.
                    MessageToUser.showMessageWithButton(R.string.delete_from_challenge, R.string.swap_delete_error,
                            R.string.swap, photoDetailsFragment.getActivity(), new SwapPhotoClickListener(fragment), DismissAlertListener.INSTANCE);
                } else if (fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response response) {
                // A success callback can still carry a failed response, and in that case nothing
                // happens.
                if (response.isSuccess()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
                    PhotoDetailsFragment photoDetailsFragment = fragment;
                    ImageActivity activity = photoDetailsFragment.getImageActivity();
                    // Existing extras are reused so that other result keys are kept.
                    if (activity.resultExtras == null) {
                        activity.resultExtras = new Bundle();
                    }
                    activity.resultExtras.putBoolean("imageRemoved", true);
                    fragment.getImageActivity().finish();
                    fragment.getImageActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }
}
