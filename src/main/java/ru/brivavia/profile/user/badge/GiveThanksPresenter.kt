package ru.brivavia.profile.user.badge

import io.reactivex.Scheduler
import java.util.Collections
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.publications.CreateBadgePublicationUseCase
import ru.brivavia.rewards.GetRewardsForSend
import ru.brivavia.rewards.RewardForSend

/**
 * Presenter for sending a thanks badge to the user whose profile is shown (userId).
 */
class GiveThanksPresenter(
        private val view: View,
        private val getRewardsForSend: GetRewardsForSend,
        private val createBadgePublicationUseCase: CreateBadgePublicationUseCase,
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

    fun getRewardsForSend() {

        // Rewards are listed for the signed-in user's own id, not for userId: the sender picks
        // from their own badges.
        subscriptions += getMyUser.execute(null)
                .flatMap { user -> getRewardsForSend.execute(GetRewardsForSend.Params(user.id)) }
                .observeOn(uiScheduler)
                .subscribe({
                    view.onRewardsLoaded(it)
                    // Content is shown only after the rewards have been delivered to the view.
                    view.showContent()
                }, {
                    view.showError(it.message)
                })
    }

    fun addHashTag(topicName: String) {
        // The trailing space separates the tag from whatever text is typed after it.
        view.addPostText("#$topicName ")
    }

    fun createPost(text: String, selectedBadgeId: Long) {
        view.showLoading()

        // The recipient list always holds exactly one entry: userId as a string.
        subscriptions += createBadgePublicationUseCase.execute(
                CreateBadgePublicationUseCase.Params(selectedBadgeId, text, Collections.singletonList(userId.toString())))
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPosted()
                }, {
                    view.showError(it.message)
                })
    }
}
