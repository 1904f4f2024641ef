/*
 * Binds one goal list item by looking up eight views under a ShadowLayout root and failing with
 * the resource name of the first one it cannot find. bind runs the lookups in a fixed order, and
 * the constructor then stores the root and six of the views in public or private final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout;
import androidx.viewbinding.ViewBinding;

public final class GoalItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View badge;

  @NonNull
  public final View progress;

  @NonNull
  public final View description;

  @NonNull
  public final View title;

  @NonNull
  public final View reward;

  /**
   * The root is typed ShadowLayout here but stored in a View field. The view passed as red becomes
   * badge, and the other stored arguments keep their names.
   */
  public GoalItemBinding(@NonNull ShadowLayout rootView, @NonNull Barrier barrier,
      @NonNull View actionButton, @NonNull View red, @NonNull View progress,
      @NonNull TextView newLabel, @NonNull View description, @NonNull View title,
      @NonNull View reward) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badge = red;
    this.progress = progress;
    this.description = description;
    this.title = title;
    this.reward = reward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so when several views are absent the message names only the
    // first one, and the later lookups never run.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnGoalGo;
      View btnGoalGo = rootView.findViewById(id);
      if (btnGoalGo == null) {
        break missingId;
      }

      id = R.id.ivGoalType;
      View ivGoalType = rootView.findViewById(id);
      if (ivGoalType == null) {
        break missingId;
      }

      id = R.id.sbGoalProg;
      View sbGoalProg = rootView.findViewById(id);
      if (sbGoalProg == null) {
        break missingId;
      }

      id = R.id.tvGoalNew;
      // tvGoalNew is the only lookup cast to TextView. The others stay plain View, so only this
      // one can fail on type.
      TextView tvGoalNew = (TextView) rootView.findViewById(id);
      if (tvGoalNew == null) {
        break missingId;
      }

      id = R.id.tvGoalSubtitle;
      View tvGoalSubtitle = rootView.findViewById(id);
      if (tvGoalSubtitle == null) {
        break missingId;
      }

      id = R.id.tvGoalTitle;
      View tvGoalTitle = rootView.findViewById(id);
      if (tvGoalTitle == null) {
        break missingId;
      }

      id = R.id.tvReward;
      View tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast of the root to ShadowLayout happens only after all eight views are found, so a
      // root of another class passes every lookup and then throws ClassCastException. btnGoalGo
      // becomes actionButton, ivGoalType becomes badge, sbGoalProg becomes progress,
      // tvGoalSubtitle becomes description, tvGoalTitle becomes title and tvReward becomes reward.
      return new GoalItemBinding((ShadowLayout) rootView, barrier, btnGoalGo, ivGoalType,
          sbGoalProg, tvGoalNew, tvGoalSubtitle, tvGoalTitle, tvReward);
    }
    // For example, if ivGoalType is absent, id still holds R.id.ivGoalType, the lookups from
    // sbGoalProg onward never run, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
