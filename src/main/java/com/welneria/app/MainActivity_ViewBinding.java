/*
 * Binds six views of MainActivity in its constructor and nulls them in unbind, which may run only
 * once. The one-argument constructor searches the window's decor view, so the content view must
 * already be set, or the required lookups throw; the two-argument constructor searches any given
 * root.
 */
package com.welneria.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.airbnb.lottie.LottieAnimationView;
import com.welneria.app.views.GuruBottomNavigationView;
import com.welneria.app.views.NoSwipeViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills MainActivity's bound views from its content view, as ButterKnife's generated binding
 * does. Required lookups throw if a view is missing or has the wrong type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'mBottomBar'", GuruBottomNavigationView.class);
    target.progressBarMain = Utils.findRequiredViewAsType(source, R.id.progressBarMain, "field 'progressBarMain'", ProgressBar.class);
    target.viewAnimation = Utils.findRequiredViewAsType(source, R.id.viewAnimation, "field 'viewAnimation'", LottieAnimationView.class);
    target.mViewFakeDaily = Utils.findRequiredViewAsType(source, R.id.viewFakeDaily, "field 'mViewFakeDaily'", ImageView.class);
    // Looked up without a type check, so any View fits this field.
    target.layoutLottieGSPb = Utils.findRequiredView(source, R.id.layoutLottieGSPb, "field 'layoutLottieGSPb'");
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'viewPagerMain'", NoSwipeViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the six fields are null, so any code reading them later sees null.
    target.mBottomBar = null;
    target.progressBarMain = null;
    target.viewAnimation = null;
    target.mViewFakeDaily = null;
    target.layoutLottieGSPb = null;
    target.viewPagerMain = null;
  }
}
