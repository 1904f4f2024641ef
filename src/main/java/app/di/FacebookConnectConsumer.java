package app.di;

import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnStartFacebookConnectDialogListener;
import com.welneria.data.common.models.BaseResponse;

public final class FacebookConnectConsumer implements i.a.u.e_2 {
    public final OnStartFacebookConnectDialogListener listener;

    public FacebookConnectConsumer(OnStartFacebookConnectDialogListener listener) {
        this.listener = listener;
    }

    /**
     * An argument that is not an m.b0 throws ClassCastException. So does a field b holding
     * something other than a BaseResponse. A null b is passed on as null.
     */
    @Override
    public final void accept(Object response) {
        m.b0 response2 = (m.b0) response;
        OnStartFacebookConnectDialogListener onStartFacebookConnectDialogListener = this.listener;
        BaseResponse baseResponse = (BaseResponse) response2.b;
        onStartFacebookConnectDialogListener.dismissedOnCompleted(baseResponse);
    }
}
