package app.di;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnStartFacebookConnectDialogListener;
import com.welneria.data.common.models.BaseResponse;

public final class FacebookConnectConsumer implements Consumer {
    public final OnStartFacebookConnectDialogListener listener;

    public FacebookConnectConsumer(OnStartFacebookConnectDialogListener listener) {
        this.listener = listener;
    }

    /**
     * An argument that is not a Response throws ClassCastException. So does a body holding
     * something other than a BaseResponse. A null body is passed on as null.
     */
    @Override
    public final void accept(Object value) {
        Response response = (Response) value;
        BaseResponse baseResponse = (BaseResponse) response.body();
        this.listener.dismissedOnCompleted(baseResponse);
    }
}
