/*
 * Binds the followers fragment's empty text and empty view after the base binding has handled the
 * shared list views. On unbind it nulls these two fields and then hands over to the base to clear
 * the rest.
 */
package com.welneria.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.RecyclerViewFragment_ViewBinding;

public class FollowersFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  public FollowersFragment target;

  public FollowersFragment_ViewBinding(FollowersFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
  }

  @Override
  public void unbind() {
    FollowersFragment target = this.target;
    // A repeated unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
    target.empty = null;

    super.unbind();
  }
}
