/*
 * Resumes the activity's postponed enter transition when this is invoked as a callback.
 */
package app.ui.fullimage

import com.welneria.app.gsv2.ui.voting.activities.VotingFullScreenActivity as FullImageActivity

internal class TransitionStartAction
constructor(val activity: FullImageActivity)
  : () -> Unit {

  override fun invoke() {
    activity.supportStartPostponedEnterTransition()
  }
}
