/*
 * Binds a league area whose four custom views must all be present under a ConstraintLayout root.
 * bind finds them by id in a fixed order and throws, naming the first missing id, as soon as one
 * lookup fails. Only after all four are found does it cast the root and call the constructor,
 * which keeps the root and three of the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.CurrentLeagueCustomView;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroLeagueLockedCustomView;
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews.IntroNextSeasonCustomView;
import com.welneria.app.gsv2.ui.common.views.customviews.LeagueInActiveCustomView;
import androidx.viewbinding.ViewBinding;

public final class LeagueViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurrentLeagueCustomView currentLeagueCustomView;

  @NonNull
  public final IntroLeagueLockedCustomView introLeagueLockedCustomView;

  @NonNull
  public final IntroNextSeasonCustomView introNextSeason;

  /**
   * The first three views keep their names.
   */
  public LeagueViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurrentLeagueCustomView currentLeagueCustomView, @NonNull IntroLeagueLockedCustomView introLeagueLockedCustomView,
      @NonNull IntroNextSeasonCustomView introNextSeason, @NonNull LeagueInActiveCustomView modifyButton) {
    this.rootView = rootView;
    this.currentLeagueCustomView = currentLeagueCustomView;
    this.introLeagueLockedCustomView = introLeagueLockedCustomView;
    this.introNextSeason = introNextSeason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueViewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is current league, locked intro, next season, then the inactive view, so
      // this is also the order in which a missing view is reported.
      id = R.id.currentLeagueCv;
      CurrentLeagueCustomView currentLeagueCustomView =
          (CurrentLeagueCustomView) rootView.findViewById(id);
      if (currentLeagueCustomView == null) {
        break missingId;
      }

      id = R.id.introLeagueLockedCv;
      IntroLeagueLockedCustomView introLeagueLockedCustomView =
          (IntroLeagueLockedCustomView) rootView.findViewById(id);
      if (introLeagueLockedCustomView == null) {
        break missingId;
      }

      id = R.id.introNextSeasonCv;
      IntroNextSeasonCustomView introNextSeason =
          (IntroNextSeasonCustomView) rootView.findViewById(id);
      if (introNextSeason == null) {
        break missingId;
      }

      // The LeagueInActiveCustomView is required too: if it is absent, bind throws even though the
      // other three views were found.
      id = R.id.leagueInActiveCustomView;
      LeagueInActiveCustomView modifyButton = (LeagueInActiveCustomView) rootView.findViewById(id);
      if (modifyButton == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is checked only here, after every lookup has
      // succeeded, so a root of another type throws ClassCastException rather than the missing-id
      // error.
      return new LeagueViewsBinding((ConstraintLayout) rootView, currentLeagueCustomView,
          introLeagueLockedCustomView, introNextSeason, modifyButton);
    }
    // For example, if introNextSeasonCv is absent, id still equals R.id.introNextSeasonCv, the
    // lookup for leagueInActiveCustomView never runs, and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
