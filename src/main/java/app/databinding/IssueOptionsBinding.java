/*
 * Holds typed references to an issue options layout: two option item custom views, a LinearLayout,
 * an IssueConfirmationCustomView named llCompleted and a shimmer placeholder, all under a public
 * FrameLayout root. The constructor stores all six arguments, root included, in final fields.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import com.welneria.app.gsv2.ui.issue_member_profile.container.customviews.IssueConfirmationCustomView;
import com.welneria.app.gsv2.ui.issue_member_profile.container.customviews.IssueOptItemCustomView;

public final class IssueOptionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * issueOptionCV1 and issueOptionCV2 share a type, so their constructor argument order alone
     * decides which field holds which view.
     */
    @NonNull
    public final IssueOptItemCustomView issueOptionCV1;

    @NonNull
    public final IssueOptItemCustomView issueOptionCV2;

    /**
     * llCompleted is an IssueConfirmationCustomView, the same type that IssueConfirmationBinding
     * exposes as issueSelectedItemCustomView.
     */
    @NonNull
    public final IssueConfirmationCustomView llCompleted;

    @NonNull
    public final LinearLayout llIssuesOptions;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public IssueOptionsBinding(@NonNull FrameLayout rootView,
                                @NonNull IssueOptItemCustomView issueOptionCV1,
                                @NonNull IssueOptItemCustomView issueOptionCV2,
                                @NonNull IssueConfirmationCustomView llCompleted,
                                @NonNull LinearLayout llIssuesOptions,
                                @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.issueOptionCV1 = issueOptionCV1;
        this.issueOptionCV2 = issueOptionCV2;
        this.llCompleted = llCompleted;
        this.llIssuesOptions = llIssuesOptions;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
