/*
 * Maps each board event kind to a lowercase string value.
 */
package app.board.model

enum class BoardEventType(val value: String) {
    LEVEL_UP("level_up"),
    RECEIVE_VOTES("receive_votes"),
    POINTS("points"),
    SUCCESSFUL_SWAP("successful_swap");

    companion object {}
}
