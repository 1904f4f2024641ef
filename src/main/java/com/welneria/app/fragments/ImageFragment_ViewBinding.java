/*
 * Binds and unbinds ImageFragment's view fields for ButterKnife. The constructor looks up each
 * view in source by id and assigns it to the matching field. unbind clears the target reference
 * and nulls the same fields, and it may run only once per binding.
 */
package com.welneria.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.views.SharePanelLinearLayout;

public class ImageFragment_ViewBinding implements Unbinder {
  public ImageFragment target;

  /**
   * Each lookup throws if the id is missing from source, and the typed lookups also throw if the
   * view is not of the expected class. The quoted string names the field in that error.
   */
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.mCommentsCountTextView = Utils.findRequiredViewAsType(source, R.id.comments_counter, "field 'mCommentsCountTextView'", TextView.class);
    target.mCommentsIconView = Utils.findRequiredView(source, R.id.comments_icon, "field 'mCommentsIconView'");
    target.mInfoTopLayoutContainer = Utils.findRequiredView(source, R.id.info_top, "field 'mInfoTopLayoutContainer'");
    target.mInfoBottomLayoutContainer = Utils.findRequiredView(source, R.id.info_bottom, "field 'mInfoBottomLayoutContainer'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mLikesCounterTextView = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikesCounterTextView'", TextView.class);
    target.mLikesIconView = Utils.findRequiredViewAsType(source, R.id.likes_icon, "field 'mLikesIconView'", ImageView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowButton'", Button.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mStatusAndCountryTextView = Utils.findRequiredViewAsType(source, R.id.status_and_country, "field 'mStatusAndCountryTextView'", TextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImageView'", ProfileAvatarCustomView.class);
    target.mAdultContainerView = Utils.findRequiredViewAsType(source, R.id.adult_container, "field 'mAdultContainerView'", LinearLayout.class);
    target.mShowAdultButton = Utils.findRequiredViewAsType(source, R.id.show, "field 'mShowAdultButton'", Button.class);
    target.mShowAdultContentAllwaysCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mShowAdultContentAllwaysCheckBox'", CheckBox.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'mShareButton'", ImageButton.class);
    target.mSharePanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.share_buttons_container, "field 'mSharePanelLinearLayout'", SharePanelLinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // A second unbind throws, because target is cleared here before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, fragment code that touches them afterwards gets null instead of
    // a released view.
    target.mCommentsCountTextView = null;
    target.mCommentsIconView = null;
    target.mInfoTopLayoutContainer = null;
    target.mInfoBottomLayoutContainer = null;
    target.mImageView = null;
    target.mLikesCounterTextView = null;
    target.mLikesIconView = null;
    target.mFollowButton = null;
    target.mNameTextView = null;
    target.mStatusAndCountryTextView = null;
    target.mProfileImageView = null;
    target.mAdultContainerView = null;
    target.mShowAdultButton = null;
    target.mShowAdultContentAllwaysCheckBox = null;
    target.mShareButton = null;
    target.mSharePanelLinearLayout = null;
  }
}
