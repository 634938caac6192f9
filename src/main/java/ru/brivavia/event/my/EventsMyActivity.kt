/*
 * Shows the signed-in user's events in two tabs, future and past. The events arrive as one JSON
 * text in the intent, written by createIntent. That text and GetMyEvents go to an
 * EventsMyPresenter, which either calls initTabs with the two lists or moves the screen to the
 * loading, error or empty state through the View methods. Each tab page has its own RecyclerView
 * and EventsAdapter, and a tap opens that event's screen directly, without going through the
 * presenter.
 */
package ru.brivavia.event.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityMyEventsBinding
import ru.brivavia.app.databinding.FragmentMyEventsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.event.list.EventsAdapter
import ru.brivavia.event.single.SingleEventActivity
import ru.brivavia.events.GetMyEvents

/** My events ([EventsMyPresenter]) in two tabs, future and past; each opens the event. */
@AndroidEntryPoint(BaseActivity::class)
class EventsMyActivity : Hilt_EventsMyActivity(), EventsMyPresenter.View, LoadState {

    @Inject lateinit var eventDataSource: EventDataSource

    private lateinit var binding: ActivityMyEventsBinding
    private lateinit var presenter: EventsMyPresenter

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    /**
     * The pager is the view that LoadState swaps with its loading, error and empty views.
     */
    override val mainView: View
        get() = binding.vpEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.events_my)
        initCrossFadeAnimator()
        // The empty state shows the events_empty text.
        addLoadAndErrorViews(this, R.string.events_empty)
        // This runs before the pager has an adapter; the tab titles appear from Tabs.getPageTitle
        // once initTabs sets one.
        binding.tlEvents.setupWithViewPager(binding.vpEvents)
        // The !! makes a start without EXTRA_EVENTS throw here, and only createIntent writes that
        // extra.
        presenter = EventsMyPresenter(this, intent.getStringExtra(EXTRA_EVENTS)!!, GetMyEvents(eventDataSource))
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
     * Maps the presenter's call without arguments onto LoadState's switchToEmpty, passing false.
     */
    override fun switchToEmpty() = switchToEmpty(false)

    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError()
    }

    override fun initTabs(futureArray: List<Event>, pastArray: List<Event>) {
        // Each call installs a new pager adapter, so a reload rebuilds both pages. The tab order
        // is future first, then past.
        binding.vpEvents.adapter = Tabs(listOf(R.string.events_future to futureArray, R.string.events_past to pastArray))
    }

    /** One page (FragmentMyEventsBinding) a tab: its title and its events. */
    private inner class Tabs(private val tabs: List<Pair<Int, List<Event>>>) : PagerAdapter() {
        override fun getCount() = tabs.size

        override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].first)

        /**
         * instantiateItem returns the page's root view as its key, so comparing identity is
         * enough.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val events = tabs[position].second
            val page = FragmentMyEventsBinding.inflate(layoutInflater, container, false)
            page.recyclerView.layoutManager = LinearLayoutManager(this@EventsMyActivity)
            // Each page's adapter holds that page's own list, so the tapped position indexes the
            // events of the tab that was tapped.
            page.recyclerView.adapter = EventsAdapter {
                startActivity(SingleEventActivity.createIntent(this@EventsMyActivity, events[it]))
            }.also { it.events = events }
            container.addView(page.root)
            return page.root
        }

        /**
         * Removes the root view that instantiateItem added.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    companion object {
        private const val EXTRA_EVENTS = "EXTRA_EVENTS"

        /**
         * The events go as a single Gson JSON string under EXTRA_EVENTS, and the presenter
         * receives that string unparsed.
         */
        fun createIntent(context: Context, array: ArrayList<Event>): Intent =
            Intent(context, EventsMyActivity::class.java).putExtra(EXTRA_EVENTS, Gson().toJson(array))
    }
}
