/*
 * Connects the single text view of a path item to PathAdapter.ViewHolder.name and clears it on
 * unbind. The constructor runs from ButterKnife.bind in the holder's constructor.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class PathAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PathAdapter.ViewHolder target;

  public PathAdapter$ViewHolder_ViewBinding(PathAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every path layout must contain a TextView with id text, or this throws IllegalStateException
    // naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.text, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PathAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
