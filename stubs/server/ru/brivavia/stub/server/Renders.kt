// Stand-in for the product's backend (not the product's code): the server's records as the app's Gson models read them.
package ru.brivavia.stub.server

/**
 * Builds the answers as maps (Gson writes them), with the field names of the app's response
 * models: domain.users.UserNewStack/Profile/Image, domain.network.response.notifications.*,
 * domain.messenger.ChatModel, domain.messenger.message.MessageModel, domain.network.response.Paging.
 */
class Renders(private val state: ServerState, private val baseUrl: () -> String) {

    fun avatar(userId: Long): Map<String, Any?> {
        val url = baseUrl() + "files/avatars/$userId.png"
        return mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url)
    }

    /** domain.users.Profile */
    fun profile(user: UserRecord): Map<String, Any?> = state.settingsOf(user.id).let { settings -> mapOf(
        "first_name" to user.firstName,
        "last_name" to user.lastName,
        "image" to if (settings.hasAvatar) settings.avatarImage ?: avatar(user.id) else null,
        "date_of_birth" to (settings.dateOfBirthParts() ?: state.people.birthdays[user.id]),
        "date_of_birth_visible" to !settings.hideBirthday,
        "about" to user.about,
        "region" to settings.region,
        "hobby" to settings.hobby,
        "languages" to settings.languages,
        "jobs" to settings.jobs,
        "universities" to settings.universities
    ) }

    /** domain.users.UserNewStack, as [viewer] sees [user]. */
    fun user(user: UserRecord, viewer: UserRecord?): Map<String, Any?> = mapOf(
        "id" to user.id,
        "identity_id" to "identity-${user.id}",
        "login" to user.phone,
        "email" to user.email,
        "culture" to "ru-RU",
        "status" to "active",
        "main_alias" to "user${user.id}",
        "profile" to profile(user),
        "roles" to user.roles.orEmpty(),
        "sub_divisions" to listOfNotNull(state.settingsOf(user.id).subdivision?.let { mapOf("id" to 1, "title" to it) }),
        "position" to user.position,
        "followers_count" to state.people.followerIds(user.id).size,
        "following_count" to state.people.followingIds(user.id).size,
        "posts_count" to 0,
        "is_following" to (viewer != null && state.people.isFollowing(viewer.id, user.id)),
        "is_active" to true,
        "phone_number" to if (viewer?.id == user.id) "+" + user.phone else null,
        "phone_visible" to (viewer?.id == user.id || state.settingsOf(user.id).phoneVisible),
        "not_editable_fields" to emptyList<String>(),
        "photolayer_url" to state.settingsOf(user.id).photolayerId?.let { id -> state.photolayers.firstOrNull { it.id == id }?.let { baseUrl() + it.imageUrl } },
        "can_upload_video" to true,
        "default_feed_type" to synchronized(state) { state.publications.feedTypes[user.id] },
        "presence_status" to null
    )

    /** domain.network.response.notifications.NotificationResponse */
    fun notification(n: NotificationRecord): Map<String, Any?> {
        val actor = n.actorId?.let { state.user(it) }
        return mapOf(
            "id" to n.id,
            "type" to n.type,
            "created_date" to n.createdDate,
            "is_read" to n.isRead,
            "user_id" to actor?.id,
            "username" to actor?.fullName,
            "group_id" to null,
            "group_title" to null,
            "data" to mapOf(
                "title" to n.title,
                "icon_url" to actor?.let { avatar(it.id)["small_size"] },
                "post_id" to n.postId,
                "post_text" to n.text,
                "author_id" to actor?.id,
                "author_name" to actor?.fullName,
                "users_count" to 1,
                "follower_user_id" to actor?.id?.takeIf { n.type == "MyNewFollower" },
                "follower_user_name" to actor?.fullName?.takeIf { n.type == "MyNewFollower" },
                "mentioned_users" to emptyList<Any>(),
                "mentioned_groups" to emptyList<Any>()
            )
        )
    }

    /** domain.network.response.Paging over a list cut at [offset] with [limit]. */
    fun paging(offset: Int, limit: Int, total: Int): Map<String, Any?> = mapOf(
        "first" to "0",
        "next" to (offset + limit).takeIf { it < total }?.toString(),
        "previous" to (offset - limit).coerceAtLeast(0).toString().takeIf { offset > 0 },
        "total_count" to total
    )

    /** domain.messenger.ChatModel, as [viewer] sees it. */
    fun chat(chat: ChatRecord, viewer: UserRecord): Map<String, Any?> {
        val other = if (chat.isOneToOne) chat.members.firstOrNull { it != viewer.id }?.let { state.user(it) } else null
        val picture = other?.let { avatar(it.id)["large_size"] }
        return mapOf(
            "id" to chat.id,
            "title" to (other?.fullName ?: chat.title),
            "description" to chat.description,
            "is_in_chain" to (viewer.id in chat.members),
            "is_one_to_one" to chat.isOneToOne,
            "is_favorite" to (chat.isOneToOne && chat.members.all { it == viewer.id }),
            "is_admin" to (chat.admins.orEmpty().contains(viewer.id)),
            "users_count" to chat.members.size,
            "admin_users_count" to chat.admins.orEmpty().size,
            "mute" to false,
            "chat_deleted" to false,
            "photo" to picture,
            "avatar" to picture,
            "settings" to mapOf("messages_editable" to true),
            "last_message" to state.visibleMessagesOf(chat.id, viewer.id).lastOrNull()?.let { message(it, viewer) },
            "unread_count" to state.unreadMessageCount(viewer.id, chat.id),
            "is_pinned" to state.isPinned(chat.id, viewer.id)
        )
    }

    /**
     * domain.messenger.message.MessageModel, as [viewer] sees it. Its author type (MessageAuthor)
     * is missing in the tree: "id" and "short_profile" follow its callers (author.id,
     * author.shortProfile.fullName / largeImage).
     */
    fun message(m: MessageRecord, viewer: UserRecord): Map<String, Any?> {
        val author = state.user(m.authorId)
        return mapOf(
            "id" to m.id,
            "chain_id" to m.chatId,
            "created_at" to m.createdAt,
            "created_by" to mapOf(
                "id" to m.authorId,
                "short_profile" to mapOf(
                    "first_name" to author?.firstName,
                    "last_name" to author?.lastName,
                    "full_name" to author?.fullName,
                    "large_image" to avatar(m.authorId)["large_size"]
                )
            ),
            "status" to if (state.isReadByAll(m)) "read" else "sent",
            "text" to m.text,
            "is_read" to state.isReadBy(m, viewer.id),
            "type" to "message",
            "is_pinned" to false,
            "reply_message" to state.chatMarks.quotes[m.id]?.let { id -> state.messages.firstOrNull { it.id == id } }?.let { message(it, viewer) },
            "cursor" to m.id.toString()
        ) + messageExtras(m, viewer, state, baseUrl())
    }

    /** domain.network.response.auth.Captcha: the image of the captcha's digits and where to answer. */
    fun captcha(c: CaptchaRecord): Map<String, Any?> = mapOf(
        "confirmation_url" to baseUrl() + "api/v2/captcha/${c.id}/resolve",
        "base64_image" to java.util.Base64.getEncoder().encodeToString(digitsPng(c.answer))
    )

    /** A PNG of [digits], drawn from a 3×5 pixel font at scale 8 (no system fonts needed). */
    private fun digitsPng(digits: String, scale: Int = 8): ByteArray {
        val font = listOf("111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111")
        val image = java.awt.image.BufferedImage((digits.length * 4 + 1) * scale, 7 * scale, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, 0xFFFFFF)
        digits.forEachIndexed { i, ch ->
            val glyph = font[ch - '0']
            for (p in glyph.indices) if (glyph[p] == '1') {
                val left = (1 + i * 4 + p % 3) * scale
                val top = (1 + p / 3) * scale
                for (x in left until left + scale) for (y in top until top + scale) image.setRGB(x, y, 0x202060)
            }
        }
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}
