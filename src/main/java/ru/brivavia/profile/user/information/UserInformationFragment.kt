/*
 * Shows one user's profile details inside a profile activity: awards, description, subdivision,
 * position, birthday, contact channels and post/group/follower counts. The fragment is the view of
 * UserInformationPresenter, which it builds in onViewCreated with the user id from its arguments.
 * It receives results through updateUserInfo, updateUserStatistic and showError. Loading, error
 * and content states are switched through the LoadState members. Each tap target uses a
 * per-listener flag that ignores further taps until DEFAULT_DELAY_MS has passed. Contact and "give
 * thanks" listeners are rebuilt on every user update, and returning from the thanks screen
 * triggers a reload.
 */
package ru.brivavia.profile.user.information

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amplitude.api.Amplitude

import org.threeten.bp.format.DateTimeFormatter

import ru.brivavia.app.R
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.CompatUtils
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.extensions.makeDial
import ru.brivavia.base.extensions.makeEmail
import ru.brivavia.base.extensions.makeSkypeCall
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.internal.di.Injection
import ru.brivavia.main.profile.reward.RewardInfoActivity
import ru.brivavia.domain.network.response.user.UserStatistics
import ru.brivavia.profile.user.UserProfileActivity
import ru.brivavia.profile.user.UserProfileContainer
import ru.brivavia.profile.user.badge.GiveThanksActivity
import ru.brivavia.profile.user.list.UserListActivity
import ru.brivavia.group.list.user.GroupsListActivity
import ru.brivavia.users.User
import ru.brivavia.utils.LocaleProvider

import timber.log.Timber

/**
 * Acts as the presenter's view, as a LoadState host whose mainView is cross-faded with load and
 * error views, and as a UserInformationLoader that other screens can ask to refresh.
 */
class UserInformationFragment : BaseFragment(), LoadState, UserInformationPresenter.View, UserInformationLoader {

    /**
     * Holds the award badges for rvAwards and is filled from updateUserInfo; badge clicks are
     * resolved back to items through it.
     */
    private val adapter = DelegationAdapter()
    /**
     * Assigned in onViewCreated, so any click handler, callback or onDestroy that reaches it runs
     * after that point.
     */
    private lateinit var presenter: UserInformationPresenter

    /**
     * These two are required by LoadState and are lateinit, so they must be set before
     * switchToLoad or showError runs.
     */
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView

