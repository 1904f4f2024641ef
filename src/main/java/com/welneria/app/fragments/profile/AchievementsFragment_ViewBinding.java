/*
 * Binds the achievements fragment's empty view and its text after the base binding has set up the
 * shared list views. On unbind it clears these two fields before letting the base clear its own.
 */
package com.welneria.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.RecyclerViewFragment_ViewBinding;

public class AchievementsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  public AchievementsFragment target;

  public AchievementsFragment_ViewBinding(AchievementsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.emptyText = null;

    super.unbind();
  }
}
