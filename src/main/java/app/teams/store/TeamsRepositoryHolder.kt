/*
 * Exposes an injected TeamsRepository through one public property for consumers.
 */
package app.teams.store

import app.teams.repository.TeamsRepository
import javax.inject.Inject

class TeamsRepositoryHolder @Inject constructor(val repository: TeamsRepository)
