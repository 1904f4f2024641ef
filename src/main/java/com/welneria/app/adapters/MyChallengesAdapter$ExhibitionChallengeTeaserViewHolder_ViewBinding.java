/*
 * Wires the exhibition teaser holder's titleTextView to the challenge_title view of its row, and
 * unbind clears it again. The optional lookup leaves the field null when the layout lacks that id.
 */
package com.welneria.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class MyChallengesAdapter$ExhibitionChallengeTeaserViewHolder_ViewBinding implements Unbinder {
  private MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder target;

  @UiThread
  public MyChallengesAdapter$ExhibitionChallengeTeaserViewHolder_ViewBinding(MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.challenge_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
