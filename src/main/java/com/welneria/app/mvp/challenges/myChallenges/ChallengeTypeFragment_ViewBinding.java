/*
 * Fills ChallengeTypeFragment's optional views after the parent binding has filled the list
 * fields, and clears them again on unbind. An id missing from the layout leaves its field null
 * instead of failing.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.RecyclerViewFragment_ViewBinding;

public class ChallengeTypeFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
    private ChallengeTypeFragment target;

    @UiThread
    public ChallengeTypeFragment_ViewBinding(ChallengeTypeFragment target, View source) {
        super(target, source);
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent, but throws if the id exists
        // with a view of another type.
        target.textViewProgress = Utils.findOptionalViewAsType(source, R.id.textViewProgress, "field 'textViewProgress'", TextView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mPullToRefreshView = Utils.findOptionalViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshView'", SwipeRefreshLayout.class);
        // The field is a plain View, so a direct lookup is enough and no cast check is needed.
        target.mBtnDailyReward = source.findViewById(R.id.btnDailyReward);
        target.emptyView = source.findViewById(R.id.empty);
    }

    @Override
    public void unbind() {
        ChallengeTypeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewProgress = null;
        target.progressBar = null;
        target.mPullToRefreshView = null;
        target.mBtnDailyReward = null;
        target.emptyView = null;

        // This class's fields are cleared first, then the parent binding clears the fields it set.
        super.unbind();
    }
}
