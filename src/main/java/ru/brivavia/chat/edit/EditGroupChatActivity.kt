/*
 * Binds the group chat form to its view model through one-shot events and passes user actions back
 * to it. The view model fills in the fields through setInfo and hands over a chosen photo, which
 * is compressed and rotated here. It also reports permission refusals and errors, and finally
 * emits the saved chat, which becomes the result before the screen closes. A tap on save disables
 * the button until an error enables it again or the screen closes. The photo work is held in
 * disposables, which are cleared when the activity is destroyed.
 */
package ru.brivavia.chat.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityCreateChatBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.ChatUser
import timber.log.Timber

/**
 * The form of a group chat around [EditGroupChatViewModel]: a new one with the members chosen
 * before ("extra.GROUP_USERS"), or an existing one ("extra.CHAT"): title, description, whether
 * messages may be edited, and a photo from the camera or the gallery. The saved chat is the
 * result ([ChatExtra.OUT_NEW_GROUP_CHAT]).
 */
class EditGroupChatActivity : BaseActivity() {

    private lateinit var binding: ActivityCreateChatBinding
    private val viewModel: EditGroupChatViewModel by viewModels()
    private val disposables = CompositeDisposable()
    /**
     * Editing mode depends only on whether the intent holds EXTRA_CHAT, which createIntent adds
     * only for a non-null chat.
     */
    private val isEditing by lazy { intent.hasExtra(ChatExtra.EXTRA_CHAT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A new chat starts with editing allowed; for an existing chat, setInfo overwrites this.
        binding.switchEnableEditing.isChecked = true

        viewModel.setInfo.observeEvent(this) { chat ->
            binding.etTitle.setText(chat.title)
            binding.etDescription.setText(chat.description)
            // A chat without settings, or with a null flag, counts as editable.
            binding.switchEnableEditing.isChecked = chat.settings?.messagesEditable ?: true
            chat.avatar?.let { binding.ivAvatar.setImageURI(it) }
        }
        // The file is compressed and rotated, then shown in the avatar view on the main thread. A
        // failure is only logged and leaves the avatar unchanged.
        viewModel.onFileSelected.observeEvent(this) { file ->
            disposables.add(viewModel.compressAndRotate(this, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setAvatarImage(it, binding.ivAvatar) }, { Timber.e(it) }))
        }
        viewModel.onDeniedPermission.observeEvent(this) { toast(it) }
        viewModel.onNeverAskedAgainPermission.observeEvent(this) { toast(it) }
        viewModel.closeScreen.observeEvent(this) { chat ->
            setResult(Activity.RESULT_OK, Intent().putExtra(ChatExtra.OUT_NEW_GROUP_CHAT, chat.toString()))
            finish()
        }
        viewModel.showError.observeEvent(this) {
            // Enables save again, since the click disabled it, so the user can retry.
            binding.btnSave.isEnabled = true
            toast(it ?: getString(R.string.error_anknow))
        }

        // For an existing chat the switch takes effect at once through the view model; for a new
        // chat its state is read only when save is tapped.
        binding.switchEnableEditing.setOnCheckedChangeListener { _, checked ->
            if (isEditing) viewModel.resetChatEditable(checked)
        }
        binding.ivAvatar.setOnClickListener { choosePhoto() }
        binding.tvEditAvatar.setOnClickListener { choosePhoto() }
        binding.btnSave.setOnClickListener {
            // Disabling before the call keeps a second tap from sending a second save.
            binding.btnSave.isEnabled = false
            // The third argument is the switch negated: it is true when message editing is turned
            // off.
            viewModel.onSaveClick(
                binding.etTitle.text?.toString()?.trim().orEmpty(),
                binding.etDescription.text?.toString()?.trim().orEmpty(),
                !binding.switchEnableEditing.isChecked
            )
        }
    }

    private fun choosePhoto() {
        // Item 0 takes a photo through the view model. Item 1 opens the system picker for any
        // image, and its answer comes back in onActivityResult.
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.create_chat_photo_camera), getString(R.string.create_chat_photo_gallery))) { _, which ->
                if (which == 0) viewModel.makePhotoByCamera(this)
                else startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or one without a URI, changes nothing; otherwise the URI goes on
            // as a one-element list.
            data?.data?.let { viewModel.onMediaSelected(listOf<Uri>(it)) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow act like back.
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_GALLERY = 61

        /** The form of [chat], or of a new group chat (null) with [users]. */
        fun createIntent(context: Context, chat: ChatModel?, users: List<ChatUser>): Intent =
            Intent(context, EditGroupChatActivity::class.java).apply {
                chat?.let { putExtra(ChatExtra.EXTRA_CHAT, it.toString()) }
                // The member list is added even for an existing chat, as strings, and it may be
                // empty.
                putStringArrayListExtra("extra.GROUP_USERS", ArrayList(users.map { it.toString() }))
            }
    }
}
