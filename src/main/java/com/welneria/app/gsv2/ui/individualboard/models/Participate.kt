/*
 * A LeagueStates case typed on BoardAdapterData that carries feature messages, board adapter data
 * and a MembOrTeam item, each of them nullable.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.app.gsv2.ui.common.models.BoardAdapterData
import com.welneria.app.gsv2.ui.common.models.FeatureMessage
import com.welneria.app.gsv2.ui.common.models.MembOrTeam

data class Participate(override val featureMessage: List<FeatureMessage>?,
                       val adapterData: BoardAdapterData?,
                       val mItem: MembOrTeam?): LeagueStates<BoardAdapterData>()
