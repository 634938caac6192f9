/*
 * Holds a publication as the app's domain model: its text, author, counters, likes, comments and
 * optional kind-specific payloads such as a poll, idea, event, badge or announcement. Post and its
 * nested Comment both satisfy LikesProvider through itemLikes, so code that handles likes can
 * treat either one alike. Identity rests on the id alone: equals and hashCode ignore every other
 * field, including the mutable display flags. toString and fromString write and read the object as
 * JSON through a fresh Gson instance on each call.
 */
package ru.brivavia.domain.publications

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.network.response.publications.AttachedBadgeData
import ru.brivavia.domain.network.response.publications.EventData
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.IdeaData
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.network.response.publications.ReactionsData
import ru.brivavia.domain.network.response.publications.TargetBanner
import ru.brivavia.domain.users.User

/**
 * The var flags can change after construction, but equality and hashing read only id, so changing
 * them leaves the post's hash unchanged inside hash-based collections.
 */
data class Post(
    /**
     * идентификатор публикации
     */
    val id: Long,
    /**
     * Заголовок
     */
    val title: String?,
    /**
     * Текст публикации
     */
    val bodyHtml: String?,

    /**
     * прикреплённые файлы
     */
    val attachedFiles: List<AttachedFileData>?,
    /**
     * лайки
     */
    val likes: Likes,

    /**
     * время создания
     */
    val createdAt: OffsetDateTime,

    /*
    * Автор
    * */
    val author: PostResponse.Author,
    /**
     * количество прочтений
     */
    val viewsCount: Int,

    /**
     * Просмотрен ли пост текущим пользователем
     */
    val isViewed: Boolean,

    /**
     * репост
     * */
    val sharedPost: Post?,

    /**
     * комментарии
     */

    val comments: Comments,

    /**
     * Веб url
     */
    val webUrl: String,
    val url: String,

    /**
     * Тип поста
     */
    val postType: PostType?,

    /**
     * Группа
     */
    val group: PostResponse.PostGroup?,

    /**
     * Бейдж
     */
    val attachedBadge: AttachedBadgeData?,

    /**
     * Объявление
     */
    val announcement: AnnouncementData?,

    /**
     * опрос
     */
    val pollData: PollData?,


    /**
     * идея
     */
    val ideaData: IdeaData?,

    /**
     * событие
     */
    val eventData: EventData?,

    /**
     * List of tags
     */
    val tags: List<HeadTag>?,

    /**
     * Target banner
     */
    val targetBanner: TargetBanner?,

    val mentionedUsers: List<User>?,
    val mentionedGroups: List<Group>?,

    val isPinned: Boolean?,

    val checkId: Long?,
    val authorId: Long?,

    val canDeletePost: Boolean,
    var isEditable: Boolean,
    var isShowingMenu: Boolean,

    var showingRevoteButton: Boolean = false,

    var votingBlocked: Boolean = false,

    var isHidden: Boolean = false,

    var approveRequired: Boolean = false,

    var canPinUnpinPost: Boolean = false,
) : LikesProvider {

    /**
     * Like state shared by posts and comments; reactions is kept apart from count, and nothing
     * here ties the two together.
     */
    data class Likes(
        val count: Long,
        val currentUserLiked: Boolean,
        val reactions: List<ReactionsData.ReactionsDetail.Reaction>
    )

    /**
     * count is stored apart from data, so it need not equal data.size.
     */
    data class Comments(
        val count: Int,
        val data : List<Comment> ,
        val loadMoreUrl: String?,
    )

    data class Comment(
            val id: Long,
            val createdAt: OffsetDateTime,
            val author: PostResponse.Author,
            val bodyHtml: String?,
            val isEditable: Boolean?,
            val attachedFiles: List<AttachedFileData>,
            val mentionedUsers: List<User>?,
            val mentionedGroups: List<Group>?,
            val likes: Likes
    ) : LikesProvider {
        /**
         * Exposes this comment's own likes through LikesProvider.
         */
        override val itemLikes: Likes
            get() = likes
    }

    enum class PostType(val string: String) {
        TEXT("Text"),
        IDEA("Idea"),
        POLL("Poll"),
        EVENT("Event"),
        BADGE("Badge"),
        ANNOUNCEMENT("Announcement");

        companion object {
            /**
             * Parse string to enum
             */
            fun parse(value: String): PostType? {
                // Scans the constants in declaration order and needs an exact, case-sensitive
                // match: "Poll" returns POLL, while "poll" or an unknown type returns null.
                for (item in values()) {
                    if (item.string == value) {
                        return item
                    }
                }
                return null
            }
        }
    }

    data class AttachedWikies(
        val count: Int,
        val data: List<AttachedWikiesShort>
    )

    data class AttachedLink(
        val url: String,
        val title: String,
        val description: String,
        val urlImage: String?,
        val urlVideo: String?
    )

    data class Topics(
        val count: Int?,
        val data: List<TopicShort>
    )

    data class TopicShort(
        val label: String,
        val title: String
    )

    enum class VideoBroadcastStatus(val value: Int) {
        /**
         * Each status carries the integer it is parsed from: 0, 1 and 2.
         */
        WAITED(0), ON(1), ENDED(2);

        companion object {
            /**
             * Parse Int to enum
             */
            fun parse(value: Int): VideoBroadcastStatus? {
                // Any other integer, for example 3 or -1, matches nothing and gives null.
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return null
            }
        }
    }

    /**
     * The SerializedName annotations make Gson read and write these fields under snake_case keys
     * such as broadcast_id.
     */
    data class VideoBroadcast(
        @SerializedName("broadcast_id")
        val broadcastId: Long,

        @SerializedName("broadcast_url")
        val broadcastUrl: String?,

        @SerializedName("chat_url")
        val chatUrl: String?,

        @SerializedName("status")
        val status: Int,
    ){
        /**
         * The hash uses only broadcastId, which keeps it consistent with equals below.
         */
        override fun hashCode(): Int = broadcastId.hashCode()

        /**
         * Two broadcasts with the same id count as equal even when their urls or status differ.
         */
        override fun equals(other: Any?): Boolean = other is VideoBroadcast && other.broadcastId == broadcastId

        /**
         * Prints the broadcast as JSON rather than the default data class text.
         */
        override fun toString(): String = Gson().toJson(this)

        companion object{
            // Parses JSON written by toString or received elsewhere into a VideoBroadcast.
            fun fromString(thing: String): VideoBroadcast = Gson().fromJson(thing, VideoBroadcast::class.java)
        }
    }

    /**
     * Supplies the post's likes to LikesProvider callers.
     */
    override val itemLikes: Likes
        get() = likes ?: Likes(0, false, emptyList())

    /**
     * These flags test whether a payload is present, not postType, so more than one of them can be
     * true for the same post.
     */
    val isBadge: Boolean
        get() = attachedBadge != null

    val isAnnouncement: Boolean
        get() = announcement != null

    val isIdea: Boolean
        get() = ideaData != null

    val isEvent: Boolean
        get() = eventData != null

    val isPoll: Boolean
        get() = pollData != null

    /**
     * Works out to 32 times the id's hash: id 5 hashes to 5, giving 5 * 31 + 5 = 160. Equal ids
     * always give equal hashes.
     */
    override fun hashCode(): Int = id.hashCode()*31 + id.hashCode()

    /**
     * Posts match by id alone, so an edited copy of the same post still counts as equal to the old
     * one.
     */
    override fun equals(other: Any?): Boolean = other is Post && other.id == id

    override fun toString(): String = Gson().toJson(this)

    companion object{
        // Builds a Post from JSON with Gson, the reverse of toString.
        fun fromString(thing: String): Post = Gson().fromJson(thing, Post::class.java)
    }
}
