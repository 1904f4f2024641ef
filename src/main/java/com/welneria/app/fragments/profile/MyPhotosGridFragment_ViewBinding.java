/*
 * Binds MyPhotosGridFragment's empty container and its TextView after the base class binds the
 * shared recycler views. findRequiredViewAsType also casts, so binding fails if R.id.empty_text is
 * not a TextView. unbind throws if the bindings are already cleared, nulls both fields, then
 * defers to the base class.
 */
package com.welneria.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.RecyclerViewFragment_ViewBinding;

public class MyPhotosGridFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  public MyPhotosGridFragment target;

  public MyPhotosGridFragment_ViewBinding(MyPhotosGridFragment target, View source) {
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredView(source, R.id.empty_view, "field 'empty'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPhotosGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.emptyText = null;

    super.unbind();
  }
}
