/*
 * Binds the carousel and listView fields of ShareActivity to their views through ButterKnife, and
 * clears them again on unbind.
 */
package com.welneria.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity activity;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.activity = target;

    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'listView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareActivity target = activity;
    // unbind may run only once; a second call throws because activity is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.carousel = null;
    target.listView = null;
  }
}
