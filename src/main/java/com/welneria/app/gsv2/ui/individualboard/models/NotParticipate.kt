/*
 * A LeagueStates case that carries feature messages plus any OutOfLeagueStatus variant as its
 * data.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.welneria.app.gsv2.ui.common.models.FeatureMessage

data class NotParticipate(override val featureMessage: List<FeatureMessage>?, val data: OutOfLeagueStatus<*>): LeagueStates<OutOfLeagueStatus<*>>()
