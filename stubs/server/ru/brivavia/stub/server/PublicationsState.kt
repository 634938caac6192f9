// Stand-in for the product's backend (not the product's code): the feed's records (posts, comments, likes, polls, stories, hidden posts).
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** The seed's "publications": posts with their comments, the tags, who follows whom. */
class PublicationsSeed(
    @SerializedName("tags") val tags: List<TagRecord>?,
    @SerializedName("posts") val posts: List<PostRecord>?,
    @SerializedName("comments") val comments: List<CommentRecord>?,
    /** User id (as text) → ids of the users whose posts make that user's "Following" feed. */
    @SerializedName("following") val following: Map<String, List<Long>>?
)

class TagRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("main_alias") val alias: String
)

class PollRecord(
    @SerializedName("options") val options: MutableList<String>,
    /** User id (as text) → the indexes of the options that the user voted for. */
    @SerializedName("votes") val votes: MutableMap<String, List<Int>>,
    @SerializedName("allow_add_option") val allowAddOption: Boolean,
    @SerializedName("multiple_choice") val multipleChoice: Boolean,
    @SerializedName("anonymous") val anonymous: Boolean
)

class EventRecord(
    @SerializedName("location") val location: String?,
    @SerializedName("start") val start: String,
    @SerializedName("finish") val finish: String,
    /** User id (as text) → the user's answer ("Attending", "MaybeAttending", "NotAttending"). */
    @SerializedName("attendance") val attendance: MutableMap<String, String>
)

class PostRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("author_id") val authorId: Long,
    /** "Text", "Poll", "Event", "Announcement" (a story). */
    @SerializedName("type") val type: String,
    @SerializedName("title") var title: String?,
    @SerializedName("text") var text: String,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("group_id") val groupId: Long?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("file_ids") val fileIds: List<Long>?,
    @SerializedName("shared_post_id") val sharedPostId: Long?,
    @SerializedName("poll") val poll: PollRecord?,
    @SerializedName("event") val event: EventRecord?,
    @SerializedName("is_pinned") var isPinned: Boolean,
    /** Set while the post waits for its group's moderation (the id of that check). */
    @SerializedName("check_id") var checkId: Long?,
    @SerializedName("likes") val likes: MutableList<Long>,
    @SerializedName("viewed_by") val viewedBy: MutableList<Long>
)

class CommentRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("post_id") val postId: Long,
    @SerializedName("author_id") val authorId: Long,
    @SerializedName("text") var text: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("file_ids") val fileIds: List<Long>?,
    @SerializedName("likes") val likes: MutableList<Long>
)

/** The feed's state; every read and change takes the [ServerState]'s lock. */
class PublicationsState(private val state: ServerState, seed: PublicationsSeed?) {

    val tags: List<TagRecord> = seed?.tags.orEmpty()
    val posts: MutableList<PostRecord> = seed?.posts.orEmpty().toMutableList()
    val comments: MutableList<CommentRecord> = seed?.comments.orEmpty().toMutableList()
    private val following: Map<Long, List<Long>> = seed?.following.orEmpty().mapKeys { it.key.toLong() }
    /** User id → the posts that the user hid. */
    val hiddenPosts: MutableMap<Long, MutableSet<Long>> = HashMap()
    /** User id → the authors whose posts the user hid. */
    val hiddenAuthors: MutableMap<Long, MutableSet<Long>> = HashMap()
    /** User id → the feed that the user chose last. */
    val feedTypes: MutableMap<Long, String> = HashMap()

    fun post(id: Long): PostRecord? = synchronized(state) { posts.firstOrNull { it.id == id } }

    fun comment(id: Long): CommentRecord? = synchronized(state) { comments.firstOrNull { it.id == id } }

    /** Published posts of [viewer]'s company, newest first (pinned ones first). */
    fun visiblePosts(viewer: UserRecord): List<PostRecord> = synchronized(state) {
        posts.filter { it.checkId == null && state.user(it.authorId)?.companyId == viewer.companyId }
            .sortedWith(compareByDescending<PostRecord> { it.isPinned }.thenByDescending { it.createdDate }.thenByDescending { it.id })
    }

    /** The main feed of [feedType] for [viewer], less what the viewer hid. */
    fun feed(viewer: UserRecord, feedType: String?, groupId: Long?, tagAlias: String?): List<PostRecord> = synchronized(state) {
        val hidden = hiddenPosts[viewer.id].orEmpty()
        val hiddenBy = hiddenAuthors[viewer.id].orEmpty()
        val all = visiblePosts(viewer).filter { it.id !in hidden && it.authorId !in hiddenBy }
            .filter { groupId == null || it.groupId == groupId }
            .filter { tagAlias == null || it.tags.orEmpty().contains(tagAlias) }
        when (feedType?.lowercase()) {
            "my" -> all.filter { it.authorId == viewer.id }
            "following" -> all.filter { it.authorId in following[viewer.id].orEmpty() }
            "recommended" -> all.sortedByDescending { it.likes.size }
            else -> all
        }
    }

    fun commentsOf(postId: Long): List<CommentRecord> = synchronized(state) {
        comments.filter { it.postId == postId }.sortedBy { it.id }
    }

    fun toggle(list: MutableList<Long>, userId: Long, on: Boolean) = synchronized(state) {
        list.remove(userId)
        if (on) list.add(userId)
    }

    fun addComment(postId: Long, authorId: Long, text: String, fileIds: List<Long>?, createdAt: String): CommentRecord =
        synchronized(state) {
            CommentRecord(state.nextId(), postId, authorId, text, createdAt, fileIds, mutableListOf()).also { comments.add(it) }
        }

    fun deletePost(id: Long) = synchronized(state) {
        posts.removeAll { it.id == id }
        comments.removeAll { it.postId == id }
    }

    /** Replaces [userId]'s votes in the post's poll; an index outside the options is refused. */
    fun vote(poll: PollRecord, userId: Long, options: List<Int>): Boolean = synchronized(state) {
        if (options.any { it !in poll.options.indices } || (!poll.multipleChoice && options.size > 1)) return false
        if (options.isEmpty()) poll.votes.remove(userId.toString()) else poll.votes[userId.toString()] = options.distinct()
        true
    }
}
