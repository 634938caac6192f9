/*
 * Lists email notification categories in a RecyclerView and, on each tap, toggles the tapped
 * category and saves the settings. Events from the view model drive which view is shown: content,
 * the loading view or the error view, through the LoadState switch methods. onCreate has to
 * inflate the layout before anything touches rvChats, and it registers the item delegate on the
 * adapter before the first list of categories can arrive.
 */
package ru.brivavia.user.settings.notifications.email

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplitude.api.Amplitude
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_notifications_block.*
import ru.brivavia.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews

@AndroidEntryPoint(BaseActivity::class)
class EmailSettingsActivity : Hilt_EmailSettingsActivity(), EmailSettingsDelegate.Callback, LoadState {

    private val viewModel by viewModels<EmailSettingsViewModel>()
    private lateinit var settingsBlockDelegate: EmailSettingsDelegate

    override lateinit var tvErrorMessage: TextView
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator

    private val adapter = DelegationAdapter()

    /**
     * The list is the view that LoadState shows as the main content when it switches away from
     * loading or error.
     */
    override val mainView: View get() =
        rvChats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_block)
        // The synthetic rvChats reference only resolves after setContentView, so this has to come
        // after inflation.
        setupRecyclerView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)
        settingsBlockDelegate = EmailSettingsDelegate(this, this)
        adapter.delegatesManager.addDelegate(settingsBlockDelegate)
        // Each event reaches the callback once, through observeEvent, so a configuration change
        // does not replay it.
        viewModel.onCategoriesLoaded.observeEvent(this) { onCategoriesLoaded(it) }
        viewModel.showContent.observeEvent(this) { switchToMain() }
        viewModel.showLoading.observeEvent(this) { switchToLoad() }
        viewModel.showError.observeEvent(this) {
            switchToError()
            // The error payload goes straight to setText, so it must be of a type TextView.setText
            // accepts.
            tvErrorMessage.setText(it)
        }
    }

    private fun setupRecyclerView() {
        rvChats.layoutManager = LinearLayoutManager(this)
        rvChats.adapter = adapter
    }

    private fun onCategoriesLoaded(data: List<EmailCategory>) {
        adapter.replaceAll(data)
        // Shows the list as soon as the data is in place, even if no showContent event follows.
        switchToMain()
    }

    /**
     * The view model changes the category at this position first, then only that row is redrawn,
     * and only then are the changed settings saved.
     */
    override fun onItemClick(adapterPosition: Int) {
        Amplitude.getInstance().logEvent("EmailNotificationsActivity: changing category state")
        viewModel.performAction(adapterPosition)
        adapter.notifyItemChanged(adapterPosition)
        viewModel.saveSettings()
    }

    /**
     * Called when a reload is requested from the error state, and starts loading the settings
     * again.
     */
    override fun reloadAction() {
        viewModel.loadSettings()
    }
}
