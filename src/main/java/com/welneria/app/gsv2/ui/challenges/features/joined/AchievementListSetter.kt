/*
 * Stores each received achievement list in a shared mutable reference, replacing any earlier list,
 * so the caller can read it after this callback runs.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.domain.common.models.remote.Achievement
import kotlin.jvm.internal.Ref

internal class AchievementListSetter(private val completedChallMyLatestAchiev: Ref.ObjectRef<List<Achievement>>) :
    Function1<List<Achievement>, Unit> {
    override fun invoke(achievements: List<Achievement>) {
        completedChallMyLatestAchiev.element = achievements
    }
}
