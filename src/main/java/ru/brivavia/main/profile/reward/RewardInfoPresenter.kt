/*
 * Loads one reward by id through GetRewardUseCase and drives its View: the loading view first,
 * then either the content with the reward fields or an error message.
 */
package ru.brivavia.main.profile.reward

import ru.brivavia.base.SubscriptionsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.rewards.GetRewardUseCase

class RewardInfoPresenter(private val view: View,
                          private val rewardUseCase: GetRewardUseCase) : SubscriptionsPresenter() {

    /**
     * Must be set before start() or getReward(), or the request uses 0.
     */
    var rewardId: Long = 0

    override fun start() {
        getReward()
    }

    fun getReward() {
        view.showLoading()

        subscriptions.plusAssign(rewardUseCase.execute(GetRewardUseCase.Params(rewardId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { view.showContent() }
                .subscribe(
                        { reward -> view.showRewardInfo(reward.largeIcon, reward.title, reward.description) },
                        { throwable -> view.showError(throwable.message) }
                ))
    }

    interface View {
        fun showContent()
        fun showError(message: String?)
        fun showLoading()
        fun showRewardInfo(icon: String, name: String, description: String)
    }
}
