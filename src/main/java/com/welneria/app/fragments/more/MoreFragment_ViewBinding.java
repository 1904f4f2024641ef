/*
 * Sets MoreFragment's mRootView from the more_layout view at bind time and clears it on unbind.
 * The binding holds the fragment only between those two calls.
 */
package com.welneria.app.fragments.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.welneria.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Fills MoreFragment's bound view, as ButterKnife's generated binding does. */
public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.more_layout, "field 'mRootView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
