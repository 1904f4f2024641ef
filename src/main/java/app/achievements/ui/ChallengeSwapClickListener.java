/*
 * Handles the swap button on a top-photo grid. With swaps left in the user session, it asks the
 * presenter's view to pick a swap for the adapter's challenge. Otherwise it asks the view to show
 * the store, and nothing happens when the presenter has no view.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPhotoGridAdapter;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import java.util.Objects;

import app.challenges.top.listeners.TopView;
import app.injection.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSwapClickListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;

    public ChallengeSwapClickListener(TopPhotoGridAdapter topPhotoGridAdapter) {
        this.adapter = topPhotoGridAdapter;
    }

    @Override
    public final void onClick(View view) {
        TopPhotoGridAdapter topPhotoGridAdapter = this.adapter;
        BasePresenter basePresenter = topPhotoGridAdapter.getTopPresenter();
        OpenChallenge openChallenge = topPhotoGridAdapter.challenge;
        Objects.requireNonNull(basePresenter);
        Intrinsics.checkNotNullParameter(openChallenge, "challenge");
        // Without any swaps left the store is shown instead
        if (AppManager.instance.userSession.getSwaps() > 0) {
            TopView topView = (TopView) basePresenter.getView();
            if (topView != null) {
                topView.onSwapSelectClicked(openChallenge);
                return;
            }
            return;
        }
        TopView topView2 = (TopView) basePresenter.getView();
        if (topView2 != null) {
            topView2.onEmptyShowStore(0);
        }
    }
}
