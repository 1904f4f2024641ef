/*
 * Handles the report icon on another member's profile, working through the UserProfileFragment
 * behind the listener. It disables the ivReport image in the member status view. If a profile id
 * is known, it builds an IssueMemberProfileBottomSheet for that id with an
 * IssueProfileSheetListener, stores the sheet in the fragment's issueSheet field and shows it in
 * the fragment's child fragment manager.
 */
package ui.profile.memberstatus.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welneria.app.R;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs.IssueMemberProfileBottomSheet;

import app.profile.ui.IssueProfileSheetListener;

public final class ReportClickListener implements View.OnClickListener {
    public final MemberStatusHighLightCustomView.OtherProfileListener listener;

    public ReportClickListener(MemberStatusHighLightCustomView.OtherProfileListener listener) {
        this.listener = listener;
    }

    /**
     * Disabling first keeps a second tap from opening another sheet while this one is built and
     * shown; on the path that shows the sheet, nothing here enables the icon again.
     */
    @Override
    public final void onClick(View view) {
        ((ImageView) ((UserProfileFragment.MemberStatusActions) listener)
            .fragment.memberStatusHighLightCv.findCachedViewById(R.id.ivReport)).setEnabled(false);
        // The report icon has already been disabled at this point. If the profile or its id is
        // null, no sheet is shown and the icon is enabled again.
        if (((UserProfileFragment.MemberStatusActions) listener).fragment.profile != null && ((UserProfileFragment.MemberStatusActions) listener).fragment.profile.getId() != null) {
            ((UserProfileFragment.MemberStatusActions) listener).fragment.issueSheet =
                IssueMemberProfileBottomSheet.getInstance(
                    new IssueProfileSheetListener((UserProfileFragment.MemberStatusActions) listener),
                    ((UserProfileFragment.MemberStatusActions) listener).fragment.profile.getId()
                );
            ((UserProfileFragment.MemberStatusActions) listener).fragment.issueSheet.show(
                ((UserProfileFragment.MemberStatusActions) listener).fragment.getChildFragmentManager(),
                null
            );
        } else {
            ((ImageView) ((UserProfileFragment.MemberStatusActions) listener)
                .fragment.memberStatusHighLightCv.findCachedViewById(R.id.ivReport)).setEnabled(true);
        }
    }
}
