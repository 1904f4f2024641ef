/*
 * Stores each achievements list it is invoked with into the shared reference, so the holder can
 * read the latest list afterwards.
 */
package com.welneria.app.gsv2.ui.challenges.viewmodels

import com.welneria.domain.features.achievements.models.achievements.Achievement
import kotlin.jvm.internal.Ref

internal class AchievementsListCallback(private val completedChallMyLatestAchiev: Ref.ObjectRef<List<Achievement>>): Function1<List<Achievement>, Unit> {
    override fun invoke(achievements: List<Achievement>) {
        completedChallMyLatestAchiev.element = achievements
    }
}
