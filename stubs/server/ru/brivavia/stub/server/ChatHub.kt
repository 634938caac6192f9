// Stand-in for the product's backend (not the product's code): the chat hub, SignalR's JSON hub protocol over WebSocket.
package ru.brivavia.stub.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString

/**
 * The hub that chat/network/ConnectionServiceImpl connects to (wss://<host>:8443/chat-api/hub,
 * negotiation skipped, the token in the Authorization header). Messages are JSON records ended by
 * 0x1E: the client's handshake {"protocol":"json","version":1} is answered with {}; then type 1
 * (invocation), 3 (completion), 6 (ping) and 7 (close). The open connections are kept so that the
 * server can push events ([push], [pushToChat]).
 */
class ChatHub(private val state: ServerState, private val gson: Gson) {

    companion object {
        const val RECORD_SEPARATOR = '\u001e'
        const val PING_SECONDS = 10L

        const val INVOCATION = 1
        const val COMPLETION = 3
        const val PING = 6
        const val CLOSE = 7
    }

    /** One WebSocket of a signed-in user; [handshaken] once the protocol is agreed. */
    inner class Connection(val userId: Long, val connectionToken: String) : WebSocketListener() {
        @Volatile var socket: WebSocket? = null
        @Volatile var handshaken = false
        /** Every record the client sent after the handshake (pings left out), oldest first. */
        val received: MutableList<JsonObject> = CopyOnWriteArrayList()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            socket = webSocket
            text.split(RECORD_SEPARATOR).filter { it.isNotBlank() }.forEach { record(webSocket, it) }
        }

        /** SignalR's Java client sends its JSON records as binary frames. */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        private fun record(webSocket: WebSocket, text: String) {
            val json = try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                webSocket.close(1003, "Not JSON")
                return
            }
            if (!handshaken) {
                val protocol = json.get("protocol")?.asString
                if (protocol != "json") {
                    webSocket.send(gson.toJson(mapOf("error" to "Protocol '$protocol' is not supported.")) + RECORD_SEPARATOR)
                    webSocket.close(1000, null)
                    return
                }
                handshaken = true
                connections.add(this)
                webSocket.send("{}$RECORD_SEPARATOR")
                pushToOthers(userId, ConnectionEvents.USER_CONNECTED, userId)
                return
            }
            when (json.get("type")?.asInt) {
                PING -> Unit
                CLOSE -> webSocket.close(1000, null)
                INVOCATION -> {
                    received.add(json)
                    val target = json.get("target")?.asString
                    val arguments = json.getAsJsonArray("arguments")
                    val error = invoke(userId, target, arguments)
                    json.get("invocationId")?.asString?.let { id ->
                        val completion = if (error == null) mapOf("type" to COMPLETION, "invocationId" to id, "result" to null)
                        else mapOf("type" to COMPLETION, "invocationId" to id, "error" to error)
                        webSocket.send(gson.toJson(completion) + RECORD_SEPARATOR)
                    }
                }
                else -> received.add(json)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            closed()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed()

        private fun closed() {
            if (connections.remove(this) && connections.none { it.userId == userId }) {
                pushToOthers(userId, ConnectionEvents.USER_DISCONNECTED, userId)
            }
        }

        fun send(target: String, vararg arguments: Any?): Boolean {
            val record = gson.toJson(mapOf("type" to INVOCATION, "target" to target, "arguments" to arguments.toList()))
            return socket?.send(record + RECORD_SEPARATOR) ?: false
        }
    }

    /** The open (handshaken) connections. */
    val connections: MutableList<Connection> = CopyOnWriteArrayList()

    /** Negotiated and not yet connected: connection token → user id. */
    private val negotiated = HashMap<String, Long>()

    private var pinger: ScheduledExecutorService? = null

    fun start() {
        pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-hub-ping").apply { isDaemon = true } }.also {
            it.scheduleAtFixedRate({
                connections.forEach { c -> c.socket?.send("{\"type\":$PING}$RECORD_SEPARATOR") }
            }, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS)
        }
    }

    fun shutdown() {
        pinger?.shutdownNow()
        connections.forEach { it.socket?.close(1001, "Server stops") }
        connections.clear()
    }

    /** POST <hub>/negotiate (SignalR negotiate version 1): one WebSockets transport. */
    fun negotiate(user: UserRecord): MockResponse {
        val connectionId = UUID.randomUUID().toString()
        val connectionToken = UUID.randomUUID().toString()
        synchronized(negotiated) { negotiated[connectionToken] = user.id }
        val body = mapOf(
            "negotiateVersion" to 1,
            "connectionId" to connectionId,
            "connectionToken" to connectionToken,
            "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text", "Binary")))
        )
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
    }

    /** GET <hub> with Upgrade: websocket, by [user] (or by the user of the negotiated [id]). */
    fun upgrade(user: UserRecord?, id: String?): MockResponse {
        val userId = user?.id ?: id?.let { synchronized(negotiated) { negotiated.remove(it) } }
            ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(Connection(userId, id ?: UUID.randomUUID().toString()))
    }

    fun isOnline(userId: Long): Boolean = connections.any { it.userId == userId && it.handshaken }

    /** Sends the event to every open connection of [userId]; the number of connections reached. */
    fun push(userId: Long, target: String, vararg arguments: Any?): Int =
        connections.filter { it.userId == userId }.count { it.send(target, *arguments) }

    /** Sends the event to every member of the chat but [exceptUserId]. */
    fun pushToChat(chatId: Long, exceptUserId: Long?, target: String, vararg arguments: Any?): Int {
        val members = synchronized(state) { state.chats[chatId]?.members?.toList().orEmpty() }
        return members.filter { it != exceptUserId }.sumOf { push(it, target, *arguments) }
    }

    private fun pushToOthers(userId: Long, target: String, vararg arguments: Any?) {
        connections.filter { it.userId != userId }.forEach { it.send(target, *arguments) }
    }

    /** A client's invocation; returns an error text, or null when it was done. */
    private fun invoke(userId: Long, target: String?, arguments: com.google.gson.JsonArray?): String? = when (target) {
        ConnectionEvents.SEND_TYPING -> {
            val chatId = arguments?.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject?.get("chain_id")?.asLong
            val chat = chatId?.let { synchronized(state) { state.chats[it] } }
            if (chat == null || userId !in chat.members) "No chat $chatId for user $userId"
            else {
                val user = state.user(userId)
                pushToChat(chat.id, userId, ConnectionEvents.TYPING,
                    mapOf("chain_id" to chat.id, "user_id" to userId, "user_name" to user?.fullName))
                null
            }
        }
        else -> "Unknown hub method '$target'"
    }
}

/** The hub's event names, as chat/network/ConnectionServiceImpl registers them. */
object ConnectionEvents {
    const val USER_CONNECTED = "user_connected"
    const val USER_DISCONNECTED = "user_disconnected"
    const val NEW_MESSAGE = "new_message"
    const val MESSAGES_READ = "message_marked_as_read"
    const val CHAT_READ = "chain_as_read"
    const val TYPING = "typing"
    const val SEND_TYPING = "sendTyping"
}
