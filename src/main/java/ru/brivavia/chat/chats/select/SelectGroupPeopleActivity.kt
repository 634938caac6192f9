/*
 * Lets the user tick people in a paged list and shows the ticked ones in a horizontal strip above
 * it. The view model owns both lists. A tap goes to it, and then the activity redraws the people
 * list from its users, while selection events redraw the strip and switch Save on or off. On Save
 * a new group goes through the group form and passes that form's result back unchanged; otherwise
 * the ticked users go back directly.
 */
package ru.brivavia.chat.chats.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivitySelectGroupPeopleBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.edit.EditGroupChatActivity
import ru.brivavia.domain.messenger.ChatUser

/**
 * The members to be of a group chat ([SelectGroupPeopleViewModel]). For a new group the choice
 * goes on to the group form ([EditGroupChatActivity]), whose chat is this screen's result;
 * otherwise the chosen users are the result ("extra.GROUP_USERS").
 */
class SelectGroupPeopleActivity : BaseActivity(), SelectPeopleDelegate.Callback {

    private lateinit var binding: ActivitySelectGroupPeopleBinding
    private val viewModel: SelectGroupPeopleViewModel by viewModels()
    /**
     * Both adapters use the same delegate and callback, so a tap in either list toggles that user.
     */
    private val peopleAdapter = DelegationAdapter()
    private val selectedAdapter = DelegationAdapter()
    /**
     * Read lazily from the launch intent; false when the extra is absent.
     */
    private val isNewGroup by lazy { intent.getBooleanExtra(ChatExtra.EXTRA_IS_FROM_NEW_GROUP_CREATOR, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectGroupPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        peopleAdapter.delegatesManager.addDelegate(SelectPeopleDelegate(this, this))
        selectedAdapter.delegatesManager.addDelegate(SelectPeopleDelegate(this, this))
        binding.rvPeople.layoutManager = LinearLayoutManager(this)
        binding.rvPeople.adapter = peopleAdapter
        binding.rvSelectedUsers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSelectedUsers.adapter = selectedAdapter
        binding.rvPeople.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page when scrolling down reaches the bottom of the list.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadUsers(false)
            }
        })

        viewModel.onUsersLoaded.observeEvent(this) { peopleAdapter.replaceAll(it) }
        viewModel.onSelectionChanged.observeEvent(this) {
            selectedAdapter.replaceAll(it)
            // The strip is hidden and Save disabled whenever no one is ticked.
            binding.rvSelectedUsers.isVisible = it.isNotEmpty()
            binding.btnSave.isEnabled = it.isNotEmpty()
        }
        viewModel.showError.observeEvent(this) { toast(it ?: getString(R.string.error_anknow)) }

        // Initial state, before any selection event has arrived.
        binding.rvSelectedUsers.isVisible = false
        binding.btnSave.isEnabled = false
        binding.btnSave.setOnClickListener { onSave() }
    }

    override fun onItemClick(user: ChatUser?, position: Int) {
        // Rows without a user are ignored.
        user ?: return
        viewModel.onUserClick(user)
        // Redrawn at once so the tapped row shows its new tick.
        peopleAdapter.replaceAll(viewModel.users.toList())
    }

    private fun onSave() {
        val chosen = viewModel.selectedUsers.toList()
        if (isNewGroup) {
            // The group form gets null in place of a chat, together with the chosen users.
            startActivityForResult(EditGroupChatActivity.createIntent(this, null, chosen), REQUEST_CREATE)
        } else {
            // Each user travels as its toString form; unpackUsers turns these strings back into
            // users.
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_GROUP_USERS, ArrayList(chosen.map { it.toString() })))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE && resultCode == Activity.RESULT_OK) {
            // The form's result data becomes this screen's result as it is; if the form is
            // cancelled, this screen stays open.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_CREATE = 51
        const val EXTRA_GROUP_USERS = "extra.GROUP_USERS"

        /** Users to add to a chat whose members are [exclude]; [newGroup]: for a group chat to create. */
        fun createIntent(context: Context, exclude: List<ChatUser>, newGroup: Boolean = false): Intent =
            Intent(context, SelectGroupPeopleActivity::class.java)
                .putStringArrayListExtra(ChatExtra.CHAT_USERS, ArrayList(exclude.map { it.toString() }))
                .putExtra(ChatExtra.EXTRA_IS_FROM_NEW_GROUP_CREATOR, newGroup)

        /**
         * Reads the users returned by a selection that was not for a new group; a missing extra
         * gives an empty list.
         */
        fun unpackUsers(data: Intent): List<ChatUser> =
            data.getStringArrayListExtra(EXTRA_GROUP_USERS).orEmpty().map { ChatUser.fromString(it) }
    }
}
