/*
 * Shared poll-vote handling for publication screens: changeVoteState changes the poll locally at
 * once, then sends the vote, and repeats the same local change if the request fails.
 * voteChangeBlocks holds one entry per post with a request in flight. myUser is lateinit and must
 * be set before votes or author checks are used.
 */
package ru.brivavia.publications

import androidx.collection.LongSparseArray
import io.reactivex.Scheduler
import java.util.Locale
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber
import ru.brivavia.domain.publications.Post

abstract class BasePublicationsPresenter(
        private val view: View,
        private val changePollVote: ChangePollVote,
        @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Keyed by post id; only a key's presence is checked, never its value.
     */
    protected var voteChangeBlocks: LongSparseArray<Boolean> = LongSparseArray()

    protected lateinit var myUser: User

    override fun start() {

    }

    /**
     * The index lookup skips absent keys, so deleting an unknown post id does nothing.
     */
    protected fun removeChangeBlock(changeBlocks: LongSparseArray<Boolean>, key: Long) {
        val indexOfKey = changeBlocks.indexOfKey(key)
        if (indexOfKey >= 0) {
            changeBlocks.delete(changeBlocks.keyAt(indexOfKey))
        }
    }

    fun changeVoteState(post: Post, clickedItem: Any, optionIndex: Int, adapterPosition: Int,
                        pollOptionsManager: PollOptionsManager, isRepost: Boolean) {
        // Taps on a post whose request is still running are ignored.
        if (voteChangeBlocks.indexOfKey(post.id) >= 0) {
            return
        }
        voteChangeBlocks.put(post.id, true)
        changeVote(post, clickedItem, optionIndex, adapterPosition, pollOptionsManager, isRepost)
        // Read after the local change, then negated: if the option is now selected, isSelected
        // false is sent and ChangePollVote adds the vote.
        val selected = pollOptionsManager.isSelected(clickedItem)
        // doAfterTerminate runs after both success and error, so the block is always lifted.
        subscriptions.add(changePollVote.execute(ChangePollVote.Params(!selected, post, optionIndex, isRepost))
                .observeOn(uiScheduler)
                .doAfterTerminate { removeChangeBlock(voteChangeBlocks, post.id) }
                .subscribe({ }, {
                    changeVote(post, clickedItem, optionIndex, adapterPosition, pollOptionsManager, isRepost)
                }))
    }

    protected fun changeVote(post: Post, clickedItem: Any, optionIndex: Int, adapterPosition: Int,
                             pollOptionsManager: PollOptionsManager, isRepost: Boolean) {
        pollOptionsManager.proceedVoteChange(clickedItem, optionIndex, this.myUser.id)
        view.changePollVotesCount(pollOptionsManager, adapterPosition, post, isRepost)
    }

    protected fun processError(error: Throwable) {
        Timber.e(error)
        // Only errors with a message that does not mention "paper" are shown
        val isPaperError = error.message?.toLowerCase(Locale.ROOT)?.contains("paper")
        // A null message gives null here, so like a "paper" message it is not shown; only an
        // explicit false passes.
        if (isPaperError == false) {
            view.showError(error.message)
        }
    }

    /**
     * Reading myUser before it is set throws.
     */
    fun isAuthorMyUser(post: Post): Boolean = post.author.id == myUser.id

    fun isEditablePost(post: Post): Boolean = isAuthorMyUser(post) && post.isEditable

    interface View {
        fun showEmpty()
        fun showError(message: String?)
        fun changePollVotesCount(pollOptionsManager: PollOptionsManager, adapterPosition: Int, post: Post, isRepost: Boolean)
    }
}
