/*
 * Extends the shared winner-row binding with the rank text of a top photographer row. The parent
 * constructor binds the shared fields first. unbind clears rank and then delegates, so the
 * parent's own double-unbind check also runs.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welneria.app.R;

public class WinnersAdapter$PhotographerViewHolder_ViewBinding extends WinnersAdapter$ViewHolder_ViewBinding {
  public WinnersAdapter.PhotographerViewHolder target2;

  public WinnersAdapter$PhotographerViewHolder_ViewBinding(WinnersAdapter.PhotographerViewHolder target2,
      View source) {
    super(target2, source);
    this.target2 = target2;

    target2.rank = Utils.findRequiredViewAsType(source, R.id.winner_rank, "field 'rank'", TextView.class);
  }

  @Override
  public void unbind() {
    WinnersAdapter.PhotographerViewHolder target2 = this.target2;
    // A repeated unbind fails here, before any field is touched.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.rank = null;
    super.unbind();
  }
}
