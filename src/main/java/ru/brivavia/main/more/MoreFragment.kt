package ru.brivavia.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.amplitude.api.Amplitude

import ru.brivavia.app.R
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.internal.di.Injection
import ru.brivavia.main.MainActivity
import ru.brivavia.qr.QRActivity
import ru.brivavia.users.User

import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.debug.DebugActivity
import ru.brivavia.references.WebViewActivity

import timber.log.Timber

class MoreFragment : BaseFragment(), LoadState, MorePresenter.View {

    lateinit var presenter: MorePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every fragment creation, including recreation.
        Amplitude.getInstance().logEvent("Opened Menu");

        // The presenter is built once per fragment instance, but start() runs on every view
        // creation.
        presenter = MorePresenter(
            this,
            getMyUser = Injection.provideGetMyUser(requireContext()),
            getAppByAliasLink = Injection.provideGetAppLink(),
            authDataSource = Injection.provideAuthDataSource(requireContext()),
            uiScheduler = Injection.uiScheduler
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView

    /**
     * This is looked up on each access and throws via requireView once the view is gone.
     */
    override val mainView: View
        get() = requireView().findViewById(R.id.linearLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        // These run before presenter.start(), so the load and error views exist before any
        // callback switches state.
        addLoadAndErrorViews(requireContext())

        setupListeners()

        requireView().findViewById<View>(R.id.vgDebug).visibility = View.GONE

        presenter.start()
    }

    private fun setupListeners() {
        requireView().findViewById<View>(R.id.vgGroups).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        requireView().findViewById<View>(R.id.vgEvents).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        requireView().findViewById<View>(R.id.vgAbout).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        requireView().findViewById<View>(R.id.vgReferences).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        requireView().findViewById<View>(R.id.vgSupport).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(GroupListActivity.forOpenGroup(requireActivity()))
            }
        })

        requireView().findViewById<View>(R.id.vgQRCode).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                openQRCodeWithPermissionCheck()
            }
        })

        requireView().findViewById<View>(R.id.vgDebug).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                startActivity(DebugActivity.createIntent(requireActivity()))
            }
        })
    }

    fun openQRCode() {
        startActivity(QRActivity.createIntent(requireActivity()))
    }

    override fun onMyUserLoaded(user: User) {
        // setUserInfo exists only on MainActivity. Under any other host the cast throws, and the
        // error is only logged.
        try {
            (requireActivity() as MainActivity).setUserInfo(user)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun showProgress() {
        switchToLoad(true)
    }

    override fun hideProgress() {
        switchToMain(true)
    }

    override fun showApp(text: String) {
        requireView().findViewById<View>(R.id.vgApp).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvApp).text = text

        // This replaces any earlier listener, so calling showApp again leaves one handler with a
        // fresh lock.
        requireView().findViewById<View>(R.id.vgApp).setOnClickListener(object : NotDoubleClickListener() {
            override fun onNotDoubleClick(v: View) {
                // url, code and selfUserId are read at tap time, not when the row is shown. The
                // presenter assigns url and code just before it calls showApp.
                startActivity(WebViewActivity.createIntent(requireContext(), text, presenter.url!!, null, null, presenter.code, presenter.selfUserId))
            }
        })
    }

    override fun showError(message: String?) {
        // A null message leaves the error text empty.
        tvErrorMessage.text = message
        switchToError(true)
    }

    override fun reloadAction() {
        showProgress()
    }

    override fun onDestroy() {
        Timber.i("Calling onDestroyed")
        // This pairs with the presenter created in onCreate.
        presenter.stop()
        super.onDestroy()
    }
}

// Ignores further clicks until delayMs has passed since the last handled one.
private abstract class NotDoubleClickListener(
    private val delayMs: Long = DEFAULT_DELAY_MS
) : View.OnClickListener {
    /**
     * Each listener instance has its own flag, so tapping one row does not block the other rows.
     */
    private var notClicked = true

    abstract fun onNotDoubleClick(v: View)

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            onNotDoubleClick(v)
            // The reset is posted to the clicked view, so this listener stays locked for delayMs
            // after the click is handled. Clicks in that window are dropped, not queued.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
