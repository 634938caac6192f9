/*
 * Drives the menu tab. onCreateView inflates the binding, and onViewCreated builds the load and
 * error views, attaches row listeners and subscribes to one-shot view-model events that fill the
 * user header, reveal the app row and build the online-store list. Fixed rows use
 * NotDoubleClickListener, which drops repeat taps for a delay after one is handled. The QR row
 * goes through the permission extension, and that extension calls back into openQRCode. The
 * binding is only valid between onCreateView and view destruction, so every use of it happens
 * inside that window.
 */
package ru.brivavia.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.about.AboutActivity
import ru.brivavia.app.databinding.FragmentMoreBinding
import ru.brivavia.app.databinding.ItemOnlineStoreMenuBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.domain.network.response.auth.ApplicationData
import ru.brivavia.feedback.FeedbackActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.qr.QRActivity
import ru.brivavia.domain.users.User

import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.debug.DebugActivity
import ru.brivavia.event.list.EventsListActivity
import ru.brivavia.references.ReferencesActivity
import ru.brivavia.references.WebViewActivity

import timber.log.Timber

/**
 * The menu tab: runs [MenuViewModel] (my user for the main screen, the mini-app and the company
 * applications from the server) over [FragmentMoreBinding]; each row opens its screen.
 */
class MoreFragment : BaseFragment(), LoadState {

    /**
     * Created through viewModels(), so it is scoped to this fragment and outlives configuration
     * changes, while the observers below are re-attached for each new view.
     */
    private val viewModel: MenuViewModel by viewModels()
    /**
     * Set in onCreateView. Any read before that, including through mainView, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMoreBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both are lateinit LoadState members, so touching them before they are assigned throws.
     */
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView

    /**
     * A getter rather than a stored value, because binding does not exist yet when the fragment is
     * constructed.
     */
    override val mainView: View
        get() = binding.linearLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        // These run before the observers, so the load and error views exist before any
        // callback switches state.
        addLoadAndErrorViews(requireContext())

        setupListeners()

        // Both rows start hidden. vgApp becomes visible only when showApp runs.
        binding.vgDebug.visibility = View.GONE
        binding.vgApp.visibility = View.GONE
        // The list needs a layout manager before showOnlineStore sets an adapter, or no rows are
        // laid out.
        binding.rvOnlineStore.layoutManager = LinearLayoutManager(requireContext())

        // Tied to viewLifecycleOwner, so no callback touches the binding after the view is
        // destroyed.
        viewModel.onMyUserLoaded.observeEvent(viewLifecycleOwner, ::onMyUserLoaded)
        viewModel.showApp.observeEvent(viewLifecycleOwner) { showApp() }
        viewModel.hideContentForTest.observeEvent(viewLifecycleOwner) { binding.rvOnlineStore.isVisible = false }
        viewModel.mobileMenuData.observeEvent(viewLifecycleOwner, ::showOnlineStore)
        viewModel.goToOnlineStore.observeEvent(viewLifecycleOwner) {
            // Entries without an online URL open nothing.
            val url = it.onlineUrl ?: return@observeEvent
            // The three nulls fill positional parameters, and isFullyFormed is true here but left
            // at its default in showApp.
            startActivity(WebViewActivity.createIntent(requireContext(), it.title, url, null, null, null,
                viewModel.selfUserId, isFullyFormed = true))
        }
    }

    /**
     * Each row gets its own listener instance, so the lock on one row never blocks a tap on
     * another.
     */
    private fun setupListeners() {
        binding.vgGroups.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        binding.vgEvents.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(EventsListActivity.createIntent(requireActivity()))
            }
        })

        binding.tvBirthday.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(BirthdaysActivity.createIntent(requireActivity()))
            }
        })

        binding.vgAbout.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(AboutActivity.createIntent(requireActivity()))
            }
        })

        binding.vgReferences.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(ReferencesActivity.createIntent(requireActivity()))
            }
        })

        binding.vgSupport.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(FeedbackActivity.createIntent(requireActivity()))
            }
        })

        binding.vgQRCode.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                // If the camera is already granted, the QR screen opens at once. Otherwise it
                // opens only after the grant comes back through onRequestPermissionsResult.
                openQRCodeWithPermissionCheck()
            }
        })

        binding.vgDebug.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(DebugActivity.createIntent(requireActivity()))
            }
        })
    }

    /**
     * Forwards to the two-argument extension of the same name, which opens the QR screen only for
     * its own request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Public because the dispatcher extension calls it. It does no permission check itself.
     */
    fun openQRCode() {
        startActivity(QRActivity.createIntent(requireActivity()))
    }

    /**
     * The cast throws if another activity hosts the fragment. The catch logs the error and leaves
     * the header unset instead of crashing.
     */
    private fun onMyUserLoaded(user: User) {
        try {
            (requireActivity() as MainActivity).setUserInfo(user)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showApp() {
        // Nothing in this code hides the row again once it is shown.
        binding.vgApp.visibility = View.VISIBLE

        // This replaces any earlier listener, so showing the app again leaves one handler with a
        // fresh lock.
        binding.vgApp.setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                // url, code and selfUserId are read at tap time, not when the row is shown. The
                // view model assigns url and code just before it posts showApp.
                startActivity(WebViewActivity.createIntent(requireContext(), binding.vgApp.text.toString(), viewModel.url!!, null, null, viewModel.code, viewModel.selfUserId))
            }
        })
    }

    private fun showOnlineStore(applications: List<ApplicationData>) {
        // Switches the view from loading to content before the list is filled. reloadAction is the
        // step that switches it back to loading.
        switchToMain(false)
        // Every event builds a fresh adapter over that list, so an earlier list is replaced whole
        // rather than diffed.
        binding.rvOnlineStore.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = applications.size
            // The holder keeps no fields. Each bind re-reads the item view through
            // ItemOnlineStoreMenuBinding.bind.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemOnlineStoreMenuBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val application = applications[position]
                ItemOnlineStoreMenuBinding.bind(holder.itemView).vgOnlineStore.run {
                    text = application.title
                    // This is a plain listener with no double-tap guard. A null onlineUrl makes
                    // the tap a no-op, and otherwise the URL goes to openOnlineStore, whose result
                    // returns as goToOnlineStore.
                    setOnClickListener { application.onlineUrl?.let(viewModel::openOnlineStore) }
                }
            }
        }
    }

    /**
     * Shows the loading state first. The loaded list then arrives through mobileMenuData, whose
     * handler switches back to content.
     */
    override fun reloadAction() {
        switchToLoad(true)
        viewModel.load()
    }
}

// Ignores further clicks until delayMs has passed since the last handled one.
private abstract class NotDoubleClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS
) : View.OnClickListener {
    /**
     * True while taps are accepted.
     */
    private var notClicked = true

    abstract fun onNotDoubleClick(v: View)

    /**
     * For example, with delayMs 500, a tap at 0 ms runs the handler and posts the reset; a tap at
     * 300 ms is dropped; a tap after the reset runs at about 500 ms is handled again.
     */
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            onNotDoubleClick(v)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
