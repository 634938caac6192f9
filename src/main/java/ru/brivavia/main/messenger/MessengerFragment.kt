/*
 * Shows a screen about a messenger app. The fragment builds a MessengerPresenter in onCreate,
 * starts it once the views exist, and stops it in onDestroy. The presenter calls back through the
 * View methods to fill a horizontal list of users, set the logo, and switch the title, subtitle
 * and list visibility between states. Each state has a variant chosen by the isWorksapp flag.
 * Loading, error and main content are swapped through the LoadState cross-fade, while the install
 * button and the reload action route back into the presenter.
 */
package ru.brivavia.main.messenger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplitude.api.Amplitude
import kotlinx.android.synthetic.main.fragment_messenger.*
import kotlinx.android.synthetic.main.fragment_messenger.view.*
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.onClick
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.utils.ContextUtils
import ru.brivavia.internal.di.Injection
import ru.brivavia.user.profile.UserProfileActivity
import ru.brivavia.users.User

class MessengerFragment : BaseFragment(), MessengerPresenter.View, LoadState {

    /**
     * A single adapter lives as long as the fragment, and the click delegate reads its items by
     * position.
     */
    private val adapter = DelegationAdapter()

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator

    override lateinit var tvErrorMessage: TextView

    /**
     * LoadState cross-fades this root against the load and error views.
     */
    override val mainView: View
        get() = vgRoot

    lateinit var presenter: MessengerPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messenger, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged each time onCreate runs, including when the fragment is recreated.
        Amplitude.getInstance().logEvent("Opened Messenger")

        // The presenter is built before any view exists and is only started in onViewCreated.
        presenter = MessengerPresenter(
                this,
                Injection.provideIsMessengerInstalledCheck(requireContext()),
                Injection.provideGetMessengerPackage(requireContext()),
                Injection.provideGetUsersInstalledMessenger(),
                Injection.provideGetSavedMessengerPushes(requireContext()),
                Injection.provideObserveUnreadMessengerNotificationsCount(requireContext()),
                Injection.uiScheduler
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cross-fade and the load and error views are set up before presenter.start(), so the
        // presenter's first progress or error calls find them ready.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        initUsersRecyclerView()
        setListeners()

        presenter.start()
    }

    private fun initUsersRecyclerView() {
        view?.rvUsers?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter.delegatesManager
                .addDelegate(MessengerUserDelegate(requireContext()) {
                    // The click callback gets an adapter position. The cast relies on
                    // setMessengerUsers having filled the adapter with User entries only.
                    val user = adapter.items[it] as User
                    startActivity(UserProfileActivity.createIntent(requireActivity(), user.id))
                })

        view?.rvUsers?.adapter = adapter
    }

    override fun setMessengerUsers(users: List<User>) {
        // Replaces the whole list rather than appending to it.
        adapter.replaceAll(users)
    }

    override fun setPicture(isWorksapp: Boolean) {
        if (!isWorksapp)
            imageView.setImageResource(R.drawable.ic_messages_logo)
        else
            imageView.setImageResource(R.drawable.ic_messages_logo__worksapp)
    }

    /**
     * Hides both the list and its label. The title uses the nobody-installed strings, and the
     * subtitle is the same in both branches.
     */
    override fun switchToMessengerIsInstalled(isWorksapp: Boolean) {
        view?.rvUsers?.visibility = View.GONE

        view?.tvSubTitle?.visibility = View.VISIBLE
        view?.tvTheyAlreadyUseMessenger?.visibility = View.GONE

        if (!isWorksapp) {
            view?.tvTitle?.text = getString(R.string.messenger_title_nobody_installed)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_someone_installed)
        } else {
            view?.tvTitle?.text = getString(R.string.messenger_title_nobody_installed__worksapp)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_someone_installed)
        }
    }

    /**
     * The list stays hidden but its label is shown. Both the title and the subtitle have Worksapp
     * variants here.
     */
    override fun switchToNobodyInstalled(isWorksapp: Boolean) {
        view?.rvUsers?.visibility = View.GONE

        view?.tvSubTitle?.visibility = View.VISIBLE
        view?.tvTheyAlreadyUseMessenger?.visibility = View.VISIBLE

        if (!isWorksapp) {
            view?.tvTitle?.text = getString(R.string.messenger_title_nobody_installed)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_nobody_installed)
        } else {
            view?.tvTitle?.text = getString(R.string.messenger_title_nobody_installed__worksapp)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_nobody_installed__worksapp)
        }
    }

    /**
     * The only install state that shows the user list. Here only the title has a Worksapp variant.
     */
    override fun switchToSomeoneInstalled(isWorksapp: Boolean) {
        view?.rvUsers?.visibility = View.VISIBLE

        view?.tvSubTitle?.visibility = View.VISIBLE
        view?.tvTheyAlreadyUseMessenger?.visibility = View.VISIBLE

        if (!isWorksapp) {
            view?.tvTitle?.text = getString(R.string.messenger_title_someone_installed)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_someone_installed)
        } else {
            view?.tvTitle?.text = getString(R.string.messenger_title_someone_installed__worksapp)
            view?.tvSubTitle?.text = getString(R.string.messenger_sub_title_someone_installed)
        }
    }

    override fun switchToHasMessages(messagesCount: Int) {
        view?.rvUsers?.visibility = View.VISIBLE

        // messagesCount both picks the plural form and fills the number in, so a count of 1 and a
        // count of 5 can read differently. This state hides the subtitle and has no Worksapp
        // variant.
        view?.tvTitle?.text = resources.getQuantityString(R.plurals.messenger_title_new_messages_from_many_users, messagesCount, messagesCount)
        view?.tvSubTitle?.visibility = View.GONE
        view?.tvTheyAlreadyUseMessenger?.visibility = View.VISIBLE
    }

    private fun setListeners() {
        // The presenter decides what to do with the click and may call back into installMessenger.
        view?.btnInstallMessenger?.onClick {
            presenter.messengerInstallAttempt()
        }
    }

    override fun installMessenger(packageName: String) {
        // When the store page cannot be opened the call returns false, and a toast is shown
        // instead.
        if (!ContextUtils.openAppPageInGooglePlay(requireContext(), packageName))
            requireActivity().toast(getString(R.string.messenger_google_play_not_installed))
    }

    override fun onDestroy() {
        // The presenter is stopped before the fragment's own teardown.
        presenter.stop()

        super.onDestroy()
    }

    override fun showProgress(animate: Boolean) {
        super.switchToLoad(animate)
    }

    override fun hideProgress() {
        // Always animates back to the main content.
        super.switchToMain(true)
    }

    override fun showError(message: String) {
        // The text is set before switching, so the error view appears already filled in.
        tvErrorMessage.text = message
        super.switchToError(true)
    }

    // повторить загрузку
    override fun reloadAction() {
        // Progress is shown at once with animation, then the presenter reloads its data.
        showProgress(true)

        presenter.refresh()
    }
}
