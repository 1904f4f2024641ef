/*
 * Holds typed references to a profile description block: two TextViews, a ShapeableImageView and
 * an ExtendedTextView, with a public ConstraintLayout root. The constructor stores each argument
 * in the field of the same name. ProfileHeaderBinding nests this binding as its profileDescription
 * field.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welneria.app.gsv2.ui.common.views.customviews.ExtendedTextView;

public final class ProfileDescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ivUserLvl is typed as TextView, so its content is set with setText.
     */
    @NonNull
    public final TextView ivUserLvl;

    @NonNull
    public final ShapeableImageView leagueProfileDivider;

    /**
     * requestChallengeDescription and ivUserLvl are both TextView parameters, so only their
     * argument order tells them apart.
     */
    @NonNull
    public final TextView requestChallengeDescription;

    @NonNull
    public final ExtendedTextView tvChallengeDetailDescription;

    public ProfileDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivUserLvl,
                                      @NonNull ShapeableImageView leagueProfileDivider,
                                      @NonNull TextView requestChallengeDescription,
                                      @NonNull ExtendedTextView tvChallengeDetailDescription) {
        this.rootView = rootView;
        this.ivUserLvl = ivUserLvl;
        this.leagueProfileDivider = leagueProfileDivider;
        this.requestChallengeDescription = requestChallengeDescription;
        this.tvChallengeDetailDescription = tvChallengeDetailDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
