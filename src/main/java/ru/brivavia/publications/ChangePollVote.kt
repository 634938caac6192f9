/*
 * Adds or removes a poll vote on the server: isSelected true removes the vote for optionIndex and
 * false adds it.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.publications.Post

class ChangePollVote(private val networkGateway: PublicationsNetworkGateway) : CompletableUseCase<ChangePollVote.Params>() {

    override fun execute(params: Params): Completable {
        // For a repost the vote goes to the shared post; sharedPost must then be non-null or !!
        // throws.
        val postId: Long = if (params.isRepost) params.post.sharedPost!!.id else params.post.id
        return if (params.isSelected) networkGateway.removeVote(postId, params.optionIndex)
        else networkGateway.addVote(postId, params.optionIndex)
    }

    class Params(val isSelected: Boolean, val post: Post, val optionIndex: Int, val isRepost: Boolean)
}
