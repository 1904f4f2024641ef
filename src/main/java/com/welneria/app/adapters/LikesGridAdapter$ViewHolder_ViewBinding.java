/*
 * Connects the five views of a liked photo cell to the fields of LikesGridAdapter.ViewHolder and
 * disconnects them on unbind. The constructor runs from ButterKnife.bind in the holder's
 * constructor.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.GridImageView;

public class LikesGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LikesGridAdapter.ViewHolder target;

  public LikesGridAdapter$ViewHolder_ViewBinding(LikesGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // image must be a GridImageView in item_likes_grid. A missing id or another type throws
    // IllegalStateException naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GridImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", Button.class);
    target.adultContainer = Utils.findRequiredViewAsType(source, R.id.adult_container, "field 'adultContainer'", LinearLayout.class);
    // showCheckbox is bound to the view with id checkbox inside the cell.
    target.showCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'showCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    LikesGridAdapter.ViewHolder target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progress = null;
    target.show = null;
    target.adultContainer = null;
    target.showCheckbox = null;
  }
}
