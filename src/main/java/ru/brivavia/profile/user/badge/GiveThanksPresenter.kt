/*
 * Loads the badges the signed-in user can send, and posts a thanks publication with one of them to
 * the profile whose userId the presenter holds. start() triggers the badge load. The view then
 * appends hashtags through addHashTag and submits through createPost. Each request is added to
 * subscriptions, and its result reaches the view on uiScheduler.
 */
package ru.brivavia.profile.user.badge

import io.reactivex.Scheduler
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.publications.GetBadgesUseCase
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.rewards.RewardForSend
import ru.brivavia.rewards.toRewardForSend

class GiveThanksPresenter(
        private val view: View,
        private val getRewardsForSend: GetBadgesUseCase,
        private val publicationsDataSource: PublicationsDataSource,
        private val uiScheduler: Scheduler,
        private val getMyUser: GetMyUser,
        private val userId: Long
) : SubscriptionsPresenter() {

    interface View {
        fun onRewardsLoaded(badges: List<RewardForSend>)
        fun showError(message: String?)
        fun showLoading()
        fun showContent()
        fun onPosted()
        fun addPostText(text: String)
    }

    override fun start() {
        getRewardsForSend()
    }

    /**
     * The current user is fetched first and its value is discarded, so badges are requested only
     * once that call succeeds. A failure in either step ends in showError instead.
     */
    fun getRewardsForSend() {

        // The server lists the signed-in user's rewards, not userId's: the sender picks from
        // their own badges.
        subscriptions += getMyUser.execute(null)
                .flatMap { getRewardsForSend.execute(GetBadgesUseCase.Params(clearData = true)) }
                .map { rewards -> rewards.map { it.toRewardForSend() } }
                .observeOn(uiScheduler)
                .subscribe({
                    view.onRewardsLoaded(it)
                    view.showContent()
                }, {
                    view.showError(it.message)
                })
    }

    /**
     * Adds a trailing space so typing continues as a new word; for example, topic news appends
     * "#news ".
     */
    fun addHashTag(topicName: String) {
        view.addPostText("#$topicName ")
    }

    fun createPost(text: String, selectedBadgeId: Long) {
        view.showLoading()

        // The one recipient is userId; the badge's icon is left to the server (-1).
        subscriptions += publicationsDataSource.createBadgePublication(selectedBadgeId, text, -1L, userId)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPosted()
                }, {
                    view.showError(it.message)
                })
    }
}
