/*
 * Binds LikesFragment's empty view after the base class binds the shared recycler-fragment views,
 * and findRequiredView fails if the layout lacks R.id.empty_view. unbind throws if called twice,
 * clears this field, then lets the base class clear its own.
 */
package com.welneria.app.fragments.profile;

import android.view.View;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.RecyclerViewFragment_ViewBinding;

public class LikesFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  public LikesFragment target;

  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
  }

  @Override
  public void unbind() {
    LikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;

    super.unbind();
  }
}
