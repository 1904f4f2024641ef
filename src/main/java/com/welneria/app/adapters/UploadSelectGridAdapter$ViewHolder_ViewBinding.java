/*
 * Attaches the image, check, warning and remove views of one upload grid cell to the matching
 * fields of an UploadSelectGridAdapter.ViewHolder, and detaches them on unbind. Each lookup fails
 * with an exception naming the field if its id is missing from the row layout or has another view
 * type.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class UploadSelectGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UploadSelectGridAdapter.ViewHolder target;

  public UploadSelectGridAdapter$ViewHolder_ViewBinding(UploadSelectGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warning'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadSelectGridAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.check = null;
    target.warning = null;
    target.remove = null;
  }
}
