/*
 * Binds the fragment's indicator, pull-out and placeholder views from the inflated layout after
 * the base binding runs, failing when any required view is missing, and clears them again in
 * unbind.
 */
package com.welneria.app.mvp.challenges.top;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.welneria.app.R;

public class TopPhotographerFragment_ViewBinding extends BaseTopFragment_ViewBinding {

  /**
   * Held until unbind and null afterwards.
   */
  public TopPhotographerFragment target;

  public TopPhotographerFragment_ViewBinding(TopPhotographerFragment target, View source) {
    super(target, source);
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.indicatorBackground = Utils.findRequiredView(source, R.id.indicator_background, "field 'indicatorBackground'");
    target.pulloutArrow = Utils.findRequiredView(source, R.id.pullout_arrow, "field 'pulloutArrow'");
    target.arrowImage = Utils.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
    target.view = Utils.findRequiredView(source, R.id.pullout_indicator, "field 'view'");
    target.fakeFrame = Utils.findRequiredViewAsType(source, R.id.fakeFrame, "field 'fakeFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TopPhotographerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.indicatorBackground = null;
    target.pulloutArrow = null;
    target.arrowImage = null;
    target.view = null;
    target.fakeFrame = null;

    // This class clears its own fields before the base class clears the inherited ones.
    super.unbind();
  }
}
