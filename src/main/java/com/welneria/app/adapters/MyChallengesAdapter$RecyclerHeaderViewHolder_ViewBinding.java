/*
 * Fills every view field of the header row holder from its layout: the counters with their
 * containers and icons, the status progress, the daily-reward button and banner countdown, and the
 * placeholder. unbind nulls the same fields in one pass and then refuses to run again, so the
 * holder stops referencing the row's views.
 */
package com.welneria.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class MyChallengesAdapter$RecyclerHeaderViewHolder_ViewBinding implements Unbinder {
  private MyChallengesAdapter.RecyclerHeaderViewHolder target;

  @UiThread
  public MyChallengesAdapter$RecyclerHeaderViewHolder_ViewBinding(MyChallengesAdapter.RecyclerHeaderViewHolder target,
      View source) {
    this.target = target;

    // Fields typed View use plain findViewById. TextView and ProgressBar fields go through
    // findOptionalViewAsType, which casts to the named class and leaves the field null when the id
    // is absent.
    target.keyImage = source.findViewById(R.id.key_image);
    target.autofills = Utils.findOptionalViewAsType(source, R.id.autofills, "field 'autofills'", TextView.class);
    target.swapImage = source.findViewById(R.id.swap_image);
    target.progressContainer = source.findViewById(R.id.challenges_progress_container);
    target.statusTopBox = Utils.findOptionalViewAsType(source, R.id.status_top_box, "field 'statusTopBox'", TextView.class);
    target.keysContainer = source.findViewById(R.id.keys_container);
    target.textViewProgress = Utils.findOptionalViewAsType(source, R.id.textViewProgress, "field 'textViewProgress'", TextView.class);
    target.keys = Utils.findOptionalViewAsType(source, R.id.keys, "field 'keys'", TextView.class);
    target.btnBannerCountdown = source.findViewById(R.id.btnBannerCountdown);
    target.btnDailyReward = source.findViewById(R.id.btnDailyReward);
    target.autofillsContainer = source.findViewById(R.id.autofills_container);
    target.autofillImage = source.findViewById(R.id.autofill_image);
    target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.placeholder = source.findViewById(R.id.placeholder);
    target.textViewBannerCountdown = Utils.findOptionalViewAsType(source, R.id.textViewBannerCountdown, "field 'textViewBannerCountdown'", TextView.class);
    target.swapsContainer = source.findViewById(R.id.swaps_container);
    target.swaps = Utils.findOptionalViewAsType(source, R.id.swaps, "field 'swaps'", TextView.class);
    // Two ProgressBars are bound: progress, for the status, and progressBar, for the daily-reward
    // tasks in bindHeader. They are separate fields despite their similar names.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChallengesAdapter.RecyclerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind throw instead of touching the
    // holder again.
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there needs a matching
    // line here.
    target.keyImage = null;
    target.autofills = null;
    target.swapImage = null;
    target.progressContainer = null;
    target.statusTopBox = null;
    target.keysContainer = null;
    target.textViewProgress = null;
    target.keys = null;
    target.btnBannerCountdown = null;
    target.btnDailyReward = null;
    target.autofillsContainer = null;
    target.autofillImage = null;
    target.progress = null;
    target.placeholder = null;
    target.textViewBannerCountdown = null;
    target.swapsContainer = null;
    target.swaps = null;
    target.progressBar = null;
  }
}
