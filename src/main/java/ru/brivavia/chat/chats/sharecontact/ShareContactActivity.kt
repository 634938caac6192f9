/*
 * Lists users, lets the view model remember one as the chosen contact, and on the button sends
 * that contact to the chat passed in the intent. The send request is held in disposables, which
 * onDestroy clears. On success the sent message is set as the result in its string form and the
 * screen closes; on failure the button works again.
 */
package ru.brivavia.chat.chats.sharecontact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityShareContactBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel

/**
 * Picks one of the company's users ([ShareContactViewModel]) and sends the user's contact card to
 * the chat of "extra.CHAT"; the message sent is the result ([ChatExtra.EXTRA_MESSAGE]).
 */
@AndroidEntryPoint(BaseActivity::class)
class ShareContactActivity : Hilt_ShareContactActivity(), ShareContactDelegate.Callback {

    @Inject
    lateinit var messageDataSource: MessageDataSource

    private lateinit var binding: ActivityShareContactBinding
    private val viewModel: ShareContactViewModel by viewModels()
    private val adapter = DelegationAdapter()
    /**
     * Holds the send request so that onDestroy can drop it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter.delegatesManager.addDelegate(ShareContactDelegate(this, adapter, this))
        binding.rvUsers.layoutManager = LinearLayoutManager(this)
        binding.rvUsers.adapter = adapter
        viewModel.onUsersLoaded.observeEvent(this) { adapter.replaceAll(it) }
        viewModel.showError.observeEvent(this) { toast(it ?: getString(R.string.error_anknow)) }
        binding.addContactsBtn.setOnClickListener { send() }
    }

    override fun onItemClick(userViewModel: UserViewModel) = viewModel.onContactClick(userViewModel)

    private fun send() {
        // With no chosen contact, or no chat in the intent, the tap does nothing.
        val contact = viewModel.selectedContact ?: return
        val chat = intent.getStringExtra(ChatExtra.EXTRA_CHAT)?.let { ChatModel.fromString(it) } ?: return
        // Disabled while the request runs, so one tap sends one message; it is enabled again only
        // on failure.
        binding.addContactsBtn.isEnabled = false
        // Each send gets a new random id.
        disposables.add(messageDataSource.sendContact(chat.id, contact.id, null, UUID.randomUUID().toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message ->
                setResult(Activity.RESULT_OK, Intent().putExtra(ChatExtra.EXTRA_MESSAGE, message.toString()))
                finish()
            }, {
                binding.addContactsBtn.isEnabled = true
                // Shows the error's own message, or the generic one when it has none.
                toast(it.message ?: getString(R.string.error_anknow))
            }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context, chat: ChatModel): Intent =
            Intent(context, ShareContactActivity::class.java).putExtra(ChatExtra.EXTRA_CHAT, chat.toString())
    }
}
