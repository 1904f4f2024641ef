/*
 * Holds typed references to a profile header: a nested ProfileDescriptionBinding, a profile image,
 * name and balance texts, a SeekBar, a ProgressBar, an inner ConstraintLayout and two spacer
 * views, all under a public ConstraintLayout root. The constructor copies the views it keeps into
 * final fields, and getRoot() returns the same object as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a nested binding; reach its views through it, for example
     * profileDescription.tvChallengeDetailDescription.
     */
    @NonNull
    public final ProfileDescriptionBinding profileDescription;

    @NonNull
    public final AppCompatTextView profileDetailBalanceAmount;

    @NonNull
    public final View profileDetailSpace1;

    @NonNull
    public final AppCompatImageView profileImage;

    @NonNull
    public final AppCompatTextView profileName;

    /**
     * profileRank is a SeekBar, so the user can drag its thumb unless it is disabled; its value is
     * set and read with setProgress and getProgress.
     */
    @NonNull
    public final SeekBar profileRank;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This is a second ConstraintLayout besides the root, so swapping rootView and requestLayout
     * at the constructor call still compiles.
     */
    @NonNull
    public final ConstraintLayout requestLayout;

    @NonNull
    public final View roomDetailSpace4;

    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ProfileDescriptionBinding profileDescription,
                                 @NonNull AppCompatTextView profileDetailBalanceAmount,
                                 @NonNull View profileDetailSpace1,
                                 @NonNull AppCompatImageView profileImage,
                                 @NonNull AppCompatTextView profileName,
                                 @NonNull SeekBar profileRank,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull ConstraintLayout requestLayout,
                                 @NonNull AppCompatTextView roomDetailBalanceAmount,
                                 @NonNull View roomDetailSpace4) {
        this.rootView = rootView;
        this.profileDescription = profileDescription;
        this.profileDetailBalanceAmount = profileDetailBalanceAmount;
        this.profileDetailSpace1 = profileDetailSpace1;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.profileRank = profileRank;
        this.progressBar = progressBar;
        this.requestLayout = requestLayout;
        this.roomDetailSpace4 = roomDetailSpace4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
