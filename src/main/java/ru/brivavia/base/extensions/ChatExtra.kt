/*
 * Holds the string keys used to pass chat data through Intent extras, Bundles and result data
 * between screens. Senders and receivers must both use these constants, because the string values
 * do not follow one pattern. Some carry an `extra.` prefix, some repeat the constant name, and
 * some differ from it.
 */
package ru.brivavia.base.extensions

object ChatExtra {
    const val ARG_SINGLE_SELECTION = "ARG_SINGLE_SELECTION"
    const val OUT_CHAT_ID = "extra.CHAT_ID"
    /**
     * `OUT_CHAT_INFO` and `EXTRA_CHAT` both hold "extra.CHAT", so a value stored under one is read
     * back under the other, and putting both into one Bundle keeps only the last.
     */
    const val OUT_CHAT_INFO = "extra.CHAT"
    const val OUT_CHAT_USER_ID = "extra.CHAT_USER_ID"
    const val OUT_CHAT_SEARCH = "extra.CHAT_SEARCH"

    /**
     * Unlike its neighbours, this key has no `extra.` prefix, so writing the literal by hand in
     * the prefixed form would miss it.
     */
    const val OUT_CREATE_CHAT = "OUT_CREATE_CHAT"
    const val OUT_NEW_GROUP_CHAT = "extra.OUT_NEW_GROUP_CHAT"
    const val OUT_CHAT_USER_NEW = "extra.OUT_CHAT_USER_NEW"
    const val OUT_CHAT_FOR_OPEN = "extra.OUT_CHAT_FOR_OPEN"

    const val FORWARD_CHAT_FOR_OPEN = "extra.FORWARD_CHAT_FOR_OPEN"

    const val EXTRA_CHAT = "extra.CHAT"
    const val EXTRA_MESSAGE = "extra.MESSAGE"
    const val EXTRA_MESSAGE_ID = "extra.MESSAGE_ID"
    const val EXTRA_FORWARD_CHATS = "extra.FORWARD_CHATS"
    const val EXCLUDE_CHAT_ID = "extra.EXTRA_CHAT_ID"
    const val CHAT_USERS = "CHAT_USERS"
    const val SEARCH_SELECTED_MESSAGE = "SEARCH_SELECTED_MESSAGE"
    const val IS_FROM_NOTIFICATION = "extra.FROM_NOTIFICATION"
    const val EXTRA_DOTS_ENABLED = "EXTRA_DOTS_ENABLED"
    const val EXTRA_USERS_COUNT = "EXTRA_USERS_COUNT"
    const val EXTRA_ADMINS_LIST = "EXTRA_ADMIN_LIST"
    const val EXTRA_IS_ADMIN = "EXTRA_IS_ADMIN"
    const val OPEN_FILES = "OPEN_FILES"
    /**
     * The stored value differs from the constant name, so code that looks the key up by the name
     * text would find nothing.
     */
    const val UPDATED_SINGLE_CHAT = "OUT_UPDATED_CHAT"
    const val PHOTO_SELECTED = "PHOTO_SELECTED"
    const val CAMERA_SELECTED_FILE = "CAMERA_SELECTED_FILE"
    const val EXTRA_IS_FROM_NEW_GROUP_CREATOR = "EXTRA_IS_FROM_NEW_GROUP_CREATOR"
    const val EXTRA_SHARING_MULTIPLE_VIDEOS = "extra.SHARING_MULTIPLE_VIDEOS"
    const val EXTRA_SHARING_MULTIPLE_IMAGES = "extra.SHARING_MULTIPLE_IMAGES"
    const val IS_FORWARDING_MESSAGE = "extra.IS_FORWARDING_MESSAGE"
    const val IS_OUTGOING_MESSAGE = "extra.IS_OUTGOING_MESSAGE"
    const val EXTRA_HASH_REF = "extra.HashRef"
    const val FORWARD_MESSAGES = "extra.FORWARD_MESSAGES"
}
