/*
 * Handles the outcome of a Facebook login started from the main activity. Cancel and error both
 * report dismissal to the dialog listener; error first shows a default error message. Success
 * sends the access token to the server to link the account. The network call runs on an I/O
 * thread, and its result is delivered on the main thread to FacebookConnectConsumer.
 */
package app.di;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnStartFacebookConnectDialogListener;
import com.welneria.app.util.MessageToUser;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final MainActivity activity;
    public final OnStartFacebookConnectDialogListener listener;

    public FacebookLoginCallback(final MainActivity aActivity, final OnStartFacebookConnectDialogListener aListener) {
        this.activity = aActivity;
        this.listener = aListener;
    }

    @Override
    public void onCancel() {
        this.listener.dismissedOnCancelled();
    }

    @Override
    public void onError(final FacebookException ex) {
        MessageToUser.showDefaultErrorMessage(this.activity);
        this.listener.dismissedOnCancelled();
    }

    @Override
    public void onSuccess(final LoginResult loginResult) {
        // Errors from the link request go to RxJava's global error handling through
        // ON_ERROR_MISSING. The listener hears only the successful results, through
        // FacebookConnectConsumer.
        ApiServiceBuilder.INSTANCE.getDependentVersion().rxLinkFacebookAccount(loginResult.getAccessToken().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FacebookConnectConsumer(this.listener), Functions.ON_ERROR_MISSING);
    }
}
