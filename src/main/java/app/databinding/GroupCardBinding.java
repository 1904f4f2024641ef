/*
 * Holds typed references to a card's two join texts, their visibility Group and a demarcation
 * view, with the CardView as the root that getRoot() returns. The constructor stores these in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Setting this Group's visibility sets the visibility of every view it references, which
     * overrides visibility set on them one at a time.
     */
    @NonNull
    public final Group joinViewsGroup;

    @NonNull
    public final TextView tvJoinText;

    @NonNull
    public final TextView tvJoinType;

    @NonNull
    public final View viewDemarcation;

    public GroupCardBinding(@NonNull CardView rootView, @NonNull Group joinViewsGroup,
                             @NonNull TextView tvJoinText, @NonNull TextView tvJoinType,
                             @NonNull TextView tvState, @NonNull View viewDemarcation) {
        this.rootView = rootView;
        this.joinViewsGroup = joinViewsGroup;
        this.tvJoinText = tvJoinText;
        this.tvJoinType = tvJoinType;
        this.viewDemarcation = viewDemarcation;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
