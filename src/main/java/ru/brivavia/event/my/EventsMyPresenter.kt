/*
 * Splits a list of events into upcoming and past by comparing each date with the current time,
 * then passes both lists to the view's tabs. start decodes the list from the JSON string given to
 * the constructor. reload fetches it again through GetMyEvents instead. Both paths end in handle,
 * which recomputes both lists from array.
 */
package ru.brivavia.event.my

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.events.Event
import ru.brivavia.events.GetMyEvents
import timber.log.Timber

class EventsMyPresenter(private val view: View,
                        val serializedArray: String,
                        val getMyEvents: GetMyEvents) : SubscriptionsPresenter() {
    var array: List<Event> = arrayListOf()
    var futureArray: List<Event> = listOf()
    var pastArray: List<Event> = listOf()

    private fun deserializeArray() {
        view.showLoading()
        // TypeToken keeps the generic type List<Event> so that Gson can build Event elements.
        val token: Type = object : TypeToken<List<Event>>() {}.type
        array = Gson().fromJson<List<Event>>(serializedArray, token)
    }

    fun reload() {
        view.showLoading()
        val subscriptions = subscriptions
        val disposable = getMyEvents
            .execute(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                array = it
                handle()
            }, {
                Timber.e(it)
                view.showError(it.message)
            })
        subscriptions += disposable
    }

    private fun handle() {
        val subscriptions = subscriptions
        // Completable ignores the returned futureArray; the results reach the view through the
        // fields. Without subscribeOn, the filtering runs on the thread that calls handle.
        val disposable = Completable.fromCallable {
            val currentTime = System.currentTimeMillis()

            // Events with a null date go into neither list. With currentTime 1000, a date of 999
            // is past, while a date of 1000 falls into futureArray because of >=.
            pastArray = array.filter {
                when (it.date == null) {
                    true -> false
                    else -> it.date!!.time < currentTime
                }
            }

            futureArray = array.filter {
                when (it.date == null) {
                    true -> false
                    else -> it.date!!.time >= currentTime
                }
            }

            futureArray
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.initTabs(futureArray, pastArray)
                view.showMain()
            }
        subscriptions += disposable
    }

    override fun start() {
        // Deserialization must come first, because handle reads array.
        deserializeArray()
        handle()
    }

    interface View {
        fun showLoading()
        fun showMain()
        fun switchToEmpty()
        fun showError(message: String?)
        fun initTabs(futureArray: List<Event>, pastArray: List<Event>)
    }
}
