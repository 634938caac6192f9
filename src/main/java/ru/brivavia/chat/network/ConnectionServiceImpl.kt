/*
 * Keeps one SignalR hub connection to the chat server and turns the events it pushes into objects
 * posted on the global RxBus. init() derives the socket URL from the stored base URL.
 * initSockets() builds the connection, registers a handler for each event name plus a bus
 * subscription that forwards typing notices to the server, and hands off to connectSignalr(),
 * which starts the connection on the io scheduler. The companion's isConnected and signalRState
 * are shared, static flags: changeState() refreshes them from the connection on many incoming
 * events, and tryToConnect() reads them to choose between a full rebuild and a restart.
 * disconnect() stops the connection, drops the bus subscription and clears OnlineUsersHolder.
 */
package ru.brivavia.chat.network

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.HubException
import com.microsoft.signalr.TransportEnum

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.GetChatReadModel
import ru.brivavia.domain.messenger.GetTypingModel
import ru.brivavia.domain.messenger.SendTypingModel
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.network.requests.bus_events.ChatVideoSentEvent
import ru.brivavia.domain.network.requests.chat.AddMessageReaction
import ru.brivavia.domain.network.requests.chat.DeleteMessageReaction
import ru.brivavia.domain.network.requests.chat.DeleteMessagesBody
import ru.brivavia.domain.network.requests.chat.MessageEvent
import ru.brivavia.domain.network.requests.chat.MessageEventModel
import ru.brivavia.domain.network.requests.chat.SimpleMessageEventModel
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.utils.RxBus

import timber.log.Timber

/**
 * В данном классе описана работа со слушателем изменений [HubConnection] - сервиса, который обеспечивает
 * соединение с сервером
 */
