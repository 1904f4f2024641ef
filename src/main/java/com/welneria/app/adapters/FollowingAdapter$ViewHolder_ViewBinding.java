/*
 * Connects the five views of a followee row to the fields of FollowingAdapter.ViewHolder and
 * disconnects them on unbind. The constructor runs when ButterKnife.bind is called in the holder's
 * constructor.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class FollowingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FollowingAdapter.ViewHolder target;

  public FollowingAdapter$ViewHolder_ViewBinding(FollowingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // item_folowee must contain every id.
    target.name = Utils.findRequiredViewAsType(source, R.id.followee_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.country_status, "field 'status'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", Button.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.followee_avatar, "field 'avatar'", ImageView.class);
    // container is typed as a plain View, so it gets no type check.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    FollowingAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, and target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.status = null;
    target.follow = null;
    target.avatar = null;
    target.container = null;
  }
}
