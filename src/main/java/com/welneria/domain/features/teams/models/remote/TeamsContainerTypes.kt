/*
 * Lists two container kinds for teams screens, named after pager fragments.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeamsContainerTypes{
    INIT_TEAMS_PAGER_FRAGMENT,
    TEAM_PAGER_FRAGMENT
}
