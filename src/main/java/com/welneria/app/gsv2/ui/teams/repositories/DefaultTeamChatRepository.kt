/*
 * Exposes one shared TeamChatRemoteDataSource through TeamChatRepository, forwarding calls to it
 * and handing out its event subject; getInstance creates the single instance lazily.
 */
package com.welneria.app.gsv2.ui.teams.repositories

import io.reactivex.subjects.Subject
import com.welneria.app.gsv2.ui.challenges.domain.models.TeamChatEvent
import com.welneria.app.gsv2.ui.teams.datasources.TeamChatRemoteDataSource
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage
class DefaultTeamChatRepository private constructor(
    private val teamChatDataSource: TeamChatRemoteDataSource,
) : TeamChatRepository {

    /**
     * Read once at construction, so subscribers share the data source's subject object.
     */
    override val chatEvents: Subject<TeamChatEvent> = teamChatDataSource.teamChatEventSubject

    override fun canSendMessage(): Boolean {
        return teamChatDataSource.isConnected()
    }

    override fun connect() {
        teamChatDataSource.connect()
    }

    override fun disconnect() {
        teamChatDataSource.disconnect()
    }

    override fun sendChatMessage(teamChatMessage: TeamChatMessage) {
        // A message sent while disconnected is dropped, with no error and no queue.
        if (teamChatDataSource.isConnected()) {
            teamChatDataSource.sendChatMessage(teamChatMessage)
        }
    }

    companion object {
        @Volatile
        private var instance: TeamChatRepository? = null

        /**
         * The volatile read skips the lock once an instance exists; the second check inside
         * synchronized stops two threads from both constructing one.
         */
        fun getInstance(): TeamChatRepository =
            instance ?: synchronized(this) {
                instance ?: DefaultTeamChatRepository(TeamChatRemoteDataSource.instance)
                    .also { instance = it }
            }
    }
}
