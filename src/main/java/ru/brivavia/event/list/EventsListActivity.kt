/*
 * Hosts the events overview. onCreate builds the views, ties the three count rows and the list of
 * coming events to an EventsListPresenter made from four use cases over the injected
 * EventDataSource, then starts it. The presenter drives the screen back through the View methods:
 * the loading, main and error states of LoadState, a count for each list type, the coming events,
 * and moves to the list, my-events and single-event screens. The presenter is stopped in onDestroy
 * before the activity goes.
 */
package ru.brivavia.event.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityEventListBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.event.my.EventsMyActivity
import ru.brivavia.event.single.SingleEventActivity
import ru.brivavia.event.type.EventsTypeActivity
import ru.brivavia.events.GetInvitedEvents
import ru.brivavia.events.GetMyEvents
import ru.brivavia.events.GetNearEvents
import ru.brivavia.events.GetPastEvents
import ru.brivavia.events.YearEvents

/**
 * The events overview ([EventsListPresenter]): how many are mine, invitations and past ones (each
 * row opens its list) and the coming events that I go or may go to (each opens the event).
 */
@AndroidEntryPoint(BaseActivity::class)
class EventsListActivity : Hilt_EventsListActivity(), EventsListPresenter.View, LoadState {

    /**
     * Hilt fills this during super.onCreate, so it is ready when the use cases are built further
     * down.
     */
    @Inject lateinit var eventDataSource: EventDataSource

    private lateinit var binding: ActivityEventListBinding
    private lateinit var presenter: EventsListPresenter
    /**
     * The lambda reads presenter only when a row is tapped, after onCreate has set it.
     */
    private val adapter = EventsAdapter { presenter.clickedOnEvent(it) }

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    /**
     * The content view that LoadState swaps with its loading and error views.
     */
    override val mainView: View
        get() = binding.vgCollapsing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.more_events)
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each row passes its list type to the presenter. NEAR has no row here, because its events
        // fill the list below.
        binding.relativeLayoutYours.setOnClickListener { presenter.clickedOnThing(EventListType.MY) }
        binding.relativeLayoutInvites.setOnClickListener { presenter.clickedOnThing(EventListType.INVITED) }
        binding.relativeLayoutPassed.setOnClickListener { presenter.clickedOnThing(EventListType.PAST) }
        // The presenter is built only after all views and listeners are in place, since start()
        // can call back into the view at once.
        presenter = EventsListPresenter(this, GetMyEvents(eventDataSource), GetInvitedEvents(eventDataSource),
            GetNearEvents(eventDataSource), GetPastEvents(eventDataSource))
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun reloadAction() = presenter.reload()

    override fun showLoading() = switchToLoad()

    override fun showMain() = switchToMain()

    /**
     * NEAR has no count view, so the when yields null and the safe call skips the assignment; that
     * count is dropped.
     */
    override fun showCount(number: Int, type: EventListType) {
        when (type) {
            EventListType.MY -> binding.textViewYoursCount
            EventListType.INVITED -> binding.textViewInvitesCount
            EventListType.PAST -> binding.textViewPassedCount
            EventListType.NEAR -> null
        }?.text = number.toString()
    }

    /**
     * The events grouped by year go to the next screen as JSON, through
     * EventsTypeActivity.createIntent.
     */
    override fun openEventsActivity(array: ArrayList<YearEvents>, type: EventListType) =
        startActivity(EventsTypeActivity.createIntent(this, array, type))

    override fun openMyEventsActivity(array: ArrayList<Event>) = startActivity(EventsMyActivity.createIntent(this, array))

    /**
     * A null message leaves the error text empty but still switches to the error state.
     */
    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError()
    }

    override fun showNearEvents(array: List<Event>) {
        adapter.events = array
    }

    override fun openEvent(event: Event) = startActivity(SingleEventActivity.createIntent(this, event))

    companion object {
        fun createIntent(context: Context) = Intent(context, EventsListActivity::class.java)
    }
}
