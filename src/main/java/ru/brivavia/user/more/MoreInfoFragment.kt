/*
 * Fills a profile's information page from one-shot events of its own view model: each event writes
 * its part of the user into the bound views, hides rows whose text is blank and sets tap handlers
 * that dial, write mail, start a Skype call or open other screens. Badges go to a horizontal list
 * through a delegation adapter, or an empty-state row takes its place. A second view model, scoped
 * to the host activity, decides whether the give-thanks action appears, and any return from that
 * screen reloads the user. The binding exists only between onCreateView and onDestroyView.
 */
package ru.brivavia.user.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.R
import ru.brivavia.app.databinding.FragmentUserInformationBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.makeDial
import ru.brivavia.base.extensions.makeEmail
import ru.brivavia.base.extensions.makeSkypeCall
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.users.AccountType
import ru.brivavia.domain.users.UserBadges
import ru.brivavia.main.profile.reward.RewardInfoActivity
import ru.brivavia.profile.user.badge.GiveThanksActivity
import ru.brivavia.user.list.UserListActivity
import ru.brivavia.user.profile.UserProfileViewModel
import ru.brivavia.utils.formatBirthDate

/**
 * The information page of a profile around [MoreInfoViewModel]: about, position, subdivision,
 * birthday, the contacts (a tap dials, writes or calls by Skype), followers and following, badges
 * (another user's profile gives thanks).
 */
@AndroidEntryPoint(BaseFragment::class)
class MoreInfoFragment : Hilt_MoreInfoFragment() {

