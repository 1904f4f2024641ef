/*
 * Holds typed references to the views of a battle ranking layout rooted in a ConstraintLayout: a
 * timer custom view, two circular images, a rounded challenge image, name and total score texts,
 * and a baseline view. The constructor stores every argument in the final field of the same name,
 * and getRoot() returns the ConstraintLayout for the caller to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingTimerCv;
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BattleRankingBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BattleRankingTimerCv battleTimer;

    /**
     * cvProfileUser and cvVs share the CircleImageView type, so swapped constructor arguments
     * still compile; their order alone decides which field holds which view.
     */
    @NonNull
    public final CircleImageView cvProfileUser;

    @NonNull
    public final CircleImageView cvVs;

    @NonNull
    public final RoundCornerImageView ivChallenge;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScoreTotal;

    @NonNull
    public final View viewLineBaseline;

    public BattleRankingBinding3(@NonNull ConstraintLayout rootView,
                                  @NonNull BattleRankingTimerCv battleTimer,
                                  @NonNull CircleImageView cvProfileUser,
                                  @NonNull CircleImageView cvVs,
                                  @NonNull RoundCornerImageView ivChallenge, @NonNull TextView tvName,
                                  @NonNull TextView tvScoreTotal, @NonNull View viewLineBaseline) {
        this.rootView = rootView;
        this.battleTimer = battleTimer;
        this.cvProfileUser = cvProfileUser;
        this.cvVs = cvVs;
        this.ivChallenge = ivChallenge;
        this.tvName = tvName;
        this.tvScoreTotal = tvScoreTotal;
        this.viewLineBaseline = viewLineBaseline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
