/*
 * Shows a flat list of events built from groups of years and months. start decodes the groups from
 * a JSON string, and reload replaces them with a fresh fetch chosen by type. Both paths end in
 * handle, which flattens the groups on an io thread and then, on the main thread, shows either the
 * events or the empty state. clickedOnEvent looks up an event by its position in that flattened
 * list.
 */
package ru.brivavia.event.type

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.event.list.EventListType
import ru.brivavia.domain.events.Event
import ru.brivavia.events.GetInvitedEvents
import ru.brivavia.events.GetPastEvents
import ru.brivavia.events.YearEvents
import timber.log.Timber

class EventsTypePresenter(
    private val view: View,
    val serializedArray: String,
    val type: EventListType,
    private val getInvitedEvents: GetInvitedEvents,
    private val getPastEvents: GetPastEvents
) : SubscriptionsPresenter() {

    /**
     * Only PAST and INVITED trigger a fetch; any other type leaves the current data and the view
     * as they are.
     */
    fun reload() {
        when(type) {
            EventListType.PAST -> updatePastEvents()
            EventListType.INVITED -> updateInvitedEvents()
            else -> Unit
        }
    }

    private fun updatePastEvents() {
        view.showLoading()
        // execute takes null here. Errors are logged and shown through the view.
        subscriptions += getPastEvents.execute(null).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                array = it
                handle()
            },{
                Timber.e(it)
                view.showError(it.localizedMessage.orEmpty())
            }
        )
    }

    private fun updateInvitedEvents() {
        view.showLoading()
        subscriptions += getInvitedEvents.execute(null).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                array = it
                handle()
            },{
                Timber.e(it)
                view.showError(it.localizedMessage.orEmpty())
            }
        )
    }

    var array: List<YearEvents> = arrayListOf()
    var formattedArray: List<Event> = arrayListOf()

    private fun deserializeArray() {
        val gson = Gson()
        val type = object : TypeToken<List<YearEvents>>() {}.type
        array = gson.fromJson(serializedArray, type)
    }

    interface View {
        fun showEvents(array: List<Event>)
        fun switchToEmpty()
        fun showError(message: String)
        fun openEvent(event: Event)
        fun showLoading()
        fun showMain()
    }

    private fun handle() {
        // subscribeOn runs the callable on the io scheduler and observeOn delivers completion on
        // the main thread. formattedArray is assigned before completion, so the handler always
        // reads the finished list.
        subscriptions += Completable.fromCallable {
                // Events keep their year-then-month order. For example, one year with two months
                // holding 2 and 3 events gives a list of 5.
                formattedArray = array.map { it.months.map { it.events }.flatten() }.flatten()

                formattedArray
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                val notEmpty = formattedArray.isNotEmpty()
                when(notEmpty) {
                    true -> {
                        view.showEvents(formattedArray)
                        view.showMain()
                    }
                    false -> view.switchToEmpty()
                }
            }
    }

    override fun start() {
        deserializeArray()
        handle()
    }

    fun clickedOnEvent(position: Int) {
        // position indexes formattedArray, so it must come from the list last passed to
        // showEvents.
        val event = formattedArray[position]
        view.openEvent(event)
    }

}
