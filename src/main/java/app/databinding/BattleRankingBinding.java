package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.welneria.app.gsv2.ui.battles.ranking.BattlesRankingActionCustomView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a CardView passed separately from the inner card field. getRoot returns rootView2.
 */
public final class BattleRankingBinding implements ViewBinding {
    public final CardView card;
    public final BattlesRankingActionCustomView loserAction;
    private final CardView rootView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final View view;
    public final BattlesRankingActionCustomView winnerAction;

    /**
     * Both actions share a type, so winnerAction2 must precede loserAction2. Passing them swapped
     * compiles without error.
     */
    public BattleRankingBinding(CardView rootView2, BattlesRankingActionCustomView winnerAction2, BattlesRankingActionCustomView loserAction2, CardView card2, AppCompatTextView titleText2, AppCompatTextView subtitleText2, View view2) {
        this.rootView = rootView2;
        this.winnerAction = winnerAction2;
        this.loserAction = loserAction2;
        this.card = card2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.view = view2;
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
