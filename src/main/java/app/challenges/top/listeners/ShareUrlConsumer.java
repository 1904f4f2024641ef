/*
 * Delivers invite share URLs to the view. On each response it hides progress and passes the
 * InviteUrlsResponse to onShareUrlResponse, and it does neither when no view is attached. The
 * loading flag is not changed.
 */
package app.challenges.top.listeners;

import com.welneria.app.network.InviteUrlsResponse;

import io.reactivex.functions.Consumer;

public final class ShareUrlConsumer implements Consumer {
    public final TopPresenter owner;

    public ShareUrlConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        InviteUrlsResponse inviteUrlsResponse = (InviteUrlsResponse) obj;
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            TopView currentView = topPresenter.getView();
            if (currentView != null) {
                currentView.onShareUrlResponse(inviteUrlsResponse);
            }
        }
    }
}
