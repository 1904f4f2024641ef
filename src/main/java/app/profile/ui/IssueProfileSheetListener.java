/*
 * Reacts to the issue bottom sheet on another member's profile. A report choice opens the report
 * sheet for that profile, a block choice notifies the host view, and dismissing the sheet turns
 * the report icon back on. It reaches the profile fragment through the actions object it holds.
 */
package app.profile.ui;

import android.widget.ImageView;

import com.welneria.app.R;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs.IssueMemberProfileBottomSheet;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs.ReportMemberProfileBottomSheet;

import report.model.ReportTargetType;

public class IssueProfileSheetListener implements IssueMemberProfileBottomSheet.OnIssueUserProfileBottomSheetListener {

    public final UserProfileFragment.MemberStatusActions actions;

    public IssueProfileSheetListener(UserProfileFragment.MemberStatusActions actions) {
        this.actions = actions;
    }

    @Override
    public void itemClicked(int resId) {

        // The two ids are tested separately rather than with else-if, and any other id does
        // nothing.
        if (resId == R.id.cvReportOptItem) {
            // The report targets the profile by the fragment's user id, with 0 as the third
            // argument.
            ReportMemberProfileBottomSheet reportProfileBottomSheet =
                    ReportMemberProfileBottomSheet.newInstance(
                            ReportTargetType.PROFILE,
                            actions.fragment.userId,
                            0L);
            // Shown through the profile's child fragment manager, with no tag.
            reportProfileBottomSheet.show(actions.fragment.getChildFragmentManager(), null);

        }

        if (resId == R.id.cvBlockOptItem) {
            if (actions.fragment.getMainView() != null) {
                actions.fragment.getMainView().onMemberBlocked();
            }
        }
    }

    @Override
    public void onDismissed() {
        // Dismissal, whatever its cause, turns the report icon back on.
        ImageView imageView = (ImageView) actions.fragment.memberStatusHighLightCv.findCachedViewById(R.id.ivReport);
        imageView.setEnabled(true);
    }
}
