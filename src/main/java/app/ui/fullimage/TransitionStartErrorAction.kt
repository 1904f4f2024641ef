/*
 * Resumes the postponed enter transition even on an error, so the screen does not stay waiting.
 */
package app.ui.fullimage

import com.welneria.app.gsv2.ui.voting.activities.VotingFullScreenActivity as FullImageActivity

internal class TransitionStartErrorAction
constructor(val activity: FullImageActivity)
  : (Exception) -> Unit {

  override fun invoke(e: Exception) {
    activity.supportStartPostponedEnterTransition()
  }
}
