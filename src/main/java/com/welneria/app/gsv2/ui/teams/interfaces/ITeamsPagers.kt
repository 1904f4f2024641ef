/*
 * Exposes a teams pager's current position and its page-to-fragment lookup, both nullable, plus
 * dialog and bottom-sheet triggers.
 */
package com.welneria.app.gsv2.ui.teams.interfaces

import com.welneria.app.gsv2.ui.teams.fragments.TeamsBaseFragment
import com.welneria.domain.features.teams.models.remote.TeamFeaturePages

interface ITeamsPagers {
    fun getVpPos(): Int?
    fun getProperFragment(teamsFeaturePage: TeamFeaturePages): TeamsBaseFragment?
    fun enableFtueDialog()
    fun relaunchJointBottomSheet()
}
