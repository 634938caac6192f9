package ru.brivavia.chat.chats.single.delegates

/**
 * A user mentioned in a text: the text holds "@u:[id]", shown as [name].
 */
data class TagUserData(
    val id: Long,
    val name: String
)

/**
 * A group mentioned in a text: the text holds "@g:[id]", shown as [title].
 */
data class TagGroupData(
    val id: Long,
    val title: String
)
