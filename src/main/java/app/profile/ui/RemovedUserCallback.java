/*
 * Retrofit callback used by ProfileFragment when checking whether another user's account was
 * removed. On success, a member-not-exists or data error builds a DeletedSuspendedErrorDialog for
 * that error. Any other result goes to ProfileFragment.showAccountStatusDialog with the stored
 * position and source name. A failed call opens the same status dialog with a null response.
 */
package app.profile.ui;

import com.welneria.app.fragments.more.deact_or_del_user.DeletedSuspendedErrorDialog;
import com.welneria.app.fragments.more.deact_or_del_user.RemovedUserResponse;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.types.Error;

import app.network.api.RetroCallback;

import app.ui.progress.ProgressView;

import org.jetbrains.annotations.NotNull;

public class RemovedUserCallback extends RetroCallback<RemovedUserResponse> {
    public final ProfileFragment fragment;
    public final int position;
    public final String sourceName;

    /**
     * Only the endpoint name reaches the base callback, and its second argument is null.
     */
    public RemovedUserCallback(ProfileFragment profileFragment, String endPoint, ProgressView progressView, int position, String sourceName) {
        super(endPoint, null);
        this.sourceName = sourceName;
        this.fragment = profileFragment;
        this.position = position;
    }

    @Override
    public void onSuccess(@NotNull RemovedUserResponse removedUserResponse) {
        super.onSuccess(removedUserResponse);
        Error error = removedUserResponse.getError();
        // Only these two error codes take the deleted or suspended path. Every other code,
        // including no error, opens the account status dialog.
        if (error == Error.ERROR_MEMBER_NOT_EXISTS || error == Error.ERROR_DATA) {
            new DeletedSuspendedErrorDialog(error);
        } else {
            ProfileFragment.showAccountStatusDialog(this.fragment, this.position, this.sourceName, removedUserResponse);
        }
    }

    @Override
    public void onError(@NotNull Throwable th) {
        super.onError(th);
        // After the base error handling runs, the status dialog still opens, with null in place of
        // a response.
        ProfileFragment.showAccountStatusDialog(this.fragment, this.position, this.sourceName, null);
    }
}
