/*
 * Forwards a tap on a top-photo grid's submit button to the view of the adapter's top presenter,
 * passing along the adapter's current challenge.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.TopPhotoGridAdapter;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import java.util.Objects;

import app.challenges.top.listeners.TopView;
import app.injection.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSubmitClickListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;

    public ChallengeSubmitClickListener(TopPhotoGridAdapter topPhotoGridAdapter) {
        this.adapter = topPhotoGridAdapter;
    }

    @Override
    public final void onClick(View view) {
        TopPhotoGridAdapter topPhotoGridAdapter = this.adapter;
        BasePresenter basePresenter = topPhotoGridAdapter.getTopPresenter();
        OpenChallenge openChallenge = topPhotoGridAdapter.challenge;
        Objects.requireNonNull(basePresenter);
        // Fails at once with a null-pointer error if the adapter has no challenge, before the view
        // is looked up.
        Intrinsics.checkNotNullParameter(openChallenge, "challenge");
        TopView topView = (TopView) basePresenter.getView();
        // When no view is attached to the presenter, the tap is dropped.
        if (topView != null) {
            topView.onSubmitClicked(openChallenge);
        }
    }
}
