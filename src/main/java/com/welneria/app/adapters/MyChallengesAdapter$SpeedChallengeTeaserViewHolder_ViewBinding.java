/*
 * Binds the speed teaser holder's progress bar, time-left text, second timer line and title to the
 * row's views, and nulls them on unbind. The holder's countDownTimer field is not a view and is
 * left alone.
 */
package com.welneria.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class MyChallengesAdapter$SpeedChallengeTeaserViewHolder_ViewBinding implements Unbinder {
  private MyChallengesAdapter.SpeedChallengeTeaserViewHolder target;

  @UiThread
  public MyChallengesAdapter$SpeedChallengeTeaserViewHolder_ViewBinding(MyChallengesAdapter.SpeedChallengeTeaserViewHolder target,
      View source) {
    this.target = target;

    target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The time-left field reads the days_left view; the field name and the id differ.
    target.timeLeftTextView = Utils.findOptionalViewAsType(source, R.id.days_left, "field 'timeLeftTextView'", TextView.class);
    // timerSecondLine has to be a ViewGroup here, because the holder later walks its children.
    target.timerSecondLine = Utils.findOptionalViewAsType(source, R.id.timer_second_line, "field 'timerSecondLine'", ViewGroup.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.challenge_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChallengesAdapter.SpeedChallengeTeaserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a repeated unbind.
    this.target = null;

    target.progress = null;
    target.timeLeftTextView = null;
    target.timerSecondLine = null;
    target.titleTextView = null;
  }
}
