package ru.brivavia.chat.chats.single.delegates

/**
 * The "add sticker" cell of the sticker panel (drawn by [AddStickerDelegate]); it carries no data.
 */
object AddStickerItem
