/*
 * Connects the three views of a rank header row to a MyRankViewHolder: the constructor looks up
 * each one by id in the inflated row and stores it in the holder's field, and unbind later sets
 * those fields back to null.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class TopPhotoGridAdapter$MyRankViewHolder_ViewBinding implements Unbinder {
  public TopPhotoGridAdapter.MyRankViewHolder target;

  public TopPhotoGridAdapter$MyRankViewHolder_ViewBinding(
      TopPhotoGridAdapter.MyRankViewHolder target, View source) {
    this.target = target;

    target.mRootRank = Utils.findRequiredViewAsType(source, R.id.rootRank, "field 'mRootRank'", RelativeLayout.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imageViewAvatar'", ImageView.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoGrid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopPhotoGridAdapter.MyRankViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRank = null;
    target.imageViewAvatar = null;
    target.photoGrid = null;
  }
}
