/*
 * Connects UserProfileFragment's annotated view fields to its layout for ButterKnife. The
 * constructor looks up each view in the source view by id, checks its type and assigns it to the
 * target's field. unbind() clears these fields and drops the target, so a second call fails.
 */
package com.welneria.app.fragments.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.views.SharePanelLinearLayout;

public class UserProfileFragment_ViewBinding implements Unbinder {
    public UserProfileFragment target;

    public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout; the quoted field name goes
        // into that error message.
        target.mHeader = Utils.findRequiredView(source, R.id.user_header, "field 'mHeader'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_profile_pager, "field 'mViewPager'", ViewPager.class);
        target.mNavigBar = Utils.findRequiredViewAsType(source, R.id.user_navig_tab, "field 'mNavigBar'", TabLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.ablProfile, "field 'appBar'", AppBarLayout.class);
        target.mSharePanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.share_buttons_container, "field 'mSharePanelLinearLayout'", SharePanelLinearLayout.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", ImageView.class);
        target.profileAvatarCv = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'profileAvatarCv'", ProfileAvatarCustomView.class);
        target.memberStatusHighLightCv = Utils.findRequiredViewAsType(source, R.id.memberStatusHighLightCv, "field 'memberStatusHighLightCv'", MemberStatusHighLightCustomView.class);
    }

    @Override
    public void unbind() {
        UserProfileFragment target = this.target;
        // A binding can be cleared only once; calling unbind() again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.mHeader = null;
        target.mViewPager = null;
        target.mNavigBar = null;
        target.appBar = null;
        target.mSharePanelLinearLayout = null;
        target.ivReport = null;
        target.profileAvatarCv = null;
        target.memberStatusHighLightCv = null;
    }
}
