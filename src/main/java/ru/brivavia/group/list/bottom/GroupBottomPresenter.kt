/*
 * Turns the notification switch's on/off values into block or unblock calls for one group, and
 * loads the group's current notification state for the view. Values passed to the public
 * changeNotificationStatus go into a subject that the constructor subscribes to. They are
 * debounced, and each value that gets through starts a block or unblock Completable on the io
 * scheduler. Results and errors come back on the injected UI scheduler, and every subscription is
 * added to the inherited subscriptions.
 */
package ru.brivavia.group.list.bottom

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.group.notifications.BlockGroupNotification
import ru.brivavia.group.notifications.GetGroupNotificationState
import ru.brivavia.group.notifications.UnblockGroupNotification
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class GroupBottomPresenter constructor(val view: View,
                                       private val groupId: Long,
                                       private val getGroupNotificationState: GetGroupNotificationState,
                                       private val blockGroupNotification: BlockGroupNotification,
                                       private val unblockGroupNotification: UnblockGroupNotification,
                                       @UiThread private val uiScheduler: Scheduler)
    : SubscriptionsPresenter() {

    /**
     * Holds the latest requested state: true leads to an unblock call (notifications on) and false
     * to a block call.
     */
    private val behaviourSubjectNotifications: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        initBehaviourStatusNotifications()
    }

    fun changeNotificationStatus(status: Boolean) {
        behaviourSubjectNotifications.onNext(status)
    }

    /**
     * Only a value followed by 500 ms of silence gets through. For example, true at 0 ms and false
     * at 200 ms send just false at 700 ms, so only one block call runs.
     */
    private fun initBehaviourStatusNotifications() {
        subscriptions.plusAssign(
                behaviourSubjectNotifications.subscribeOn(Schedulers.io())
                        .debounce(DEBOUNCE_NOTIFICATION_MS, TimeUnit.MILLISECONDS)
                        .observeOn(uiScheduler)
                        .subscribe {
                            changeNotificationStatus(
                                    if (it)
                                        unblockGroupNotification.execute(groupId)
                                    else
                                        blockGroupNotification.execute(groupId)
                            )
                        }
        )
    }

    /**
     * Success is ignored and failures are only logged, so the view is never told that a block or
     * unblock failed.
     */
    private fun changeNotificationStatus(completable: Completable) {
        subscriptions.plusAssign(
                completable
                        .subscribeOn(Schedulers.io())
                        .observeOn(uiScheduler)
                        .subscribe(
                                {},
                                { Timber.e(it) }
                        )
        )
    }

    /**
     * Delivers the loaded state to the view on the UI scheduler. Unlike the block and unblock
     * calls, no subscribeOn is applied here.
     */
    fun loadCurNotificationStatus() {
        subscriptions.plusAssign(
                getGroupNotificationState.execute(groupId)
                        .observeOn(uiScheduler)
                        .subscribe(
                                { view.onCurBlockGroupStatusLoaded(it) },
                                { Timber.e(it) }
                        )
        )
    }

    override fun start() {}

    interface View {
        fun onCurBlockGroupStatusLoaded(isEnabled: Boolean)
    }

    companion object {
        private const val DEBOUNCE_NOTIFICATION_MS = 500L
    }
}
