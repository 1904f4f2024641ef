/*
 * Connects each view field of a TopPhotographerAdapter ViewHolder to the view with the matching id
 * in its item layout, and clears those fields again on unbind. The constructor does all the
 * lookups and keeps the holder in viewHolder. unbind uses that reference once and then nulls it,
 * so each construction pairs with exactly one successful unbind.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.views.SharePanelLinearLayout;

public class TopPhotographerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  public TopPhotographerAdapter.ViewHolder viewHolder;

  public TopPhotographerAdapter$ViewHolder_ViewBinding(TopPhotographerAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    // Each findRequired call throws an IllegalStateException, naming the field from its
    // description string, when the id is absent from source or the view has the wrong type. So
    // every one of these ids must exist in the item layout with the declared view class.
    target.mSharePanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.share_buttons_container, "field 'mSharePanelLinearLayout'", SharePanelLinearLayout.class);
    // The share button is kept as a plain View, so no type check is made on it.
    target.mShareButton = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton'");
    target.name = Utils.findRequiredViewAsType(source, R.id.top_photographer_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.top_photographer_status, "field 'status'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.top_photographer_follow, "field 'follow'", Button.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.top_photographer_avatar, "field 'avatar'", ProfileAvatarCustomView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.top_photographer_country, "field 'country'", TextView.class);
    target.voteRank = Utils.findRequiredViewAsType(source, R.id.top_photographer_vote_rank, "field 'voteRank'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.top_photographer_progress, "field 'progressBar'", ProgressBar.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.top_photographer_rank, "field 'rank'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.top_photographer_votes, "field 'votes'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.top_photographer_badge, "field 'badge'", TextView.class);
    target.photos1 = Utils.findRequiredViewAsType(source, R.id.top_photographer_photos1, "field 'photos1'", LinearLayout.class);
    target.photos2 = Utils.findRequiredViewAsType(source, R.id.top_photographer_photos2, "field 'photos2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopPhotographerAdapter.ViewHolder target = this.viewHolder;
    // A second unbind fails here, because the first one already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Every field set in the constructor is nulled, so the holder no longer keeps the item's views
    // reachable.
    target.mSharePanelLinearLayout = null;
    target.mShareButton = null;
    target.name = null;
    target.status = null;
    target.follow = null;
    target.avatar = null;
    target.country = null;
    target.voteRank = null;
    target.progressBar = null;
    target.rank = null;
    target.votes = null;
    target.badge = null;
    target.photos1 = null;
    target.photos2 = null;
  }
}
