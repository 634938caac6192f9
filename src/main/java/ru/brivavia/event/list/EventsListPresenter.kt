/*
 * Loads four groups of events one after another, keeps each result in a field and then shows
 * counts and a filtered list of near events. start chains GetMyEvents, GetInvitedEvents,
 * GetNearEvents and GetPastEvents with flatMap. Each step stores the previous result before the
 * next request starts. On the main thread it stores the past events, sets isInited and calls
 * displayData. The click handlers read only these cached fields, so clickedOnThing ignores clicks
 * until the first load succeeds.
 */
package ru.brivavia.event.list

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.events.Event
import ru.brivavia.events.GetInvitedEvents
import ru.brivavia.events.GetMyEvents
import ru.brivavia.events.GetNearEvents
import ru.brivavia.events.GetPastEvents
import ru.brivavia.events.YearEvents
import timber.log.Timber

class EventsListPresenter(private val view: View,
                          private val getMyEvents: GetMyEvents,
                          private val getInvitedEvents: GetInvitedEvents,
                          private val getNearEvents: GetNearEvents,
                          private val getPastEvents: GetPastEvents) : SubscriptionsPresenter() {
    private var isInited = false
    private var myEvents: ArrayList<Event> = arrayListOf()
    private var invitedEvents: ArrayList<YearEvents> = arrayListOf()
    private var nearEvents: ArrayList<YearEvents> = arrayListOf()
    private var reparsedNearEvents: List<Event> = listOf()
    private var pastEvents: ArrayList<YearEvents> = arrayListOf()

    /**
     * Sums the event counts of every month of every year. For example, one year with months of 3
     * and 2 events plus another year with one month of 4 gives 9. An empty list gives 0.
     */
    fun getEventsCount(array: ArrayList<YearEvents>): Int {
        var number = 0
        array.forEach { year ->
            year.months.forEach { month ->
                number += month.events.size
            }
        }
        return number
    }

    private fun displayData() {
        view.showCount(myEvents.size, EventListType.MY)
        view.showCount(getEventsCount(invitedEvents), EventListType.INVITED)
        view.showCount(getEventsCount(pastEvents), EventListType.PAST)

        // Besides showing the list, this rebuilds reparsedNearEvents, which is the list that
        // clickedOnEvent indexes.
        showNearEvents()
    }

    fun reload() {
        start()
    }

    private fun showNearEvents() {
        val allEvents = nearEvents.map { it.months.map { it.events }.flatten() }.flatten()
        // Keeps only events whose attend is 1 or 0 and drops every other value. List positions
        // refer to this filtered list, not to nearEvents.
        reparsedNearEvents = allEvents.filter { it.attend == 1 || it.attend == 0 }
        view.showNearEvents(reparsedNearEvents)
    }

    fun clickedOnThing(type: EventListType) {
        // Before the first successful load the fields still hold empty lists, so clicks are
        // ignored.
        if (!isInited) return
        when (type) {
            EventListType.PAST -> {
                view.openEventsActivity(pastEvents, type)
            }
            EventListType.MY -> {
                view.openMyEventsActivity(myEvents)
            }
            EventListType.INVITED -> {
                view.openEventsActivity(invitedEvents, type)

            }
            EventListType.NEAR -> {
                // Unlike the inline list, NEAR opens the unfiltered nearEvents grouped by year.
                view.openEventsActivity(nearEvents, type)
            }
        }
    }

    fun clickedOnEvent(position: Int) {
        // position must be a valid index into reparsedNearEvents, or the list access throws.
        val event = reparsedNearEvents[position]
        view.openEvent(event)
    }

    override fun start() {
        view.showLoading()
        val subscriptions = subscriptions
        val disposable =  getMyEvents
            .execute(null)
            .flatMap {
                myEvents = it
                return@flatMap getInvitedEvents.execute(null)
            }.flatMap {
                invitedEvents = it
                return@flatMap getNearEvents.execute(null)
            }.flatMap {
                nearEvents = it
                getPastEvents.execute(null)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                view.showMain()
                // pastEvents must be assigned before displayData, which counts it.
                pastEvents = it
                isInited = true
                displayData()
            }, {
                view.showError(it.message)
                Timber.e(it)
            })
        subscriptions += disposable
    }

    interface View {
        fun showLoading()
        fun showMain()
        fun showCount(number: Int, type: EventListType)
        fun openEventsActivity(array: ArrayList<YearEvents>, type: EventListType)
        fun openMyEventsActivity(array: ArrayList<Event>)
        fun showError(message: String?)
        fun showNearEvents(array: List<Event>)
        fun openEvent(event: Event)
    }
}
