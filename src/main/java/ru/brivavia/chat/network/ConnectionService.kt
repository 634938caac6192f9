package ru.brivavia.chat.network

/**
 * The connection to the chat hub, which pushes the chat events onto the global bus while it is
 * open.
 */
interface ConnectionService {

    /**
     * Opens the connection unless it is open already (and reopens one that dropped).
     */
    fun tryToConnect()

    /**
     * Closes the connection.
     */
    fun disconnect()
}
