/*
 * Fills the nine view fields of a single photo cell from its inflated layout and clears them again
 * on unbind. The constructor does all lookups at once against source, and the description string
 * passed with each id names the field in the error when a lookup fails. Unbind works only once,
 * because it nulls target before touching the holder and throws when called again.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class TopPhotoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopPhotoGridAdapter.ViewHolder target;

  public TopPhotoGridAdapter$ViewHolder_ViewBinding(TopPhotoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.adultContainer = Utils.findRequiredViewAsType(source, R.id.adult_container, "field 'adultContainer'", LinearLayout.class);
    // mask and removedImageIndication are held as plain View, so they are looked up without a type
    // check, unlike the other fields.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", Button.class);
    target.showCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'showCheckbox'", AppCompatCheckBox.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
    target.removedImageIndication = Utils.findRequiredView(source, R.id.removed_image_indication, "field 'removedImageIndication'");
  }

  @Override
  public void unbind() {
    TopPhotoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call stops at the check above instead of
    // touching the holder again.
    this.target = null;

    target.image = null;
    target.progress = null;
    target.adultContainer = null;
    target.mask = null;
    target.show = null;
    target.showCheckbox = null;
    target.number = null;
    target.votes = null;
    target.removedImageIndication = null;
  }
}
