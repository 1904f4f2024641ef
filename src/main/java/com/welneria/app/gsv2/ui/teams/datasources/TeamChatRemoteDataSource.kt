/*
 * A single, lazily created socket.io client for the team chat namespace. It turns connection
 * changes and incoming chat messages into events on one PublishSubject. The socket is built once
 * in the constructor with the websocket transport and the session token query. connect refreshes
 * that token before connecting. disconnect and isConnected pass straight to the socket, and
 * sendChatMessage emits a message as JSON. Subscribers get only events sent after they subscribe,
 * because a PublishSubject keeps no history.
 */
package com.welneria.app.gsv2.ui.teams.datasources

import com.google.gson.Gson
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.challenges.domain.models.ChatMessageEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.ConnectionEvent
import com.welneria.app.gsv2.ui.challenges.domain.models.TeamChatEvent
import com.welneria.app.gsv2.ui.teams.models.TeamChatMessage

import io.reactivex.subjects.PublishSubject
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket

import java.net.URI

import org.json.JSONObject

class TeamChatRemoteDataSource private constructor(private val gson: Gson) {

    companion object {
        private const val TOKEN = "token="

        private const val SOCKET_NAMESPACE = "/teamsSecure"

        private const val EMIT_JOIN_ROOM = "joinRoom"
        private const val EMIT_CHAT_MESSAGE = "msgToServer"
        private const val ON_ROOM_CREATED = "roomCreated"
        private const val ON_NEW_CHAT_MESSAGE = "msgToClient"

        @Volatile
        private var cachedInstance: TeamChatRemoteDataSource? = null

        /**
         * Double-checked locking: the volatile field is read first without a lock, then read again
         * inside synchronized. That way only one instance is built even when two threads reach
         * this point together.
         */
        val instance: TeamChatRemoteDataSource
            get() {
                val cache = cachedInstance
                if (cache != null) {
                    return cache
                }

                return synchronized(this) {
                    cachedInstance ?: TeamChatRemoteDataSource(Gson()).also {
                        cachedInstance = it
                    }
                }
            }
    }

    private val socket: Socket
    private val options = IO.Options()
    /**
     * Carries both ConnectionEvent and ChatMessageEvent, so subscribers tell them apart by type.
     */
    val teamChatEventSubject = PublishSubject.create<TeamChatEvent>()

    init {
        options.transports = arrayOf("websocket")
        // The session token is read here and read again on each connect.
        options.query = "$TOKEN${AppManager.instance.userSession.token}"
        // The server address comes from the chat.url system property, with a built-in default when
        // it is not set.
        val manager = Manager(URI(System.getProperty("chat.url", "https://chat.service.example/")), options)

        socket = manager.socket(SOCKET_NAMESPACE)

        socket.on(Socket.EVENT_CONNECT) {
            teamChatEventSubject.onNext(ConnectionEvent(ConnectionEvent.State.CONNECTED))
        }

        socket.on(Socket.EVENT_DISCONNECT) {
            teamChatEventSubject.onNext(ConnectionEvent(ConnectionEvent.State.DISCONNECTED))
        }
        socket.on(Socket.EVENT_CONNECT_ERROR) {
            teamChatEventSubject.onNext(ConnectionEvent(ConnectionEvent.State.CONNECTION_ERROR))
        }
        socket.on(Socket.EVENT_CONNECT_TIMEOUT) {
            teamChatEventSubject.onNext(ConnectionEvent(ConnectionEvent.State.CONNECTION_TIMEOUT))
        }

        // The first listener argument is the message payload. It is read as JSON and mapped to
        // TeamChatMessage with the injected Gson.
        socket.on(ON_NEW_CHAT_MESSAGE) { objects ->
            val messageJson = JSONObject(objects[0].toString())

            teamChatEventSubject.onNext(ChatMessageEvent(gson.fromJson(messageJson.toString(), TeamChatMessage::class.java)))
        }
    }

    fun connect() {
        options.query = "$TOKEN${AppManager.instance.userSession.token}"
        socket.connect()
    }

    fun disconnect() {
        socket.disconnect()
    }

    fun isConnected(): Boolean {
        return socket.connected()
    }

    fun sendChatMessage(teamChatMessage: TeamChatMessage) {
        // The message goes to a JSON string via Gson and then into a JSONObject, so socket.io
        // sends it as an object and not as a string.
        socket.emit(EMIT_CHAT_MESSAGE, JSONObject(Gson().toJson(teamChatMessage)))
    }

}
