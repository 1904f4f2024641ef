/*
 * Looks up the fourteen views of ProfileFragment's layout and stores each one in its field for the
 * fragment to use. Each lookup fails if its id is missing, and the typed lookups also fail when
 * the view has another class. unbind releases them all. With no base binding class, it implements
 * Unbinder directly and clears every field itself.
 */
package com.welneria.app.fragments.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.views.SharePanelLinearLayout;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  public ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_pager, "field 'mViewPager'", ViewPager.class);
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.ablProfile, "field 'appBar'", AppBarLayout.class);
    target.mNavigBar = Utils.findRequiredViewAsType(source, R.id.navig_tab, "field 'mNavigBar'", TabLayout.class);
    // The field named toolbar holds the CollapsingToolbarLayout at R.id.ctlProfile.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ctlProfile, "field 'toolbar'", CollapsingToolbarLayout.class);
    target.topContainer = Utils.findRequiredView(source, R.id.top_container, "field 'topContainer'");
    target.pullUp = Utils.findRequiredView(source, R.id.pull_up, "field 'pullUp'");
    target.path = Utils.findRequiredView(source, R.id.path, "field 'path'");
    target.mSharePanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.share_buttons_container, "field 'mSharePanelLinearLayout'", SharePanelLinearLayout.class);
    target.mShareButton = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton'");
    target.background = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'background'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", ProfileAvatarCustomView.class);
    target.memberStatusHighLightCv = Utils.findRequiredViewAsType(source, R.id.memberStatusHighLightCv, "field 'memberStatusHighLightCv'", MemberStatusHighLightCustomView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Nulling each field drops the fragment's references into the released view hierarchy.
    target.mViewPager = null;
    target.mHeader = null;
    target.fab = null;
    target.appBar = null;
    target.mNavigBar = null;
    target.toolbar = null;
    target.topContainer = null;
    target.pullUp = null;
    target.path = null;
    target.mSharePanelLinearLayout = null;
    target.mShareButton = null;
    target.background = null;
    target.profileImageView = null;
    target.memberStatusHighLightCv = null;
  }
}