    private val viewModel: MoreInfoViewModel by viewModels()
    /**
     * Obtained from the host activity's scope, so inside the profile pager it is the same instance
     * the activity uses; only its isCurrentUser answer is read here.
     */
    private val profileViewModel: UserProfileViewModel by activityViewModels()
    private var _binding: FragmentUserInformationBinding? = null
    /**
     * Throws when read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click reports a list position; the item there is cast to a received badge, which
        // holds because only the showBages list fills this adapter.
        adapter.delegatesManager.addDelegate(UserRewardsDelegate(requireContext()) { position ->
            startActivity(RewardInfoActivity.createIntent(requireContext(), (adapter.getItem(position) as UserBadges.Received).badge.id))
        })
        binding.rvAwards.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvAwards.adapter = adapter
        // Without a user id, the follower and following lists open for id 0.
        val userId = viewModel.userId ?: 0L
        binding.llSubscribers.setOnClickListener { startActivity(UserListActivity.openForFollowers(requireContext(), userId)) }
        binding.llSubscribedOn.setOnClickListener { startActivity(UserListActivity.openForFollowing(requireContext(), userId)) }
        // Every contact row starts hidden; the later events reveal only the rows that get
        // non-blank text.
        listOf(binding.vgEmail, binding.vgMobilePhone, binding.vgWorkPhone, binding.vgSkype, binding.vgTelegram, binding.vgFacebook,
            binding.vgLinkedin, binding.vgTwitter, binding.vgVkontakte, binding.llPosts, binding.llGroups).forEach { it.isVisible = false }
        // Giving thanks is offered only on someone else's profile.
        binding.tvAwardsAction.isVisible = !profileViewModel.isCurrentUser()

        viewModel.setUserInfo.observeEvent(viewLifecycleOwner) { user ->
            show(binding.rlDescription, binding.tvDescription, user.profile.about, binding.rlDescriptionTitle)
            show(binding.rlPosition, binding.tvPosition, user.userPosition, binding.rlPositionTitle)
            show(binding.rlSubdivision, binding.tvSubdivision, user.subdivisions?.firstOrNull()?.title, binding.rlSubdivisionTitle)
            // The birthday comes from the view model rather than the user object, and it is
            // formatted before the blank check.
            show(binding.rlBirthday, binding.tvTitleBirthday, viewModel.birthday?.formatBirthDate(), binding.rlTitleBirthday)
            show(binding.vgEmail, binding.tvEmail, user.email)
            // The phone is hidden only when phoneVisible is explicitly false; with null or true
            // the number shows. For example, false with "123" passes null, which hides the row.
            show(binding.vgMobilePhone, binding.tvMobilePhone, user.phoneNumber?.takeIf { user.phoneVisible != false })
            // Missing counts show as 0.
            binding.tvSubscribersCount.text = (user.followersCount ?: 0).toString()
            binding.tvSubscribedOnCount.text = (user.followingCount ?: 0).toString()
            binding.llStats.isVisible = true
            // Handlers are set again on every event, so taps use the latest user.
            binding.vgEmail.setOnClickListener { user.email?.let { requireContext().makeEmail(it) } }
            binding.vgMobilePhone.setOnClickListener { user.phoneNumber?.let { requireContext().makeDial(it) } }
            binding.tvAwardsAction.setOnClickListener {
                // The request code is matched in onActivityResult, which reloads the user.
                startActivityForResult(GiveThanksActivity.createIntent(requireContext(), user.id, user.fullName), REQUEST_GIVE_THANKS)
            }
        }
        viewModel.setUserWorkPhone.observeEvent(viewLifecycleOwner) { phone ->
            show(binding.vgWorkPhone, binding.tvWorkPhone, phone)
            // A null work phone both hides the row and makes its tap do nothing.
            binding.vgWorkPhone.setOnClickListener { phone?.let { requireContext().makeDial(it) } }
        }
        viewModel.setUserContacts.observeEvent(viewLifecycleOwner) { contacts ->
            fun of(type: AccountType) = contacts.firstOrNull { it.type == type.value }?.contact
            show(binding.vgTelegram, binding.tvTelegram, of(AccountType.TELEGRAM))
            show(binding.vgFacebook, binding.tvFacebook, of(AccountType.FACEBOOK))
            show(binding.vgLinkedin, binding.tvLinkedin, of(AccountType.LINKEDIN))
            show(binding.vgTwitter, binding.tvTwitter, of(AccountType.TWITTER))
            show(binding.vgVkontakte, binding.tvVkontakte, of(AccountType.VKONTAKTE))
            val skype = of(AccountType.SKYPE)
            show(binding.vgSkype, binding.tvSkype, skype)
            // A tap first asks for confirmation; the call starts only on OK.
            binding.vgSkype.setOnClickListener {
                AlertDialog.Builder(requireContext()).setMessage(R.string.user_profile_info_skype_question)
                    .setPositiveButton(android.R.string.ok) { _, _ -> skype?.let { requireContext().makeSkypeCall(it) } }
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
        }
        viewModel.showBages.observeEvent(viewLifecycleOwner) { badges: List<UserBadges.Received> ->
            binding.rvAwards.isVisible = true
            binding.rlNoAwards.isVisible = false
            // The list and the empty-state row are toggled as a pair, so one of them shows at a
            // time.
            adapter.replaceAll(badges)
        }
        viewModel.hideBages.observeEvent(viewLifecycleOwner) {
            binding.rvAwards.isVisible = false
            binding.rlNoAwards.isVisible = true
        }
    }

    /** Shows [text] in [textView] with its [rows]; hides the rows when there is no text. */
    private fun show(row: View, textView: TextView, text: String?, vararg rows: View) {
        // Blank text such as "  " counts as none and hides the row and its title rows, while the
        // text is still written into the hidden view.
        val visible = !text.isNullOrBlank()
        row.isVisible = visible
        rows.forEach { it.isVisible = visible }
        textView.text = text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from GiveThanksActivity reloads the user, so new badges appear.
        if (requestCode == REQUEST_GIVE_THANKS) viewModel.reload()
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no views after its view is gone.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_GIVE_THANKS = 99

        fun newInstance(userId: Long) = MoreInfoFragment().apply { arguments = bundleOf("EXTRA_USER_ID" to userId) }
    }
}
