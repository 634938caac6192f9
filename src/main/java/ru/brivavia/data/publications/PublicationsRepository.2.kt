package ru.brivavia.data.publications

import ru.brivavia.data.group.toModel
import ru.brivavia.data.users.toUsersData
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.response.publications.AttachedWikiesShortResponse
import ru.brivavia.domain.network.response.publications.AttachmentResponse
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PagedComments
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.network.response.publications.PostsResponse
import ru.brivavia.domain.network.response.publications.ReactionsData
import ru.brivavia.domain.network.response.search.PostsSearchResults
import ru.brivavia.domain.publications.AnnouncementData
import ru.brivavia.domain.publications.AttachedWikiesShort
import ru.brivavia.domain.publications.Attachment
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.FileType
import ru.brivavia.domain.users.UserNewStack
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.dateStrToLong
import timber.log.Timber

/**
 * Delete, edit and pin rights each hold if any one of three things is true: a privilege flag, a
 * deadline still in the future, or the author id equals myUserId. A shared post is mapped the same
 * way, with the same myUserId.
 */
fun PostResponse.toPostDataParse(myUserId: Long?): Post {
    Timber.d("toPostsData ${ type } - ${ this }")
    return Post(
        id = id,
        postTitle = postTitle,
        text = text ?: "",
        attachedFiles = attachedFiles?.map( AttachedFile::toAttachedFileData ) ?: listOf(),
        likes = reactions.createLikes(),
        createdDate = DateUtil.parseToOffsetDateTime(createdDate),
        author = author,
        viewsCounts = viewsCounts,
        viewed = isViewed ?: false,
        shared = this.sharedPost?.post?.toPostDataParse(myUserId),
        comments = pagedComments.toCommentsData(),
        "",
        "",
        type = type?.run(Post.PostType::parse),
        groupId = this.group,
        attachedWiki = attachedBadge,
        announcementPost = this.toAnnouncementData(),
        pollData = this.pollData,
        ideaData = this.ideaData,
        eventData = this.eventData,
        tags = this.tags,
        null,
        mentionedUsers = this.mentionedUsers?.map { it.toUsersData() },
        mentionedGroups = this.mentionedGroups?.map { it.toModel() },
        false,
        null,
        authorId = this.authorId,
        canDelete = canDeleteByPrivilege || canModifyPostByDate(canDeleteBefore) || authorId == myUserId,
        canEdit = canEditByPrivilege || canModifyPostByDate(canEditBefore) || authorId == myUserId,
        canFixPost = canEditByPrivilege || canModifyPostByDate(canEditBefore) || authorId == myUserId,
        false,
        false
    )
}

/**
 * Search results are mapped without a current user id.
 */
fun PostsResponse.toSearchModel() = PostsSearchResults(
    posts = posts.map { post -> post.toPostDataParse(myUserId = null) },
    paging = paging
)

/**
 * A null or empty deadline grants nothing. The deadline must be strictly later than the current
 * date, so an equal value returns false.
 */
private fun canModifyPostByDate(editBefore: String?): Boolean {
    if (editBefore.isNullOrEmpty()) return false

    val currentDateLong = DateUtil.currentDate.dateStrToLong()
    val editBeforeLong = editBefore.dateStrToLong()
    val canEditPostByDate = editBeforeLong > currentDateLong

    Timber.d("Log: " +
            "canEditPostByDate = $canEditPostByDate " +
            "currentDateLong = $currentDateLong " +
            "editBeforeLong = $editBeforeLong")
    return canEditPostByDate

}


/**
 * The image and video links map to linkSmall and linkBig, and the file link maps to link.
 */
fun AttachedFile.toAttachedFileData() : AttachedFileData {
    Timber.d("toPostsData toAttachedFileData 1 $id -${this}\"")
    return AttachedFileData(
        id = id,
        fileName = fileName,
        extension = extension,
        fileSize = size,
        type = type,
        documentType = FileType.parse( type ),
        createdDate = createdDate,
        image = image,
        video = video,
        file = file,
        isReady = isReady
    )
}

/**
 * Returns null unless the type parses to ANNOUNCEMENT. A missing type is parsed as an empty
 * string.
 */
