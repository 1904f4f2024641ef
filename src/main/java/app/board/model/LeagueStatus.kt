/*
 * Maps each league status to a lowercase string value.
 */
package app.board.model

enum class LeagueStatus(val value: String) {
    ACTIVE("active"),
    UPCOMING("upcoming"),
    CLOSED("closed");

    companion object {}
}
