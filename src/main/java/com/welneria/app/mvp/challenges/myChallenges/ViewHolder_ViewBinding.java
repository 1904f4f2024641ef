/*
 * Fills every view field of ViewHolder from a row view and nulls the same fields on unbind. Every
 * lookup is optional, so one binding class serves rows inflated from different layouts. The lookup
 * order carries no meaning. It implements Unbinder directly because ViewHolder has no parent
 * binding to call, and it does not touch the holder's animator or timer.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.PopupRelativeLayout;
import com.welneria.app.views.SharePanelLinearLayout;

public class ViewHolder_ViewBinding implements Unbinder {
    private ViewHolder target;

    @UiThread
    public ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        // Fields declared as plain View use findViewById directly, which returns null for an
        // absent id and needs no cast.
        target.activePhoto = source.findViewById(R.id.active_photo);
        // Typed fields use findOptionalViewAsType: null when the id is absent, but it throws if
        // the id exists with an incompatible view type.
        target.votes = Utils.findOptionalViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
        target.badge = Utils.findOptionalViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
        target.photo_relative = Utils.findOptionalViewAsType(source, R.id.photo_relative, "field 'photo_relative'", RelativeLayout.class);
        target.progressContainer = source.findViewById(R.id.progress_container);
        target.remove_image = Utils.findOptionalViewAsType(source, R.id.remove_image, "field 'remove_image'", ImageView.class);
        target.boostBadgeMissed = source.findViewById(R.id.boost_badge_missed);
        // The points field is filled from R.id.circle_points.
        target.points = Utils.findOptionalViewAsType(source, R.id.circle_points, "field 'points'", TextView.class);
        target.exhibit = Utils.findOptionalViewAsType(source, R.id.exhibit, "field 'exhibit'", Button.class);
        target.boostMissed = Utils.findOptionalViewAsType(source, R.id.boost_missed, "field 'boostMissed'", ViewGroup.class);
        target.mEarnPointsButton = source.findViewById(R.id.earn_button);
        target.timerSecondLine = source.findViewById(R.id.timer_second_line);
        // speedoMeter is filled from R.id.boost; a view under that id that is not an ImageView
        // makes this throw.
        target.speedoMeter = Utils.findOptionalViewAsType(source, R.id.boost, "field 'speedoMeter'", ImageView.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // This needs a PopupRelativeLayout, so a plain RelativeLayout under successful_swap would
        // throw.
        target.successfulSwap = Utils.findOptionalViewAsType(source, R.id.successful_swap, "field 'successfulSwap'", PopupRelativeLayout.class);
        target.swap = source.findViewById(R.id.swap_button);
        target.suspendedImages = Utils.findOptionalViewAsType(source, R.id.suspended_images, "field 'suspendedImages'", ViewGroup.class);
        target.imageViewSpeed = Utils.findOptionalViewAsType(source, R.id.imageViewSpeed, "field 'imageViewSpeed'", ImageView.class);
        target.vote = source.findViewById(R.id.vote);
        target.close = source.findViewById(R.id.close);
        target.textViewDetails = Utils.findOptionalViewAsType(source, R.id.textViewDetails, "field 'textViewDetails'", TextView.class);
        target.ranking = Utils.findOptionalViewAsType(source, R.id.ranking, "field 'ranking'", RelativeLayout.class);
        // openBoost must be an AppCompatButton; a plain framework Button under open_boost would
        // fail the cast.
        target.openBoost = Utils.findOptionalViewAsType(source, R.id.open_boost, "field 'openBoost'", AppCompatButton.class);
        target.customPopup = Utils.findOptionalViewAsType(source, R.id.custom, "field 'customPopup'", ViewGroup.class);
        // photoGrid must be a LinearLayout; another ViewGroup type under photo_layout would throw.
        target.photoGrid = Utils.findOptionalViewAsType(source, R.id.photo_layout, "field 'photoGrid'", LinearLayout.class);
        // swapSuggest also needs a PopupRelativeLayout.
        target.swapSuggest = Utils.findOptionalViewAsType(source, R.id.suggested_swap, "field 'swapSuggest'", PopupRelativeLayout.class);
        target.autofillSingle = source.findViewById(R.id.autofillSingle);
        target.userPoints = Utils.findOptionalViewAsType(source, R.id.user_points, "field 'userPoints'", TextView.class);
        target.swapTime = Utils.findOptionalViewAsType(source, R.id.swap_time, "field 'swapTime'", ViewGroup.class);
        target.rank = Utils.findOptionalViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.submit = Utils.findOptionalViewAsType(source, R.id.btnSubmit, "field 'submit'", Button.class);
        // This requires the custom SharePanelLinearLayout type under share_buttons_container.
        target.mSharePanelLinearLayout = Utils.findOptionalViewAsType(source, R.id.share_buttons_container, "field 'mSharePanelLinearLayout'", SharePanelLinearLayout.class);
        target.mShareContainer = source.findViewById(R.id.share_container);
        target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.boostBadgeLocked = source.findViewById(R.id.boost_badge_locked);
        target.userPointsText = Utils.findOptionalViewAsType(source, R.id.user_points_text, "field 'userPointsText'", TextView.class);
        target.daysLeft = Utils.findOptionalViewAsType(source, R.id.days_left, "field 'daysLeft'", TextView.class);
        // openBoostContainer is a plain View, so any view type is accepted.
        target.openBoostContainer = source.findViewById(R.id.open_boost_container);
        target.level = Utils.findOptionalViewAsType(source, R.id.level, "field 'level'", ImageView.class);
        target.mShareButton = source.findViewById(R.id.share_button);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target locally before clearing it, so the field writes below still reach the
        // holder.
        ViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fields the constructor set.
        target.activePhoto = null;
        target.votes = null;
        target.badge = null;
        target.photo_relative = null;
        target.progressContainer = null;
        target.remove_image = null;
        target.boostBadgeMissed = null;
        target.points = null;
        target.exhibit = null;
        target.boostMissed = null;
        target.mEarnPointsButton = null;
        target.timerSecondLine = null;
        target.speedoMeter = null;
        target.progress = null;
        target.successfulSwap = null;
        target.swap = null;
        target.suspendedImages = null;
        target.imageViewSpeed = null;
        target.vote = null;
        target.close = null;
        target.textViewDetails = null;
        target.ranking = null;
        target.openBoost = null;
        target.customPopup = null;
        target.photoGrid = null;
        target.swapSuggest = null;
        target.autofillSingle = null;
        target.userPoints = null;
        target.swapTime = null;
        target.rank = null;
        target.submit = null;
        target.mSharePanelLinearLayout = null;
        target.mShareContainer = null;
        target.title = null;
        target.boostBadgeLocked = null;
        target.userPointsText = null;
        target.daysLeft = null;
        target.openBoostContainer = null;
        target.level = null;
        // No super.unbind() follows, because there is no parent binding.
        target.mShareButton = null;
    }
}
