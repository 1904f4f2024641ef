/*
 * Points the invite row holder's emptyView and openChallengesTitle at the row's empty and
 * open_challenges_title views, then clears both on unbind.
 */
package com.welneria.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.welneria.app.R;

public class MyChallengesAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private MyChallengesAdapter.InviteViewHolder target;

  @UiThread
  public MyChallengesAdapter$InviteViewHolder_ViewBinding(MyChallengesAdapter.InviteViewHolder target,
      View source) {
    this.target = target;

    // Plain findViewById needs no cast because both fields are typed View; a missing id leaves the
    // field null.
    target.emptyView = source.findViewById(R.id.empty);
    target.openChallengesTitle = source.findViewById(R.id.open_challenges_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChallengesAdapter.InviteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.openChallengesTitle = null;
  }
}
