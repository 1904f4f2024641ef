package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is taken from root, the fourth ConstraintLayout parameter, not the first one. Many
 * parameters share a type, so arguments passed in the wrong order still compile but bind the wrong
 * views. Only the fields declared here are kept.
 */
public final class PhotoCardBinding implements ViewBinding {
    public final AppCompatImageView badge;
    public final LinearLayout infoLayout;
    public final RoundCornerImageView photo;
    public final ProgressBar progress;
    public final ConstraintLayout root;
    public final Space spaceBottom;
    public final Space spaceTop;
    public final AppCompatTextView titleText;

    public PhotoCardBinding(ConstraintLayout photoConstraint, ConstraintLayout photoLayout, ConstraintLayout photoLayout2, ConstraintLayout root, RoundCornerImageView photo, AppCompatImageView badge, AppCompatImageView contestStatus, LinearLayout exposure, LinearLayout infoLayout, ProgressBar progress, Space rank, Space spaceTop, Space spaceBottom, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        this.root = root;
        this.photo = photo;
        this.badge = badge;
        this.infoLayout = infoLayout;
        this.progress = progress;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
