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
 * The root is taken from root2, the fourth ConstraintLayout parameter, not the first one. Many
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

    public PhotoCardBinding(ConstraintLayout photoConstraint, ConstraintLayout photoLayout, ConstraintLayout photoLayout2, ConstraintLayout root2, RoundCornerImageView photo2, AppCompatImageView badge2, AppCompatImageView contestStatus, LinearLayout exposure, LinearLayout infoLayout2, ProgressBar progress2, Space rank, Space spaceTop2, Space spaceBottom2, AppCompatTextView subtitleText2, AppCompatTextView titleText2) {
        this.root = root2;
        this.photo = photo2;
        this.badge = badge2;
        this.infoLayout = infoLayout2;
        this.progress = progress2;
        this.spaceTop = spaceTop2;
        this.spaceBottom = spaceBottom2;
        this.titleText = titleText2;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
