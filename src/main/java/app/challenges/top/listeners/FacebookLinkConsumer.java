/*
 * Handles a successful Facebook link response for TopPresenter. When a view is attached, it hides
 * progress and reports the response's success flag through onFacebookLinked. The view is read
 * again before that report, and a null result skips it.
 */
package app.challenges.top.listeners;

import com.welneria.app.network.LoginResponse;

import io.reactivex.functions.Consumer;

public final class FacebookLinkConsumer implements Consumer {

    public final TopPresenter owner;

    public FacebookLinkConsumer(TopPresenter topPresenter) {
        this.owner = topPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TopPresenter topPresenter = this.owner;
        LoginResponse loginResponse = (LoginResponse) obj;
        TopView topView = topPresenter.getView();
        if (topView != null) {
            topView.showProgress(false);
            TopView currentView = topPresenter.getView();
            if (currentView != null) {
                currentView.onFacebookLinked(loginResponse.isSuccess());
            }
        }
    }
}
