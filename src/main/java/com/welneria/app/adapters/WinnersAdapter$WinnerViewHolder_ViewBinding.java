/*
 * Adds the award badge and the photo strip of a winner row on top of the shared winner-row
 * binding. unbind clears these two fields and then lets the parent clear the shared ones and run
 * its own double-unbind check.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.welneria.app.R;

public class WinnersAdapter$WinnerViewHolder_ViewBinding extends WinnersAdapter$ViewHolder_ViewBinding {
  public WinnersAdapter.WinnerViewHolder target3;

  public WinnersAdapter$WinnerViewHolder_ViewBinding(WinnersAdapter.WinnerViewHolder target3,
      View source) {
    super(target3, source);
    this.target3 = target3;

    target3.badge = Utils.findRequiredViewAsType(source, R.id.winner_badge, "field 'badge'", ImageView.class);
    // The adapter reads each child of this layout as a SquareRelativeLayout holding image and
    // votes views.
    target3.photos = Utils.findRequiredViewAsType(source, R.id.winner_photos, "field 'photos'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinnersAdapter.WinnerViewHolder target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.badge = null;
    target3.photos = null;
    super.unbind();
  }
}
