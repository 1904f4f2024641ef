/*
 * Holds typed references to an issue confirmation layout: a custom view for the selected item, a
 * LinearLayout, and a RecyclerView for sent proposals. The constructor stores each argument, and
 * getRoot() returns the public FrameLayout root.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welneria.app.gsv2.ui.issue_member_profile.container.customviews.IssueConfirmationCustomView;

public final class IssueConfirmationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IssueConfirmationCustomView issueSelectedItemCustomView;

    @NonNull
    public final LinearLayout llProposalsSent;

    /**
     * This binding gives the RecyclerView no adapter, so it shows no items until a caller sets
     * one.
     */
    @NonNull
    public final RecyclerView rcProposalsSent;

    public IssueConfirmationBinding(@NonNull FrameLayout rootView,
                                     @NonNull IssueConfirmationCustomView issueSelectedItemCustomView,
                                     @NonNull LinearLayout llProposalsSent,
                                     @NonNull RecyclerView rcProposalsSent) {
        this.rootView = rootView;
        this.issueSelectedItemCustomView = issueSelectedItemCustomView;
        this.llProposalsSent = llProposalsSent;
        this.rcProposalsSent = rcProposalsSent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
