/*
 * Shows top-pick photos for a challenge in a three-column grid. onViewCreated sets up the grid,
 * attaches a TopPicksGridAdapter only when a challenge is set, asks the presenter to load top
 * picks and attaches a scroll listener. showViewByDialog offers a filter choice that starts on the
 * presenter's current filter. Selecting a challenge opens it through the main view with the submit
 * scope.
 */
package app.challenges.top.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.TopPicksGridAdapter;
import com.welneria.app.mvp.challenges.top.BaseTopFragment;
import com.welneria.app.types.FilterType;
import com.welneria.app.types.Scope;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import app.achievements.ui.BasePresenterGuruAdapter;

public class TopPicksFragment extends BaseTopFragment {

    public GridLayoutManager layoutManager;

    public TopPicksGridAdapter adapter;

    @Override
    public void onChallengeSelected(OpenChallenge openChallenge) {
        // Nothing opens while no main view is available.
        if (getMainView() != null) {
            getMainView().openChallengeWithScope(openChallenge, String.valueOf(openChallenge.getId()), false, Scope.SUBMIT_TO_CHALLENGE);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.guru_top_pick);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Three spans, orientation 1 (vertical) and no reversed layout.
        layoutManager = new GridLayoutManager(getActivity(), 3, 1, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Without a challenge no adapter is set, and getAdapter then returns null.
        if (challenge != null) {
            adapter = new TopPicksGridAdapter(topPresenter, ((MainActivity) getActivity()), challenge.getId());
            mRecyclerView.setAdapter(adapter);
        }

        // Loading is requested after the layout manager and adapter are in place.
        topPresenter.loadTopPicks();
        topPresenter.attachScrollListener(true);
    }

    @Override
    public BasePresenterGuruAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showViewByDialog() {
        FilterType.values();
        // Only the first four FilterType values are listed, so the enum must have at least four
        // constants.
        String[] items = new String[4];
        for (int i = 0; i < 4; i++) {
            items[i] = FilterType.values()[i].toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("View by");
        // The checked row is the current filter's ordinal, which works because rows are built in
        // ordinal order.
        builder.setSingleChoiceItems(items, this.topPresenter.getFilterType().ordinal(), new FilterSelectListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        // Cancel passes a null listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.ok, new CacheClearDialogListener(this));
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_grid_margin;
    }
}
