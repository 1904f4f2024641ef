/*
 * Connects DashboardFragment's view fields to views inside a given root view and later clears
 * them. The constructor looks up each id in the source view and assigns the view, cast to the
 * field's type, straight into the fragment's public fields. unbind nulls those same fields and the
 * stored reference, so a second unbind throws.
 */
package com.welneria.app.fragments.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and that is how it detects a
   * repeated call.
   */
  public DashboardFragment fragment;

  public DashboardFragment_ViewBinding(DashboardFragment fragment, View source) {
    this.fragment = fragment;

    // The quoted field name is passed along with the id so that a failed lookup can say which
    // field it was for.
    fragment.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", Button.class);
    fragment.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", CardView.class);
    fragment.photoGridContainer = Utils.findRequiredViewAsType(source, R.id.photo_grid_container, "field 'photoGridContainer'", CardView.class);
    fragment.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", RecyclerView.class);
    fragment.voteboostContainer = Utils.findRequiredViewAsType(source, R.id.vote_boost_container, "field 'voteboostContainer'", LinearLayout.class);
    fragment.votes = Utils.findRequiredViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
    fragment.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
    fragment.points = Utils.findRequiredViewAsType(source, R.id.circle_points, "field 'points'", TextView.class);
    fragment.swap = Utils.findRequiredViewAsType(source, R.id.swap, "field 'swap'", LinearLayout.class);
    // Looked up without a type cast because the votesContainer field is declared as a plain View.
    fragment.votesContainer = Utils.findRequiredView(source, R.id.vote_container, "field 'votesContainer'");
    fragment.pointsContainer = Utils.findRequiredViewAsType(source, R.id.points_container, "field 'pointsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.fragment;
    // Calling unbind a second time fails with IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing each field means the fragment keeps no references to these views after unbind.
    target.vote = null;
    target.pagerContainer = null;
    target.photoGridContainer = null;
    target.photoGrid = null;
    target.voteboostContainer = null;
    target.votes = null;
    target.level = null;
    target.points = null;
    target.swap = null;
    target.votesContainer = null;
    target.pointsContainer = null;
  }
}
