/*
 * Binds the six view fields of a TopPicksGridAdapter ViewHolder to their ids in the item layout
 * and clears them on unbind. The stored viewHolder reference makes unbind succeed exactly once
 * after construction.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class TopPicksGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopPicksGridAdapter.ViewHolder viewHolder;

  public TopPicksGridAdapter$ViewHolder_ViewBinding(TopPicksGridAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    // A missing id or mismatched view type throws IllegalStateException with the field's
    // description, so the grid item layout must contain all six ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.adultContainer = Utils.findRequiredViewAsType(source, R.id.adult_container, "field 'adultContainer'", LinearLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", Button.class);
    target.showCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'showCheckbox'", AppCompatCheckBox.class);
    target.removedImageIndication = Utils.findRequiredView(source, R.id.removed_image_indication, "field 'removedImageIndication'");
  }

  @Override
  public void unbind() {
    TopPicksGridAdapter.ViewHolder target = this.viewHolder;
    // A second unbind fails here because the first one nulled viewHolder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.image = null;
    target.progress = null;
    target.adultContainer = null;
    target.show = null;
    target.showCheckbox = null;
    target.removedImageIndication = null;
  }
}