@Singleton
class ConnectionServiceImpl @Inject constructor(
    val localConfigDataSource: LocalConfigDataSource,
    val globalBus: RxBus<Any>,
    @GsonQualifier val gson: Gson
) : ConnectionService {

    companion object {
        /**
         * Shared across the process and set to true only by changeState() when an event arrives on
         * a connected hub, so right after start() completes it can still read false.
         */
        var isConnected: Boolean = false
        private const val DEFAULT_STRING = ""

        const val STATE_NOT_INITIATED = "Not initiated"
        const val STATE_CONNECTING = "Connecting"
        const val STATE_CONNECTED = "Connected"
        const val STATE_DISCONNECTED = "Disconnected"
        /**
         * Holds one of the STATE_ strings; the code here moves it only to Connected or
         * Disconnected, through changeState() and disconnect().
         */
        var signalRState: String = STATE_NOT_INITIATED

        // Список возможных действий в группе
        const val ON_NEW_MESSAGE_REACTION = "new_message_reaction"
        const val ON_DELETE_MESSAGE_REACTION = "messages_reaction_deleted"
        const val ON_CHAT_READ = "chain_as_read"
        const val CHAT_VIDEO_SENT = "transcode_video"
        const val ON_MESSAGE_PINNED = "message_pinned"
        const val ON_MESSAGE_UNPINNED = "message_unpinned"

        const val ON_CONNECTED = "on_connected"
        const val ON_NEW_USER_CONNECTED = "user_connected"

        const val ON_USER_DISCONNECTED = "user_disconnected"

        const val ON_NEW_MESSAGE = "new_message"
        const val ON_EDIT_MESSAGE = "messages_updated"
        const val ON_TYPING = "typing"
        /**
         * Unlike the other names, this is the hub method the client calls with send(), not an
         * event it listens for.
         */
        const val SEND_TYPING = "sendTyping"

        const val ON_MESSAGES_READ = "message_marked_as_read"
        const val ON_MESSAGES_DELETED = "messages_deleted"

        const val ON_CHAT_CREATED = "chain_created"

        const val ON_CHAT_UPDATED = "chain_updated"
        const val ON_CHAT_DELETED = "chain_deleted"
        const val ON_USER_REMOVED = "user_removed"
        const val ON_USER_ADDED = "user_added"
        const val ON_CHAT_MENTION_USER = "user_mentioned"
    }

    /**
     * Null until initSockets() builds it. disconnect() stops it but keeps the reference, so init()
     * later sees its DISCONNECTED state and builds a replacement.
     */
    private var connection: HubConnection? = null
    /**
     * Holds the typing subscription. clear() rather than dispose() keeps this container usable for
     * the next initSockets() call.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Gives OnlineUsersHolder the same bus instance this service posts to, once, when the
        // singleton is created.
        OnlineUsersHolder.bus = globalBus
    }

    override fun disconnect() {
        Timber.d("ConnectionService disconnect")
        // stop() runs only when a connection exists, but the resets below run even if no
        // connection has been built yet.
        connection?.let {
            isConnected = false
            it.stop()
        }
        signalRState = STATE_DISCONNECTED
        compositeDisposable.clear()
        isConnected = false
        OnlineUsersHolder.clear()
    }

    private fun changeState() {
        // The state is read when an event arrives. CONNECTING and a null connection fall into the
        // empty branch and leave both flags unchanged.
        val connectionState = connection?.connectionState
        when (connectionState) {
            HubConnectionState.DISCONNECTED -> {
                signalRState = STATE_DISCONNECTED
                isConnected = false
            }

            HubConnectionState.CONNECTED -> {
                signalRState = STATE_CONNECTED
                isConnected = true
            }
            else -> {}
        }
    }

    /**
     * If not connected, the whole connection is rebuilt, unless the current one is still connecting
     * or already connected. If the flag says connected but the state string is Connecting or
     * Disconnected, the existing connection is stopped and started again. In the Connected state
     * nothing happens.
     */
    override fun tryToConnect() {
        Timber.d("Log: tryToConnect isConnected $isConnected")
        // Example: after a fresh start, no event has set isConnected yet, so a call here goes to
        // init(). init() then returns at once because the connection is CONNECTING or CONNECTED.
        if (!isConnected)
            init()
        else {
            if (STATE_CONNECTING.equals(signalRState, ignoreCase = true)
                || (STATE_DISCONNECTED.equals(signalRState, ignoreCase = true))
            ) {
                // disconnect() also clears isConnected and the typing subscription.
                // connectSignalr() then restarts the same HubConnection object, so init()'s
                // handler registration is not repeated.
                disconnect()
                connectSignalr()
            }
        }
    }

    private fun init() {
        // A connection that is still connecting or already connected is kept: a second one would
        // double every event, and stop() throws while the first is still negotiating.
        val state = connection?.connectionState
        if (state == HubConnectionState.CONNECTING || state == HubConnectionState.CONNECTED) return
        disconnect()
        val baseUrl = localConfigDataSource.baseCoreUrl
        val uri = Uri.parse(baseUrl)
        // Only the host of baseCoreUrl is kept; its scheme, port and path are replaced by wss,
        // port 8443 and /chat-api/hub. If the URL has no host, the string gets the text "null" in
        // its place.
        val connectionUrl = "wss://" + uri.host + ":8443/chat-api/hub"
        Timber.d("init baseUrl: $uri \n, connectionUrl: $connectionUrl")
        initSockets(connectionUrl)
    }

    private fun initSockets(webSocketsUrl: String) {
        try {
            val authToken = localConfigDataSource.getAuthToken()
            Timber.d("ConnectionService connectionUrl = $webSocketsUrl")
            // WebSockets only, after negotiation (SignalR 5.0.4 fails in start() when negotiation is
            // skipped). The token goes into the Authorization header exactly as stored.
            connection = HubConnectionBuilder.create(webSocketsUrl).withTransport(TransportEnum.WEBSOCKETS)
                .withHeader("Authorization", authToken)
                .build()
            // Only a close caused by an error reconnects. disconnect() sets isConnected to false,
            // so the tryToConnect() call that follows always goes to init(). That builds a new
            // HubConnection and registers every handler again.
            connection?.onClosed { exception ->
                Timber.e(exception)
                if (exception != null) {
                    disconnect()
                    tryToConnect()
                }
            }

            //Слушатели изменений
            listenToChanges(ON_CHAT_CREATED, ChatModel::class.java)
            listenToChanges(ON_CHAT_UPDATED, ChatModel::class.java)

            listenToChanges(ON_USER_ADDED, ChatModel::class.java)
            listenToChanges(ON_USER_REMOVED, ChatModel::class.java)

            // Bare-number payloads are parsed as Double, so receivers get a Double rather than a
            // Long id.
            listenToChanges(
                ON_CHAT_DELETED,
                Double::class.java
            )

            // Mentions and read receipts share SimpleMessageEventModel. Only the event type from
            // MessageEvent.toType(target) distinguishes them on the bus.
            listenToChanges(
                ON_CHAT_MENTION_USER,
                SimpleMessageEventModel::class.java
            )

            listenToChanges(ON_NEW_MESSAGE, MessageModel::class.java)
            listenToChanges(
                ON_MESSAGES_DELETED,
                DeleteMessagesBody::class.java
            )

            listenToChanges(ON_EDIT_MESSAGE, MessageModel::class.java)
            listenToChanges(ON_MESSAGES_READ,
                SimpleMessageEventModel::class.java
            )

            listenToChanges(ON_MESSAGE_PINNED, MessageModel::class.java)
            listenToChanges(
                ON_MESSAGE_UNPINNED,
                Double::class.java
            )

            listenToChanges(
                ON_DELETE_MESSAGE_REACTION,
                 DeleteMessageReaction::class.java
            )

            listenToChanges(
                ON_NEW_MESSAGE_REACTION,
                 AddMessageReaction::class.java
            )

            // Онлайн-статус пользователей

            connection?.let {
                it.on(
                    ON_NEW_USER_CONNECTED,
                    { t ->
                        Timber.i("ON_NEW_USER_CONNECTED, New user is connected")
                        changeState()
                        // The payload is registered as Any, so this cast assumes the client
                        // delivers a JSON number as Double. Any other payload throws
                        // ClassCastException inside this handler, since it has no try block. An id
                        // of 0 is ignored.
                        val id = (t as Double).toLong()
                        if (id != 0L) {
                            OnlineUsersHolder.userNowOnline(id)
                        }
                    },
                    Any::class.java
                )
            }
            connection?.let {
                it.on(
                    ON_USER_DISCONNECTED,
                    { t ->
                        changeState()
                        // Uses the same Double cast and zero-id guard as user_connected, but marks
                        // the id offline.
                        val id = (t as Double).toLong()
                        if (id != 0L) {
                            OnlineUsersHolder.userNowOffline(id)
                        }
                    },
                    Any::class.java
                )
            }


            connection?.let {
                // Unlike listenToChanges(), the read-chat, video and typing handlers post their
                // own model objects rather than wrapping them in MessageEventModel. Parse errors
                // are printed and the event is dropped.
                it.on(ON_CHAT_READ, { r ->
                    Timber.i("ON_CHAT_READ received = $r")
                    run {
                        try {
                            val get = r.toString()
                            val getReadModel = GetChatReadModel.fromString(get)
                            globalBus.send(getReadModel)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },JsonElement::class.java)
            }

            connection?.let {
                it.on(
                    CHAT_VIDEO_SENT,
                    { r ->
                        Timber.i("CHAT_VIDEO_SENT event received = $r")
                        // Like listenToChanges(), this handler refreshes the shared flags. The
                        // read-chat and typing handlers do not.
                        changeState()
                        try {
                            val g = r.toString()
                            val model =
                                gson.fromJson(g, ChatVideoSentEvent::class.java)
                            Timber.i("CHAT_VIDEO_SENT event = $model")
                            globalBus.send(model)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    JsonElement::class.java
                )
            }

            connection?.let {
                it.on(
                    ON_TYPING,
                    { r ->
                        Timber.d("onReceiveTyping ON_TYPING $r")
                        run {
                            try {
                                val get = r.toString()
                                val getReadModel = GetTypingModel.fromString(get)
                                globalBus.send(getReadModel)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    JsonElement::class.java
                )
            }

            // Forwards every SendTypingModel posted on the bus to the server. The connection field
            // is read for each event, so a send always uses whatever connection is current at that
            // moment.
            val subscribeTyping = globalBus.observeEvents(SendTypingModel::class.java)
                .subscribe { event ->
                    run {
                        try {
                            connection?.send(SEND_TYPING, event);
                        } catch (e: Exception) {
                            Timber.e("sendtyping $e")
                            // A failed send stops and restarts the connection. disconnect() also
                            // clears this subscription, so later typing events are not forwarded
                            // until initSockets() runs again.
                            disconnect()
                            connectSignalr()
                        }
                    }
                }
            compositeDisposable.add(subscribeTyping)
            // All handlers are registered before start(), so events that arrive right after the
            // handshake already have a receiver.
            connectSignalr()
        } catch (e: HubException) {
            Timber.e(e)
            disconnect()
            // A HubException retries from init(). The connection has just been stopped, so init()
            // does not return early and builds a new one.
            init()
        } catch (e: Exception) {
            Timber.e("another exception in initSocket: $e")
            // Any other exception leaves the service disconnected until tryToConnect() is called
            // again.
            disconnect()
        }
    }

    private fun connectSignalr() {
        // start() is called on an io thread and this method returns at once. The handshake result
        // is only logged, so the flags change only later, through changeState().
        Completable.fromCallable {
            try {
                Timber.i("Started connecting")
                connection?.let { current ->
                    current.start().subscribe({
                        Timber.i("onComplete connection: state: ${current.connectionState}")
                    },
                        { error ->
                            Timber.i("onError: $error")
                        })
                }
            } catch (error: Exception) {
                Timber.e("connectSignalR: $error")
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Registers one handler per event name. Each payload arrives as a JsonElement, is turned back
     * into JSON text and parsed by Gson into the given model. Example: a messages_deleted payload
     * becomes a DeleteMessagesBody and is posted as
     * MessageEventModel(MessageEvent.toType("messages_deleted"), body). Parse failures are logged
     * with the raw element, and the event is dropped.
     */
    private fun <R> listenToChanges(target: String, model: Class<R>) {
        connection?.let {
            it.on(
                target,
                { r ->
                    Timber.i("message: $target \nlistenTo reaction changes of $r")
                    // Every incoming event refreshes the shared flags; this is the only way
                    // isConnected first becomes true after a start.
                    changeState()
                    try {
                        val g = r.toString()
                        val resultObj = gson.fromJson(g, model)
                        globalBus.send(MessageEventModel(MessageEvent.toType(target), resultObj))
                    } catch (e: Exception) {
                        Timber.e("error listening to changes: ${e.message} \ntarget: $target \njsonElement $r")
                        e.printStackTrace()
                    }
                },
                JsonElement::class.java
            )
        }
    }


}
