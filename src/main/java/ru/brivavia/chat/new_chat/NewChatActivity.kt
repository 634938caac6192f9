/*
 * Lists users to start a chat with, below a fixed new-group row, and pages them from the view
 * model as the list reaches its end. Loaded pages arrive with a flag: a cleared load rebuilds the
 * list with the group row first, and a later page is appended. A tap or long press on a user asks
 * the view model for that user, and any user it emits through goToChat becomes the result. The
 * new-group row starts member selection and passes that result on unchanged.
 */
package ru.brivavia.chat.new_chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityNewChatBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.select.SelectGroupPeopleActivity
import ru.brivavia.chat.edit.delegate.ChatUserDelegate
import ru.brivavia.chat.new_chat.delegate.NewChatGroup
import ru.brivavia.chat.new_chat.delegate.NewChatGroupDelegate
import ru.brivavia.domain.messenger.ChatUser

/**
 * Starts a chat ([NewChatViewModel]): a user picked is the result ([ChatExtra.OUT_CHAT_USER_NEW],
 * whose one-to-one chat the caller opens); the "new group" row goes through the choice of members
 * to the group form, whose chat is the result ([ChatExtra.OUT_NEW_GROUP_CHAT]).
 */
class NewChatActivity : BaseActivity(), ChatUserDelegate.Callback, NewChatGroupDelegate.Callback {

    private lateinit var binding: ActivityNewChatBinding
    private val viewModel: NewChatViewModel by viewModels()
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The group-row delegate is added first, then the user delegate with the current user's
        // id.
        adapter.delegatesManager.addDelegate(NewChatGroupDelegate(this, this))
        adapter.delegatesManager.addDelegate(ChatUserDelegate(this, this, selfUserId = viewModel.selfUserId))
        binding.rvUsers.layoutManager = LinearLayoutManager(this)
        binding.rvUsers.adapter = adapter
        binding.rvUsers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 with no room left below means the user has scrolled down to the end;
                // false asks for the next page rather than a reload.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadUsers(false)
            }
        })

        // For example, (true, [u1, u2]) shows [group row, u1, u2]; a following (false, [u3]) adds
        // u3 below them.
        viewModel.onUsersLoaded.observeEvent(this) { (clearData, users) ->
            if (clearData) adapter.replaceAll(listOf<Any>(NewChatGroup) + users) else adapter.addAll(users)
        }
        // Rebinds every row when the view model reports that user data changed in place.
        viewModel.updateUsers.observeEvent(this) { adapter.notifyDataSetChanged() }
        // The user is converted to a ChatUser and passed in its string form.
        viewModel.goToChat.observeEvent(this) { user ->
            setResult(Activity.RESULT_OK, Intent().putExtra(ChatExtra.OUT_CHAT_USER_NEW, user.toChatUser().toString()))
            finish()
        }
        viewModel.showError.observeEvent(this) { toast(it ?: getString(R.string.error_anknow)) }
    }

    /**
     * Only ChatUser rows react here; the group row has its own callback.
     */
    override fun onUserClick(position: Int) {
        (adapter.items.getOrNull(position) as? ChatUser)?.let { viewModel.getUserById(it.id) }
    }

    /**
     * A long press does the same as a tap.
     */
    override fun proceedLongClick(position: Int) = onUserClick(position)

    override fun onNewGroupClick() {
        // Member selection starts with no one chosen and in new-group mode.
        startActivityForResult(SelectGroupPeopleActivity.createIntent(this, emptyList(), newGroup = true), REQUEST_NEW_GROUP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_NEW_GROUP && resultCode == Activity.RESULT_OK) {
            // The whole result intent goes on unchanged, so the caller reads the extras that
            // member selection set. A cancelled selection leaves this screen open.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * Marks this screen's one request in onActivityResult.
         */
        private const val REQUEST_NEW_GROUP = 71

        /** [exclude]: users not to offer ("CHAT_USERS"). */
        fun createIntent(context: Context, exclude: List<ChatUser> = emptyList()): Intent =
            Intent(context, NewChatActivity::class.java)
                .putStringArrayListExtra(ChatExtra.CHAT_USERS, ArrayList(exclude.map { it.toString() }))
    }
}
