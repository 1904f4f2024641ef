/*
 * Attaches the eight views shared by every winners-list row to a WinnersAdapter.ViewHolder and
 * clears them on unbind. The winner and photographer bindings extend this class, so these lookups
 * run for both row layouts, and both layouts must contain all eight ids with the stated types.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;

public class WinnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WinnersAdapter.ViewHolder target;

  public WinnersAdapter$ViewHolder_ViewBinding(WinnersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.winner_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.winner_status, "field 'status'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.winner_follow, "field 'follow'", Button.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.winner_avatar, "field 'avatar'", ProfileAvatarCustomView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.winner_country, "field 'country'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.winner_votes, "field 'votes'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.winner_photo, "field 'photo'", ImageView.class);
    // The adapter casts this card's layout params to RecyclerView.LayoutParams, so the card has to
    // be the row's root view.
    target.container = Utils.findRequiredViewAsType(source, R.id.winner_container, "field 'container'", CardView.class);
  }

  @Override
  public void unbind() {
    WinnersAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.status = null;
    target.follow = null;
    target.avatar = null;
    target.country = null;
    target.votes = null;
    target.photo = null;
    target.container = null;
  }
}
