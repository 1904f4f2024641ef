/*
 * Requests share/invite URLs when the invite view is clicked. It shows progress on the presenter's
 * view and fetches invite URLs on the IO scheduler. The result goes to ShareUrlConsumer on the
 * main thread, and errors go to ProgressErrorConsumer.
 */
package app.challenges.top.listeners;

import android.view.View;

import com.welneria.app.mvp.challenges.top.BaseTopFragment;
import com.welneria.app.util.scheduler.SchedulerUtils;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class InviteClickListener implements View.OnClickListener {
    public final BaseTopFragment fragment;

    @Override
    public final void onClick(View view) {
        TopPresenter topPresenter = this.fragment.topPresenter;
        TopView topView = topPresenter.getView();
        if (topView != null) {
            // Progress is shown only if a view is attached. The request below is still issued
            // regardless.
            topView.showProgress(true);
        }
        // Checked before the request, so a detached presenter fails here instead of subscribing.
        topPresenter.checkViewAttached();
        Observable inviteUrlsSingle = topPresenter.getTopInteractor().getServerApi().getInviteUrlsSingle();
        Intrinsics.checkNotNullExpressionValue(inviteUrlsSingle, "serverApi.inviteUrlsSingle");
        // The two consumers receive the presenter, so they act on whatever view is attached when
        // the result arrives.
        inviteUrlsSingle.compose(SchedulerUtils.INSTANCE.ioToMain()).subscribe(new ShareUrlConsumer(topPresenter), new ProgressErrorConsumer(topPresenter));
    }

    public InviteClickListener(BaseTopFragment baseTopFragment) {
        this.fragment = baseTopFragment;
    }
}
