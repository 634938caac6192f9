/*
 * Declares the network calls for publications, comments, likes, votes and the feed type. Each list
 * read that returns PostsData pairs a first-page call with a call that takes a continuation URL,
 * and that URL is passed through unchanged. Create calls return a Long, and most take a nullable
 * groupId. The remaining calls either return the edited Post or complete with no value.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData

interface PublicationsNetworkGateway {

	fun loadNews(): Single<PostsData>

	/**
	 * LoadNews calls this instead of loadNews whenever its Params carries a non-null loadMoreUrl.
	 */
	fun loadMoreNews(url: String): Single<PostsData>

	fun getMoreComments(loadMoreUrl: String): Single<Post.Comments>

	fun getGroupPublications(groupId: Long): Single<PostsData>

	fun getMoreGroupPublications(loadMoreUrl: String): Single<PostsData>

	fun getAllPublications(): Single<PostsData>

	/**
	 * This overload differs from the one above only by the String continuation URL, so callers
	 * pick the page by the argument they pass.
	 */
	fun getAllPublications(loadMoreUrl: String): Single<PostsData>

	fun getMyFollowingPublications(): Single<PostsData>

	fun getMyFollowingPublications(loadMoreUrl: String): Single<PostsData>

	fun getUserPublications(userId: Long): Single<PostsData>

	/**
	 * This overload takes a continuation URL, while the one above takes a Long user id.
	 */
	fun getUserPublications(loadMoreUrl: String): Single<PostsData>

	fun addPostLike(postId: Long): Completable

	fun removePostLike(postId: Long): Completable

	fun createPublication(groupId: Long?, text: String, attachmentIds: List<String>?): Single<Long>

	fun editPublication(postId: Long, text: String): Single<Post>

	/**
	 * commentsMode is nullable, so callers can omit it.
	 */
	fun getPublication(postId: Long, commentsMode: String?): Single<Post>

	fun getPublicationWithPlainText(postId: Long, commentsMode: String?): Single<Post>

	fun deletePublication(postId: Long): Completable

	fun getClearComment(commentId: Long): Single<String>

	fun editComment(commentId: Long, text: String): Completable

	fun deleteComment(commentId: Long): Completable

	fun updateFeedType(feedType: String): Completable

	/**
	 * SendPublicationComment passes FileInfo ids here, not file paths, and passes null when there
	 * are no files.
	 */
	fun sendPublicationComment(postId: Long, text: String, attachmentPaths: List<String>?): Completable

	fun addCommentLike(commentId: Long): Completable

	fun removeCommentLike(commentId: Long): Completable

	fun getPublicationsByTopicLabel(label: String): Single<PostsData>

	fun getMorePublicationsByTopicLabel(loadMoreUrl: String): Single<PostsData>

	fun createRepostPublication(text: String, sharedPostId: Long, groupId: Long, assignToUserIds: List<String>?): Completable

	fun createAnnouncement(groupId: Long?, title: String, text: String, attachIds: List<String>, previewImage: String): Single<Long>

	fun editAnnouncement(postId: Long, text: String, title: String): Single<Post>

	fun getRecommended(): Single<PostsData>

	fun getMoreRecommended(loadMoreUrl: String): Single<PostsData>

	fun createIdea(title: String, problem: String, solution: String, results: String, groupId: Long?, fileIds: List<String>?): Single<Long>

	fun createEvent(title: String, text: String, place: String, date: String, duration: Long, groupId: Long?, fileIds: List<String>?): Single<Long>

	/**
	 * addVote and removeVote take the same index into a poll's options.
	 */
	fun addVote(postId: Long, optionIndex: Int): Completable

	fun removeVote(postId: Long, optionIndex: Int): Completable

	fun createPoll(text: String, questionOptions: List<String>, groupId: Long?, allowUserAddOption: Boolean?, fileIds: List<String>?): Single<Long>

	fun createBadgePublication(badgeId: Long, text: String, assignToUserIds: List<String>): Completable
}
