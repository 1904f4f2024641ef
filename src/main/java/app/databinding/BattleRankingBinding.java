package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.welneria.app.gsv2.ui.battles.ranking.BattlesRankingActionCustomView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a CardView passed separately from the inner card field. getRoot returns rootView.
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
     * Both actions share a type, so winnerAction must precede loserAction. Passing them swapped
     * compiles without error.
     */
    public BattleRankingBinding(CardView rootView, BattlesRankingActionCustomView winnerAction, BattlesRankingActionCustomView loserAction, CardView card, AppCompatTextView titleText, AppCompatTextView subtitleText, View view) {
        this.rootView = rootView;
        this.winnerAction = winnerAction;
        this.loserAction = loserAction;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.view = view;
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
