/*
 * A TeamChatEvent that reports the connection as one of four State values.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

class ConnectionEvent(val state: State) : TeamChatEvent() {
    enum class State {
        CONNECTED,
        DISCONNECTED,
        CONNECTION_ERROR,
        CONNECTION_TIMEOUT
    }
}
