/*
 * Binds the voting fragment's views by resource id into its fields and wires three clicks to its
 * methods: submit to onClick, the grid toggle to onGridClicked and submitDaily to submitFromDaily.
 * Required lookups fail at bind time if the view is missing from the layout, while optional and
 * plain findViewById lookups may leave the field null. unbind undoes all of this and may be called
 * only once per binding.
 */
package com.welneria.app.mvp.vote;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class VoteFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which clears it; a null value marks bindings as already cleared.
     */
    private VoteFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners after the fragment's fields
     * are cleared.
     */
    private View viewSubmit;
    private View viewImageViewGrid;
    private View viewSubmitDaily;

    @UiThread
    public VoteFragment_ViewBinding(final VoteFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw an IllegalStateException naming the field when the
        // id is missing or of the wrong type; optional ones return null instead.
        target.mMeterNeedleImageView = Utils.findRequiredViewAsType(source, R.id.boost_meter, "field 'mMeterNeedleImageView'", ImageView.class);
        target.progressBarDone = Utils.findOptionalViewAsType(source, R.id.progressBarDone, "field 'progressBarDone'", ProgressBar.class);
        // A plain lookup is used for the fragment's @Nullable layout fields, so these are null in
        // layouts that lack them.
        target.rootVoteProgress = source.findViewById(R.id.rootVoteProgress);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photos, "field 'mRecyclerView'", RecyclerView.class);
        target.mMeterContainerLayout = Utils.findRequiredView(source, R.id.meter_container, "field 'mMeterContainerLayout'");
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitView' and method 'onClick'");
        target.mSubmitView = Utils.castView(view, R.id.submit, "field 'mSubmitView'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs again, so a
        // quick double tap on submit calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rootVoteDailyProgress = source.findViewById(R.id.rootVoteDailyProgress);
        view = Utils.findRequiredView(source, R.id.imageViewGrid, "field 'imageViewGrid' and method 'onGridClicked'");
        target.imageViewGrid = Utils.castView(view, R.id.imageViewGrid, "field 'imageViewGrid'", ImageView.class);
        viewImageViewGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGridClicked(p0);
            }
        });
        target.textViewProgress = Utils.findOptionalViewAsType(source, R.id.textViewProgress, "field 'textViewProgress'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.progressBarLayout = source.findViewById(R.id.progressBarLayout);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.progressBarDoneLayout = source.findViewById(R.id.progressBarDoneLayout);
        // The daily submit view is only wired to a method and stored in no field, but it is still
        // required in the layout.
        view = Utils.findRequiredView(source, R.id.submitDaily, "method 'submitFromDaily'");
        viewSubmitDaily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitFromDaily(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteFragment target = this.target;
        // Clearing the target before anything else makes a second unbind fail fast here rather
        // than run on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMeterNeedleImageView = null;
        target.progressBarDone = null;
        target.rootVoteProgress = null;
        target.progressBar = null;
        target.mRecyclerView = null;
        target.mMeterContainerLayout = null;
        target.mSubmitView = null;
        target.rootVoteDailyProgress = null;
        target.imageViewGrid = null;
        target.textViewProgress = null;
        target.mToolbar = null;
        target.progressBarLayout = null;
        target.mTitle = null;
        target.progressBarDoneLayout = null;

        // Removing the listeners stops a late click from calling methods on a fragment whose view
        // fields are now null.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewImageViewGrid.setOnClickListener(null);
        viewImageViewGrid = null;
        viewSubmitDaily.setOnClickListener(null);
        viewSubmitDaily = null;
    }
}