fun PostResponse.toAnnouncementData(): AnnouncementData? {
    var announcementData: AnnouncementData? = null
    val storyImageCropped: AttachedFile? = announcement?.croppedImage
    storyImageCropped?.image?.smallSize
    storyImageCropped?.image?.largeSize
    if ((type ?: "").let(Post.PostType::parse) == Post.PostType.ANNOUNCEMENT) {
        // createdDate comes from the cropped image, not from the post, and falls back to "".
        // totalLikes is the number of reactionsDetails entries, not a sum of their counts.
        announcementData = AnnouncementData(
            id = id,
            title = announcement?.title,
            text = text,
            croppedImage = announcement?.croppedImage?.image?.largeSize,
            storyImageCroppedId = announcement?.croppedImage?.id,
            originalImage = announcement?.originalImage?.image?.largeSize,
            originalImageId = announcement?.originalImage?.id,
            createdDate = storyImageCropped?.createdDate ?: "",
            isViewed = this.isViewed == true,
            groupId = groupId ?: 0,
            totalComments = this.pagedComments?.paging?.totalCount ?: 0,
            viewsCounts = this.viewsCounts,
            totalLikes = reactions?.reactionsDetails?.size ?: 0,
            mentionedUsers = mentionedUsers?.run(List<UserNewStack>::toUsersData),
            mentionedGroups = mentionedGroups?.map { it.toModel() },
        )
        Timber.d("toAnnouncementData ${announcement?.title}" +
                " storyImageCropped ${announcementData.croppedImage}" +
                " originalImage ${announcementData.originalImage} - ${announcement}")
    }

    return announcementData
}

/**
 * Tags from all posts are joined in post order, and duplicates are kept. Posts with null tags are
 * skipped. The result is a read-only copy.
 */
fun List<PostResponse>.toHeadTagData(): List<HeadTag> = mutableListOf<HeadTag>().run {
    for (post in this@toHeadTagData) {
        post.tags?.let { addAll(it) }
    }
    toList()
}

/**
 * A null page yields zero comments, an empty list and no next page. A null totalCount also becomes
 * 0.
 */
fun PagedComments?.toCommentsData() = if (this != null){
    Post.Comments(paging.totalCount ?: 0, comments?.map { c -> c.toPostData() } ?: listOf(), paging.next)
} else {
    Post.Comments(totalCount = 0, postComments = listOf(), paging = null)
}

fun PagedComments.Comment.toPostData() = Post.Comment(
    id = id,
    createdDate = DateUtil.parseToOffsetDateTime(createdAt),
    user = author,
    text = text,
    false,
    files = files?.map { a -> a.toAttachedFileData() } ?: listOf(),
    mentionedUsers = mentionedUsers?.map { it.toUsersData() },
    mentionedGroups = mentionedGroups?.map { it.toModel() },
    likes = reactions.createLikes()
)

/**
 * Only the first reactionsDetails entry feeds the total and the reaction list. isLike is true when
 * the current user's reaction is a non-empty value. Null data gives 0, false and an empty list.
 */
private fun ReactionsData?.createLikes() = Post.Likes(
    likesTotal = this?.reactionsDetails?.firstOrNull()?.totalCount ?: 0,
    isLike = !this?.currentUserReaction.isNullOrEmpty(),
    reactionsDetails = this?.reactionsDetails?.firstOrNull()?.reactionsInfo ?: emptyList()
)

fun PostResponse.AttachedWikiesResponse.toPostData(): PostResponse.AttachedWikies = PostResponse.AttachedWikies(
    totalCount = count,
    data = data.map(AttachedWikiesShortResponse::toPostData)
)

fun AttachedWikiesShortResponse.toPostData(): AttachedWikiesShort = AttachedWikiesShort(
    id = id,
    name = name,
    webUrl = webUrl,
    url = url,
    bodyShortText = bodyShortText
)

fun AttachmentResponse.toPostData(): Attachment = Attachment(
    id = id,
    name = name,
    type = type,
    url = url,
    size = size,
    image = image,
    videoPreview = videoPreview,
    providerType = providerType,
    authToken = authToken
)
