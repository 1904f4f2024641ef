/*
 * Base class that keeps one mutable, nullable progression state for its subclasses.
 */
package com.welneria.app.gsv2.ui.common.models

import com.welneria.app.gsv2.ui.teams.enums.ProgressionState

open class LeagueData(var progressionState: ProgressionState?)
