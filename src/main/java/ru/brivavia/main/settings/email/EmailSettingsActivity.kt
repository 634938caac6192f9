/*
 * Screen that lists email notification categories and toggles one per tap. onCreate wires the
 * RecyclerView, registers the row delegate and only then creates and starts the presenter. The
 * presenter delivers categories through onCategoriesLoaded and drives loading and error states
 * through LoadState. A tap travels from the delegate's Callback to onItemClick, which changes,
 * redraws and saves that row in turn.
 */
package ru.brivavia.main.settings.email

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.amplitude.api.Amplitude

import kotlinx.android.synthetic.main.activity_notifications_block.*

import ru.brivavia.app.R
import ru.brivavia.user.settings.notifications.email.EmailCategory
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.internal.di.Injection

class EmailSettingsActivity : BaseActivity(), EmailSettingsPresenter.View, EmailSettingsDelegate.Callback, LoadState {
    override lateinit var tvErrorMessage: TextView
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    private lateinit var presenterEmail: EmailSettingsPresenter

    /**
     * The LoadState retry action restarts loading through the presenter.
     */
    override fun reloadAction() {
        presenterEmail.retry()
    }

    /**
     * The list is the view shown once content is available.
     */
    override val mainView: View
        get() = rvChats

    private lateinit var settingsBlockDelegate: EmailSettingsDelegate
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_block)
        setupRecyclerView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        Amplitude.getInstance().logEvent("Opened EmailNotificationsActivity")

        // The delegate is registered before presenter.start(), so categories that arrive have a
        // delegate to render them.
        settingsBlockDelegate = EmailSettingsDelegate(this, this)
        adapter.delegatesManager.addDelegate(settingsBlockDelegate)

        presenterEmail = EmailSettingsPresenter(this,
                Injection.provideGetEmailSettings(),
                Injection.provideSetEmailSettings(),
                Injection.uiScheduler)
        presenterEmail.start()
    }

    /**
     * The presenter is stopped before the activity itself is torn down.
     */
    override fun onDestroy() {
        presenterEmail.stop()
        super.onDestroy()
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError()
    }

    private fun setupRecyclerView() {
        rvChats.layoutManager = LinearLayoutManager(this)
        rvChats.adapter = adapter
    }

    /**
     * addAll appends the categories to whatever the adapter already holds, then the list is shown.
     */
    override fun onCategoriesLoaded(categories: List<EmailCategory>) {
        adapter.addAll(categories)
        switchToMain()
    }

    /**
     * Order matters here: performAction changes the category at this position, notifyItemChanged
     * rebinds that row so its icon updates, and saveSettings then persists the change.
     */
    override fun onItemClick(adapterPosition: Int) {
        Amplitude.getInstance().logEvent("EmailNotificationsActivity: changing category state")
        presenterEmail.performAction(adapterPosition)
        adapter.notifyItemChanged(adapterPosition)
        presenterEmail.saveSettings()
    }
}
