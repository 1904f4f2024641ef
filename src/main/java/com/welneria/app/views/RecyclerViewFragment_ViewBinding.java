/*
 * Butter Knife binding. The constructor finds the required RecyclerView with id list in source and
 * assigns it to the fragment. unbind clears it and can run once; a second call throws.
 */
package com.welneria.app.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  public RecyclerViewFragment fragment;

  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment fragment, View source) {
    this.fragment = fragment;
    // Throws if no view with id list exists or if it is not a RecyclerView.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
