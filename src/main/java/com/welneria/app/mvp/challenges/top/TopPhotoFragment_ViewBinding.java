/*
 * Binds TopPhotoFragment's six extra views by id after the base class binds its own, and clears
 * them again in unbind.
 */
package com.welneria.app.mvp.challenges.top;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeFriendsView;

public class TopPhotoFragment_ViewBinding extends BaseTopFragment_ViewBinding {
  public TopPhotoFragment target;

  public TopPhotoFragment_ViewBinding(TopPhotoFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the layout lacks the id, so the layout must define every one of
    // these views.
    target.photoGridContainer = Utils.findRequiredView(source, R.id.photoGridContainer, "field 'photoGridContainer'");
    target.challengeHeaderContainer = Utils.findRequiredView(source, R.id.challengeHeaderContainer, "field 'challengeHeaderContainer'");
    target.challengeNameTextView = Utils.findRequiredViewAsType(source, R.id.challengeNameTextView, "field 'challengeNameTextView'", AppCompatTextView.class);
    target.votesTextView = Utils.findRequiredViewAsType(source, R.id.votesTextView, "field 'votesTextView'", AppCompatTextView.class);
    target.photosTextView = Utils.findRequiredViewAsType(source, R.id.photosTextView, "field 'photosTextView'", AppCompatTextView.class);
    target.challengeFriendsView = Utils.findRequiredViewAsType(source, R.id.challengeFriendsView, "field 'challengeFriendsView'", ChallengeFriendsView.class);
  }

  @Override
  public void unbind() {
    TopPhotoFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoGridContainer = null;
    target.challengeHeaderContainer = null;
    target.challengeNameTextView = null;
    target.votesTextView = null;
    target.photosTextView = null;
    target.challengeFriendsView = null;

    // The base unbind runs last, after this class's fields have been cleared.
    super.unbind();
  }
}
