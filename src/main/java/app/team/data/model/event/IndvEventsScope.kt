/*
 * Two scopes whose overridden toString returns the lowercase names members and teams instead of
 * the constant names.
 */
package app.team.data.model.event

enum class IndvEventsScope {
    MEMBERS{
        override fun toString(): String = "members"
    },
    TEAMS{
        override fun toString(): String = "teams"
    }
}
