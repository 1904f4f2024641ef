/*
 * Base for team screens that collects first-time-use states and opens an FtueDialog for each JOIN
 * state that TeamsCommonHelper allows.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import com.welneria.app.gsv2.ui.teams.dialogs.popups.FtueDialog
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.domain.features.teams.models.remote.FtueStates

abstract class InitTeamBaseFragment : TeamsBaseFragment() {

    private var ftueStatesList = ArrayList<FtueStates>()
    
    override fun handlFtue(ftueStatesList: MutableList<FtueStates>) {
        // States accumulate across calls, so states from earlier calls are walked again each time.
        this.ftueStatesList.addAll(ftueStatesList)
        if (this.ftueStatesList.isNotEmpty()){
            this.ftueStatesList.forEach {
                when(it){
                    FtueStates.JOIN -> initFtueDialog(it)
                    else -> {}
                }
            }
        }
    }

    /**
     * Open so subclasses can change how a state's dialog is shown.
     */
    open fun initFtueDialog(ftueState: FtueStates) {
        if (TeamsCommonHelper.enableFtueDialog(ftueState)){
            FtueDialog(ftueState)
        }
    }

}
