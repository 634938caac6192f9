/*
 * Shows one list from the events overview, chosen by the name in EXTRA_TYPE, starting from the
 * grouped events passed in as JSON. EventsTypePresenter receives that JSON, the type, and the
 * invited and past use cases. It calls back to show the events or the empty, loading or error
 * state, and to open an event tapped in the flat list.
 */
package ru.brivavia.event.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityEventTypeBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.event.list.EventListType
import ru.brivavia.event.list.EventsAdapter
import ru.brivavia.event.single.SingleEventActivity
import ru.brivavia.events.GetInvitedEvents
import ru.brivavia.events.GetPastEvents
import ru.brivavia.events.YearEvents

/** The events of one list of the overview ([EventsTypePresenter]); each opens the event. */
@AndroidEntryPoint(BaseActivity::class)
class EventsTypeActivity : Hilt_EventsTypeActivity(), EventsTypePresenter.View, LoadState {

    @Inject lateinit var eventDataSource: EventDataSource

    private lateinit var binding: ActivityEventTypeBinding
    private lateinit var presenter: EventsTypePresenter
    private val adapter = EventsAdapter { presenter.clickedOnEvent(it) }

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    override val mainView: View
        get() = binding.rvEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // valueOf throws on a missing or unknown name. createIntent writes type.name, so a start
        // through it gives a valid type.
        val type = EventListType.valueOf(intent.getStringExtra(EXTRA_TYPE)!!)
        // Only PAST and INVITED have their own titles; MY and NEAR both get the near-events title.
        setTitle(when (type) {
            EventListType.PAST -> R.string.events_past
            EventListType.INVITED -> R.string.events_invited
            else -> R.string.events_near
        })
        initCrossFadeAnimator()
        addLoadAndErrorViews(this, R.string.events_empty)
        binding.rvEvents.layoutManager = LinearLayoutManager(this)
        binding.rvEvents.adapter = adapter
        // The presenter is handed only the invited and past use cases, alongside the raw JSON and
        // the type.
        presenter = EventsTypePresenter(this, intent.getStringExtra(EXTRA_EVENTS)!!, type,
            GetInvitedEvents(eventDataSource), GetPastEvents(eventDataSource))
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun reloadAction() = presenter.reload()

    /**
     * The presenter hands a flat list here, while the intent carries the events grouped by year
     * and month.
     */
    override fun showEvents(array: List<Event>) {
        adapter.events = array
    }

    override fun switchToEmpty() = switchToEmpty(false)

    override fun showError(message: String) {
        tvErrorMessage.text = message
        switchToError()
    }

    override fun openEvent(event: Event) = startActivity(SingleEventActivity.createIntent(this, event))

    override fun showLoading() = switchToLoad()

    override fun showMain() = switchToMain()

    companion object {
        private const val EXTRA_EVENTS = "EXTRA_EVENTS"
        private const val EXTRA_TYPE = "EXTRA_TYPE"

        // The year groups go as one JSON string, and the type goes by its enum name, which
        // onCreate reads back with valueOf.
        fun createIntent(context: Context, array: ArrayList<YearEvents>, type: EventListType): Intent =
            Intent(context, EventsTypeActivity::class.java).putExtra(EXTRA_EVENTS, Gson().toJson(array)).putExtra(EXTRA_TYPE, type.name)
    }
}
