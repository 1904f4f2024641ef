/*
 * Handles the result of the delete-photo request that DeletePhotoClickListener starts, and drives
 * the loading state and user feedback of the PhotoDetailsFragment. Subscribing closes the
 * confirmation dialog and turns loading on, and both success and error turn it off again. A
 * response with no error type counts as a deletion and closes the hosting ImageActivity. The
 * winning-photo and in-active-challenge error types each show an alert explaining why the photo
 * stays.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.network.DeletePhotoErrorTypes;
import com.welneria.app.network.DeletePhotoResponse;

import org.jetbrains.annotations.NotNull;

import app.network.api.RetroCallback;
import app.ui.progress.ProgressView;
import io.reactivex.disposables.Disposable;

public class DeletePhotoCallback extends RetroCallback<DeletePhotoResponse> {

    public final PhotoDetailsFragment fragment;
    public final DialogInterface dialog;

    public DeletePhotoCallback(PhotoDetailsFragment fragment, String tag, ProgressView progressView, DialogInterface dialog) {
        super(tag, null);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(@NotNull DeletePhotoResponse response) {
        PhotoDetailsFragment.setLoading(fragment, false);
        // A null error type is the only path treated as a deletion; error types not matched below
        // show nothing beyond clearing the loading state.
        if (response.getErrorType() == null) {
            Toast.makeText(AppManager.instance, "Image was permanently deleted.", Toast.LENGTH_SHORT).show();
            // Finishing only happens when the fragment sits in an ImageActivity, so other hosts
            // keep showing the fragment after the deletion.
            if (fragment.getActivity() instanceof ImageActivity) {
                fragment.getActivity().finish();
            }
        } else if (response.getErrorType() == DeletePhotoErrorTypes.WINNING_PHOTO) {
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Cant delete photo")
                    .setMessage("You can not delete a winning photo from your account.\nIf you wish to remove a winning photo, you will need to delete your account.")
                    .setNegativeButton("OK", null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else if (response.getErrorType() == DeletePhotoErrorTypes.IN_ACTIVE_CHALLENGE) {
            // The positive button leaves ImageActivity with a deep link to the joined challenges
            // page, through OpenChallengesDeepLinkListener.
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Cant delete photo")
                    .setMessage("Your photo is in active challenges. Either swap out the photo or wait until the challenge ends.")
                    .setPositiveButton("ACTIVE CHALLENGES", new OpenChallengesDeepLinkListener(fragment))
                    .setNegativeButton("CLOSE", null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // The superclass handling runs first, then the generic toast, and loading is cleared so
        // the fragment does not stay busy.
        super.onError(throwable);
        Toast.makeText(AppManager.instance, "Something went wrong, please try again later.", Toast.LENGTH_SHORT).show();
        PhotoDetailsFragment.setLoading(fragment, false);
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
        super.onSubscribe(disposable);
        // The confirmation dialog closes as soon as the request is subscribed, before any response
        // arrives.
        dialog.dismiss();
        PhotoDetailsFragment.setLoading(fragment, true);
    }
}