    /**
     * Looked up on every access, so it is only valid while the fragment has a view.
     */
    override val mainView: View get() = requireView().findViewById(R.id.vgRoot)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_user_information, container, false)

    /**
     * The order matters: the animator and the load/error views are prepared before
     * switchToLoad(true). The recycler view and the static listeners are set up before the
     * presenter starts delivering data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireActivity())
        initRecyclerView()
        initListeners()
        Amplitude.getInstance().logEvent("Opened UserInformation")
        // The user id comes from the bundle written by newInstance. Creating the fragment any
        // other way leaves the arguments without it.
        presenter = UserInformationPresenter(
            this,
            Injection.provideGetUserInfo(requireActivity()),
            Injection.provideGetUserStats(),
            Injection.uiScheduler,
            arguments!!.getLong(EXTRA_USER_ID)
        )

        Timber.i("Showing rewards in onCreateView, tvAwardsAction is null: ${requireView().findViewById<View>(R.id.tvAwardsAction) == null}")
        // Applies a showActionReward call that came in before the view existed. A call made after
        // this point updates the view directly in showActionReward.
        if (isShowingReward) {
            requireView().findViewById<TextView>(R.id.tvAwardsAction)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvAwardsAction)?.visibility = View.GONE
        }

        // Puts the screen into its loading state before presenter.start(); updateUserInfo later
        // calls switchToMain and showError calls switchToError.
        switchToLoad(true)
        presenter.start()
    }

    /**
     * Wires the four stats rows. Each listener keeps its own notClicked flag: a tap clears it, and
     * v.postDelayed sets it back after DEFAULT_DELAY_MS, so a second tap in that window does
     * nothing. The lists open for the user the presenter currently holds.
     */
    private fun initListeners() {
        val delayMs = DEFAULT_DELAY_MS
        requireView().findViewById<View>(R.id.llPosts).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    (activity as UserProfileActivity?)?.scrollToPosts()
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.llSubscribedOn).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    startActivity(UserListActivity.openForFollowing(requireActivity(), presenter.getUser().id))
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.llSubscribers).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    startActivity(UserListActivity.openForFollowers(requireActivity(), presenter.getUser().id))
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.llGroups).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    startActivity(GroupsListActivity.openForFollowing(requireActivity(), presenter.getUser().id))
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
    }

    /**
     * Shows the stats block and fills the four counters; the posts counter takes the statistics'
     * messages value.
     */
    override fun updateUserStatistic(userStats: UserStatistics) {
        requireView().findViewById<View>(R.id.llStats).visibility = View.VISIBLE
        Timber.i("Updating user statistic: ${userStats.followers}")
        requireView().findViewById<TextView>(R.id.tvPostsCount).text = userStats.messages.toString()
        requireView().findViewById<TextView>(R.id.tvGroupsCount).text = userStats.groups.toString()
        requireView().findViewById<TextView>(R.id.tvSubscribersCount).text = userStats.followers.toString()
        requireView().findViewById<TextView>(R.id.tvSubscribedOnCount).text = userStats.following.toString()
    }

    /**
     * Lets outside callers and onActivityResult re-request the user without switching to the
     * loading state, unlike reloadAction.
     */
    override fun reloadUserInfo() {
        presenter.getUserInfo()
    }

    // Remembered so the reward action can be shown once the view exists
    private var isShowingReward: Boolean = false

    /**
     * Safe to call before or after the view exists. The flag is stored either way, and the view is
     * updated only if it is already there.
     */
    fun showActionReward() {
        isShowingReward = true
        Timber.i("Showing rewards, tvAwardsAction is null: ${view?.findViewById<View>(R.id.tvAwardsAction) == null}")
        view?.findViewById<TextView>(R.id.tvAwardsAction)?.visibility = View.VISIBLE
    }

    /**
     * Registers the badge delegate and lays the awards out horizontally. A badge tap turns the
     * adapter position into its User.Badge and opens RewardInfoActivity with that badge's id.
     */
    private fun initRecyclerView() {
        adapter.delegatesManager.addDelegate(UserRewardsDelegate(requireActivity()) { position ->
            val item = adapter.getItem(position) as User.Badge
            startActivity(RewardInfoActivity.createIntent(requireContext(), item.id))
        })

        requireView().findViewById<RecyclerView>(R.id.rvAwards).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvAwards).adapter = adapter
    }

    /**
     * Called from each updateUserInfo. setOnClickListener replaces the earlier listeners, so the
     * handlers always act on the latest user's contacts, and each gets a fresh tap-throttle flag.
     */
    private fun setListeners(user: User) {
        val contacts = user.contacts

        val delayMs = DEFAULT_DELAY_MS

        requireView().findViewById<View>(R.id.vgMobilePhone).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    Amplitude.getInstance().logEvent("UserInformation: clicked on mobile phone")
                    makeDial(requireActivity(), contacts.phone_mobile!!)
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.vgWorkPhone).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    Amplitude.getInstance().logEvent("UserInformation: clicked on work phone")
                    makeDial(requireActivity(), contacts.phone_work!!)
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.vgEmail).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    Amplitude.getInstance().logEvent("UserInformation: clicked on email")
                    makeEmail(requireActivity(), contacts.email!!)
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        requireView().findViewById<View>(R.id.vgSkype).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    Amplitude.getInstance().logEvent("UserInformation: clicked on skype")
                    // Skype asks for confirmation first. The call starts only from the dialog's OK
                    // button, while Cancel just dismisses it.
                    AlertDialog.Builder(requireActivity()).setMessage(R.string.user_profile_info_skype_question)
                        .setPositiveButton(android.R.string.ok,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    makeSkypeCall(
                                        requireActivity(),
                                        contacts.skype!!
                                    )
                                }
                            })
                        .setNegativeButton(android.R.string.cancel, null).create().show()
                    // The throttle resets on a timer, not when the dialog closes, so the row can
                    // be tapped again while the dialog is still open.
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        // Opens the thanks screen for the current user's id and full name. The result comes back
        // through onActivityResult under REQUEST_GIVE_THANKS.
        requireView().findViewById<View>(R.id.tvAwardsAction).setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    val intent = GiveThanksActivity.createIntent(
                        requireActivity(),
                        presenter.getUser().id,
                        presenter.getUser().fullName
                    )
                    startActivityForResult(intent, REQUEST_GIVE_THANKS)
                    v.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
    }

    /**
     * Produces a two-digit day, the full month name in LocaleProvider.DEFAULT_LOCALE and a
     * four-digit year.
     */
    private val birthFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", LocaleProvider.DEFAULT_LOCALE)

    /**
     * Binds every section of the profile, and a section with no value is hidden rather than shown
     * empty. It finishes by refreshing listeners, telling the host container and only then
     * revealing the content.
     */
    override fun updateUserInfo(user: User) {
        if (user.badges.isNotEmpty()) {
            requireView().findViewById<View>(R.id.rvAwards).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rlNoAwards).visibility = View.GONE
            // Cleared before adding, so a reload replaces the badge list instead of appending to
            // it.
            adapter.clear()
            adapter.addAll(user.badges)
        } else {
            requireView().findViewById<View>(R.id.rvAwards).visibility = View.GONE
            requireView().findViewById<View>(R.id.rlNoAwards).visibility = View.VISIBLE
        }

        // Only an empty description hides the section; a whitespace-only one such as " " is still
        // shown, unlike fields passed to bindText.
        val description = user.info.about
        if (description.isEmpty()) {
            requireView().findViewById<View>(R.id.rlDescriptionTitle).visibility = View.GONE
            requireView().findViewById<View>(R.id.rlDescription).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.rlDescriptionTitle).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rlDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDescription).text = description
        }

        // Subdivision may be null, so both null and "" hide its title and value rows.
        val subdivision = user.info.subdivision
        if (subdivision.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.rlSubdivision).visibility = View.GONE
            requireView().findViewById<View>(R.id.rlSubdivisionTitle).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.rlSubdivision).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rlSubdivisionTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSubdivision).text = subdivision
        }

        val position = user.info.position
        if (position.isEmpty()) {
            requireView().findViewById<View>(R.id.rlPosition).visibility = View.GONE
            requireView().findViewById<View>(R.id.rlPositionTitle).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.rlPosition).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rlPositionTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPosition).text = position
        }

        // A null birthday stays null after the safe call and makes bindText hide the birthday row.
        val birthday = user.birthday
        bindText(
            requireView().findViewById(R.id.tvBirthday),
            requireView().findViewById(R.id.vgBirthday), birthday?.format(birthFormatter)
        )
        val contacts = user.contacts
        // Only the mobile number goes through CompatUtils.formatAsPhoneNumber, and only when it is
        // non-null; the work phone is shown as received.
        bindText(
            requireView().findViewById(R.id.tvMobilePhone),
            requireView().findViewById(R.id.vgMobilePhone),
            contacts.phone_mobile?.let {
                CompatUtils.formatAsPhoneNumber(
                    it
                )
            }
        )
        bindText(
            requireView().findViewById(R.id.tvWorkPhone),
            requireView().findViewById(R.id.vgWorkPhone),
            contacts.phone_work
        )
        bindText(requireView().findViewById(R.id.tvEmail), requireView().findViewById(R.id.vgEmail), contacts.email)
        bindText(requireView().findViewById(R.id.tvSkype), requireView().findViewById(R.id.vgSkype), contacts.skype)
        bindText(
            requireView().findViewById(R.id.tvGoogleTalk),
            requireView().findViewById(R.id.vgGoogleTalk),
            contacts.google_talk
        )
        bindText(
            requireView().findViewById(R.id.tvTwitter),
            requireView().findViewById(R.id.vgTwitter),
            contacts.twitter
        )
        bindText(requireView().findViewById(R.id.tvICQ), requireView().findViewById(R.id.vgICQ), contacts.icq)

        // Listeners are attached after the rows are bound, so the handlers read the same contacts
        // object that was just displayed.
        setListeners(user)
        (activity as UserProfileContainer).onUserInfoUpdated(user)
        // Leaves the loading state last, after all views are filled.
        switchToMain()
    }

    /**
     * Hides the whole group when the text is null, empty or whitespace-only; otherwise it shows
     * the group and sets the text.
     */
    private fun bindText(textView: TextView, viewGroup: ViewGroup, text: String?) {
        Timber.i("Binding: $text")
        if (text.isNullOrBlank()) {
            Timber.i("Hiding text")
            viewGroup.visibility = View.GONE
        } else {
            Timber.i("Setting text")
            viewGroup.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * Stops the presenter before the framework tears the fragment down.
     */
    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Retry path for the error view: it shows the loader again and re-requests the user.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.getUserInfo()
    }

    /**
     * A null message is passed to the error TextView as is.
     */
    override fun showError(message: String?) {
        tvErrorMessage.text = message
        switchToError()
    }

    /**
     * Reloads the user whatever resultCode the thanks screen returned, including a cancel, so the
     * awards and stats reflect any thanks given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GIVE_THANKS) {
            reloadUserInfo()
        }
    }

    companion object {

        /**
         * Key for the user id in the fragment's arguments bundle; newInstance writes it and
         * onViewCreated reads it.
         */
        private const val EXTRA_USER_ID = "ru.brivavia.extra.EXTRA_USER_ID"
        private const val REQUEST_GIVE_THANKS = 99

        /**
         * Use this to create the fragment. Putting the id in the arguments bundle lets the
         * framework restore it when it recreates the fragment.
         */
        fun newInstance(userId: Long): UserInformationFragment {
            val fragment = UserInformationFragment()
            val bundle = Bundle()
            bundle.putLong(EXTRA_USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
