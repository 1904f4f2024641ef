package com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets;

/**
 * The Hilt base of GoalsBottomSheet casts its component to this type and passes itself.
 */
public interface GoalsBottomSheet_GeneratedInjector {
  void injectGoalsBottomSheet(GoalsBottomSheet goalsBottomSheet);
}
