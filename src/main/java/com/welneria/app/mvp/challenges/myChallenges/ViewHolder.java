/*
 * Row holder shared by challenge lists whose row layouts differ. Every view field is optional, so
 * a row holds only the ids its layout contains and the rest stay null. Code that uses a field must
 * check it for null first. Besides views, it carries an animator and a countdown timer for the
 * row, and clearAnimations stops the speedoMeter animation and drops the animator.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.R;
import com.welneria.app.views.PopupRelativeLayout;
import com.welneria.app.views.SharePanelLinearLayout;

/**
 * One holder class for several row layouts, with no view type stored in it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.title)
    public TextView title;

    @Nullable
    @BindView(R.id.votes)
    public TextView votes;

    @Nullable
    @BindView(R.id.autofillSingle)
    public View autofillSingle;

    @Nullable
    @BindView(R.id.share_buttons_container)
    public SharePanelLinearLayout mSharePanelLinearLayout;

    @Nullable
    @BindView(R.id.progress_container)
    public View progressContainer;

    @Nullable
    @BindView(R.id.photo_relative)
    public RelativeLayout photo_relative;

    @Nullable
    @BindView(R.id.active_photo)
    public View activePhoto;

    @Nullable
    @BindView(R.id.swap_button)
    public View swap;

    @Nullable
    @BindView(R.id.btnSubmit)
    public Button submit;
    @Nullable
    @BindView(R.id.share_button)
    public View mShareButton;
    @Nullable
    @BindView(R.id.share_container)
    public View mShareContainer;

    @Nullable
    @BindView(R.id.earn_button)
    public View mEarnPointsButton;

    @Nullable
    @BindView(R.id.vote)
    public View vote;
    @Nullable
    @BindView(R.id.suggested_swap)
    public PopupRelativeLayout swapSuggest;
    @Nullable
    @BindView(R.id.open_boost)
    public AppCompatButton openBoost;
    @Nullable
    @BindView(R.id.user_points)
    public TextView userPoints;  
    @Nullable
    @BindView(R.id.user_points_text)
    public TextView userPointsText;
    @Nullable
    @BindView(R.id.level)
    public ImageView level;
    @Nullable
    @BindView(R.id.suspended_images)
    public ViewGroup suspendedImages;
    @Nullable
    @BindView(R.id.timer_second_line)
    public View timerSecondLine;
    @Nullable
    @BindView(R.id.textViewDetails)
    public TextView textViewDetails;
    @Nullable
    @BindView(R.id.days_left)
    public TextView daysLeft;
    @Nullable
    @BindView(R.id.swap_time)
    public ViewGroup swapTime;
    @Nullable
    @BindView(R.id.remove_image)
    public ImageView remove_image;
    @Nullable
    @BindView(R.id.successful_swap)
    public PopupRelativeLayout successfulSwap;
    @Nullable
    @BindView(R.id.boost_badge_locked)
    public View boostBadgeLocked;
    @Nullable
    @BindView(R.id.boost_badge_missed)
    public View boostBadgeMissed;
    @Nullable
    @BindView(R.id.badge)
    public ImageView badge;
    @Nullable
    @BindView(R.id.boost_missed)
    public ViewGroup boostMissed;
    @Nullable
    @BindView(R.id.rank)
    public TextView rank;
    @Nullable
    @BindView(R.id.ranking)
    public RelativeLayout ranking;
    @BindView(R.id.imageViewSpeed)
    @Nullable
    public ImageView imageViewSpeed;
    /**
     * Bound to R.id.circle_points; the field and id names differ.
     */
    @Nullable
    @BindView(R.id.circle_points)
    public TextView points;
    @Nullable
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.open_boost_container)
    @Nullable
    public View openBoostContainer;
    @Nullable
    @BindView(R.id.photo_layout)
    public LinearLayout photoGrid;
    /**
     * Bound to R.id.boost; this is the view whose animation clearAnimations clears.
     */
    @Nullable
    @BindView(R.id.boost)
    public ImageView speedoMeter;
    @Nullable
    @BindView(R.id.custom)
    public ViewGroup customPopup;
    @Nullable
    @BindView(R.id.exhibit)
    public Button exhibit;
    @Nullable
    @BindView(R.id.close)
    public View close;
    /**
     * Owned by this row. clearAnimations cancels it and sets it to null, so a recycled row does
     * not carry on an old animation.
     */
    public ViewPropertyAnimator animator;
    /**
     * clearAnimations and the generated unbind both leave this timer untouched.
     */
    public CountDownTimer timer;

    public ViewHolder(View v) {
        super(v);
        // Fields are filled at construction time, and ids absent from the inflated row stay null.
        ButterKnife.bind(this, v);
    }

    /**
     * A second call finds animator null and only clears the speedoMeter animation again.
     */
    public void clearAnimations(){
        if (speedoMeter != null) {
            speedoMeter.clearAnimation();
        }
        if (animator != null) {
            // The animator is cancelled before the reference is dropped. Dropping it alone would
            // leave the running animation going.
            animator.cancel();
            animator = null;
        }
    }
}
