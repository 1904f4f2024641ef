/*
 * Wraps a single Boolean flag for the blocked state.
 */
package app.members.blocked

data class IsBlockedMember(
    val blocked: Boolean
)
