/*
 * Invites a user by opening a chat with them that carries the invite message. Once that chat
 * request completes, it marks the user as invited.
 */
package ru.brivavia.users

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.messenger.MessageDataSource

class InviteUserViaChat(private val userDataSource: UsersDataSource, private val messageDataSource: MessageDataSource): CompletableUseCase<InviteUserViaChat.Params>() {

    private fun sendInviteToChat(userId: Long, message: String): Completable {
        return Completable.fromSingle(messageDataSource.createChat(userId, message, listOf()))
    }

    override fun execute(params: Params): Completable {
        // andThen subscribes to markUserAsInvited only after the chat completes, so a failed chat
        // leaves the user unmarked.
        return sendInviteToChat(params.userId, params.message)
                .andThen(userDataSource.markUserAsInvited(params.userId))
    }

    class Params(val userId: Long, val message: String)

}
