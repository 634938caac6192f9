/*
 * Extension helpers on MessageModel for display. text strips the HTML from the message body.
 * getCorrectDirection tells the current user's own messages from others' by author id.
 * getSystemMessage builds a localized Spanned for service events. It takes the initiator and the
 * first other affected user from actionData, fills the string template chosen by actionType and
 * parses the result as HTML. htmlEscape is its private helper that encodes free text while keeping
 * null as null.
 */
package ru.brivavia.chat.extensions

import android.content.Context
import android.text.Spanned
import android.text.TextUtils

import ru.brivavia.R
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.domain.messenger.message.DirectionEnum
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.MessageTypeEnum

import timber.log.Timber

/**
 * Recomputed on every access: the HTML body is parsed and converted to plain text, and a null
 * message gives null.
 */
val MessageModel.text: String?
    get() {
        return message?.fromHtmlCompat()?.toString()
    }

fun MessageModel.getCorrectDirection(selfUserId: Long): DirectionEnum {
    // Only the author id decides, so any message authored by selfUserId is OUTGOING regardless of
    // how it was delivered.
    return if (authorId == selfUserId) DirectionEnum.OUTGOING else DirectionEnum.INCOMING
}

/**
 * Returns null for action types without a template. Names and titles are HTML-encoded because the
 * formatted text is parsed as HTML, so "A & B" is inserted as "A &amp; B".
 */
fun MessageModel.getSystemMessage(context: Context): Spanned? {
    // Missing actionData or initiator data still yields a message, with id 0 and an empty name.
    val initiatorId = actionData?.initiatorId ?: 0L
    val initiatorName = TextUtils.htmlEncode(actionData?.initiator?.shortProfile?.fullName ?: "")

    // These defaults stay in place when no user other than the initiator is listed, e.g. a users
    // list holding only the initiator.
    var userId = 0L
    var userName = ""
    // The affected user is the first one in the list who is not the initiator
    actionData?.users?.find { it.id != initiatorId }?.let {
        userId = it.id
        userName = TextUtils.htmlEncode(it.shortProfile?.fullName ?: "")
    }

    val systemText = when (actionType) {
        MessageTypeEnum.CHAT_CREATED ->
            context.getString(R.string.chat_created_system_message, initiatorId, initiatorName)

        MessageTypeEnum.TITLE_UPDATE ->
            context.getString(R.string.chat_title_updated_system_message, initiatorId, initiatorName, htmlEscape(actionData?.title))

        MessageTypeEnum.INVITE_USER ->
            if ((actionData?.userIds?.size ?: 0) > 1) {
                // The fallback of 1 is never used here, because this branch runs only when the
                // size is above 1.
                val count = (actionData?.userIds?.size ?: 1) - 1
                context.getString(
                    R.string.chat_invite_users_system_message, initiatorId, initiatorName, userId, userName,
                    context.resources.getQuantityString(R.plurals.other_users, count, count)
                )
            } else
                context.getString(R.string.chat_invite_user_system_message, initiatorId, initiatorName, userId, userName)

        MessageTypeEnum.USER_JOIN_CHAT ->
            context.getString(R.string.user_join_chat_system_message, initiatorId, initiatorName)

        MessageTypeEnum.LEAVE_USER ->
            context.getString(R.string.chat_leave_user_system_message, initiatorId, initiatorName)

        MessageTypeEnum.KICK_USER ->
            context.getString(R.string.chat_kick_user_system_message, initiatorId, initiatorName, userId, userName)

        MessageTypeEnum.AVATAR_UPDATE ->
            context.getString(R.string.chat_photo_update_system_message, initiatorId, initiatorName)

        MessageTypeEnum.ADD_NEW_ADMIN ->
            context.getString(R.string.chat_add_admin_system_message, initiatorId, initiatorName, userId, userName)

        MessageTypeEnum.REMOVE_ADMIN ->
            context.getString(R.string.chat_remove_admin_system_message, initiatorId, initiatorName, userId, userName)

        MessageTypeEnum.DESCRIPTION_UPDATE ->
            context.getString(R.string.chat_description_updated_system_message, initiatorId, initiatorName, htmlEscape(actionData?.description))

        MessageTypeEnum.TITLE_DESCRIPTION_UPDATE ->
            context.getString(
                R.string.chat_title_desc_updated_system_message, initiatorId, initiatorName,
                actionData?.let { TextUtils.htmlEncode("${it.title} ${it.description}") }
            )

        MessageTypeEnum.PIN_MESSAGE ->
            context.getString(R.string.chat_pin_message_system_message, initiatorId, initiatorName, htmlEscape(actionData?.title))

        else -> null
    }

    // A null from an unknown action type passes through unchanged, so callers get null rather than
    // an empty Spanned.
    val systemMessage = systemText?.fromHtmlCompat()
    Timber.d("systemMessage: type: $actionType \n message: $systemMessage")
    return systemMessage
}

/**
 * Keeps null as null instead of encoding it, so callers can pass optional fields directly.
 */
private fun htmlEscape(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }
