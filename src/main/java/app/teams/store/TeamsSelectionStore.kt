/*
 * Keeps selected team ids in a public mutable set, so duplicate ids collapse and callers change
 * the set directly.
 */
package app.teams.store

import app.teams.repository.TeamsRepository
import javax.inject.Inject

internal class TeamsSelectionStore @Inject constructor(private val repository: TeamsRepository) {
    val selectedTeamIds = mutableSetOf<String>()
}
