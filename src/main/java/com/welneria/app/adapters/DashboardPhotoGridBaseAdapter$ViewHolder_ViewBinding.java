/*
 * Connects the views of one dashboard photo grid cell to the fields of
 * DashboardPhotoGridBaseAdapter.ViewHolder and later disconnects them. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls the constructor. unbind may run only
 * once.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class DashboardPhotoGridBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DashboardPhotoGridBaseAdapter.ViewHolder target;

  public DashboardPhotoGridBaseAdapter$ViewHolder_ViewBinding(DashboardPhotoGridBaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when source has no view with
    // that id or the view has another type. The item layout must therefore contain every one of
    // these ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The label field takes the view with id votes, which the adapter fills with the entry's vote
    // count.
    target.label = Utils.findRequiredViewAsType(source, R.id.votes, "field 'label'", TextView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submit_photo_text, "field 'submitText'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // boosting is looked up without a type check because the field is a plain View.
    target.boosting = Utils.findRequiredView(source, R.id.boosting, "field 'boosting'");
    target.boostingImage = Utils.findRequiredViewAsType(source, R.id.boosting_image, "field 'boostingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardPhotoGridBaseAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields so this
    // binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.label = null;
    target.submitText = null;
    target.container = null;
    target.boosting = null;
    target.boostingImage = null;
  }
}
