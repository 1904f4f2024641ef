/*
 * Collects the views of a battle ranking screen, along with two nested bindings, under one
 * ConstraintLayout root. The constructor is the only place the fields are set, and it assigns each
 * argument to a field by position. Every field is public, including rootView, so callers can reach
 * the root either directly or through getRoot.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingAttackBtnCv;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingCompletedItemView;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingExposureCustomView;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingShieldActivatedCv;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingSwitchVoteTurboCv;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingTimerCv;
import com.welneria.app.gsv2.ui.battles.ranking.BattleVotingImagesContainerCv;
import com.welneria.app.gsv2.ui.common.views.customviews.BattleStyledLottyBlurScreenCv;
import androidx.viewbinding.ViewBinding;

public final class BattleRankingBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BattleStyledLottyBlurScreenCv blurScreen;

  @NonNull
  public final ImageView bottomFilterImg;

  @NonNull
  public final BattleRankingCompletedItemView completedItemView;

  @NonNull
  public final BattleRankingSwitchVoteTurboCv cvSwitchVoteTurbo;

  @NonNull
  public final BattleRankingAttackBtnCv firstAttackBtn;

  @NonNull
  public final BattleRankingAttackBtnCv secondAttackBtn;

  @NonNull
  public final BattleRankingExposureCustomView tabsLayout;

  @NonNull
  public final BattleRankingShieldActivatedCv tvBattleShieldTime;

  @NonNull
  public final BattleRankingTimerCv tvBattleTitle;

  @NonNull
  public final BattleVotingImagesContainerCv viewGroup;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references in one call.
   */
  @NonNull
  public final Group visibleItemsWhileOnExpandedState;

  @NonNull
  public final ImageView whiteOverlay;

  /**
   * Holds a nested binding object rather than a view, so callers go through it to reach the
   * included layout's views.
   */
  @NonNull
  public final ButtonCardBinding hWinnerList;

  @NonNull
  public final InputBarBinding include;

  @NonNull
  public final RecyclerView tabsList;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final NestedScrollView svBattles;

  /**
   * Each argument fills the field at the same position, regardless of its parameter name: topRight
   * becomes blurScreen, topLeft becomes bottomFilterImg, and so on down to battleImage becoming
   * svBattles. Some parameter names match other fields. For example, the parameter tabsLayout
   * fills completedItemView while card fills the field tabsLayout, so callers must follow type and
   * order, not names.
   */
  public BattleRankingBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BattleStyledLottyBlurScreenCv topRight, @NonNull ImageView topLeft,
      @NonNull BattleRankingCompletedItemView tabsLayout,
      @NonNull BattleRankingSwitchVoteTurboCv tabsPager,
      @NonNull BattleRankingAttackBtnCv topRightBg,
      @NonNull BattleRankingAttackBtnCv topLeftIcon,
      @NonNull BattleRankingExposureCustomView card,
      @NonNull BattleRankingShieldActivatedCv text,
      @NonNull BattleRankingTimerCv progress,
      @NonNull BattleVotingImagesContainerCv actionBar,
      @NonNull Group centerLayout,
      @NonNull ImageView image,
      @NonNull ButtonCardBinding imageRight,
      @NonNull InputBarBinding imageLeft,
      @NonNull RecyclerView static_,
      @NonNull ShimmerFrameLayout top,
      @NonNull NestedScrollView battleImage) {
    this.rootView = rootView;
    this.blurScreen = topRight;
    this.bottomFilterImg = topLeft;
    this.completedItemView = tabsLayout;
    this.cvSwitchVoteTurbo = tabsPager;
    // The two BattleRankingAttackBtnCv arguments share a type, so the first one passed becomes
    // firstAttackBtn and the second becomes secondAttackBtn. Their order decides which button is
    // which.
    this.firstAttackBtn = topRightBg;
    this.secondAttackBtn = topLeftIcon;
    this.tabsLayout = card;
    // text fills tvBattleShieldTime and progress fills tvBattleTitle, despite the text-like field
    // names.
    this.tvBattleShieldTime = text;
    this.tvBattleTitle = progress;
    this.viewGroup = actionBar;
    this.visibleItemsWhileOnExpandedState = centerLayout;
    this.whiteOverlay = image;
    // imageRight and imageLeft are nested bindings, stored as hWinnerList and include
    // respectively.
    this.hWinnerList = imageRight;
    this.include = imageLeft;
    this.tabsList = static_;
    this.shimmer = top;
    this.svBattles = battleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
