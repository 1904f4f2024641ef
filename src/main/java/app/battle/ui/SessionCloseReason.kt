/*
 * Reasons a voting session closed, each paired with its lowercase string value.
 */
package app.battle.ui

enum class SessionCloseReason(val value:String){
    CLOSE_MID_SESSION("close_mid_session"),
    CLOSE_MAX_EXPOSURE("close_max_exposure"),
    CLOSE_MAX_VOTES("close_max_votes"),
    ERROR("error"),
}
