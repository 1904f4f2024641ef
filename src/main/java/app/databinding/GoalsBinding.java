/*
 * Declares the view fields of a goals screen for the Android data binding library, as an abstract
 * base that a concrete subclass must extend. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding and then stores the five views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneria.app.gsv2.ui.goals.customviews.GoalsCompletedCustomView;

public abstract class GoalsBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  @NonNull
  public final FrameLayout clTitle;

  @NonNull
  public final GoalsCompletedCustomView customView;

  @NonNull
  public final RecyclerView rvGoals;

  @NonNull
  public final SeekBar sbGoals;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  static {
    // Assigned once in the static initializer, so every reader sees 0.
    INITIAL_VALUE = 0;
  }

  public GoalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clTitle, GoalsCompletedCustomView customView, RecyclerView rvGoals,
      SeekBar sbGoals, ShimmerFrameLayout shimmer) {
    // Java requires the super call to come before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.customView = customView;
    this.rvGoals = rvGoals;
    this.sbGoals = sbGoals;
    this.shimmer = shimmer;
  }
}
