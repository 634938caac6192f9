/*
 * Shows and saves the signed-in user's contacts. The view model sends the user, then the contacts,
 * which fill the e-mail and phone texts, the phone-visibility switch, the work phone and one field
 * per social account type. The mobile and work phones are changed in their own screens, started
 * for result; the returned work phone is kept in the view model and sent on save together with the
 * handles and the switch. Other events from the view model can lock the phone rows, hide the
 * Facebook row, show messages or close the screen with an OK result.
 */
package ru.brivavia.user.settings.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityContactsSettingsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.users.AccountType
import ru.brivavia.domain.users.UserContacts
import ru.brivavia.user.settings.contacts.phone.MobilePhoneSettingsActivity
import ru.brivavia.user.settings.contacts.phone.WorkPhoneSettingsActivity

/**
 * My contacts: e-mail, mobile phone (changed in [MobilePhoneSettingsActivity]), whether the phone
 * is shown, the work phone ([WorkPhoneSettingsActivity]) and the social handles, which
 * [ContactsSettingsViewModel] checks and saves.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactsSettingsActivity : Hilt_ContactsSettingsActivity() {

    private val viewModel: ContactsSettingsViewModel by viewModels()
    private lateinit var binding: ActivityContactsSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactsSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rlMobilePhone.setOnClickListener {
            // Only a returned result that carries the phone extra updates the number shown here.
            startActivityForResult(MobilePhoneSettingsActivity.createIntent(this), REQUEST_PHONE)
        }
        binding.rlWorkPhone.setOnClickListener {
            // The editor starts from the work phone held in the view model.
            startActivityForResult(WorkPhoneSettingsActivity.createIntent(this, viewModel.workPhone), REQUEST_WORK_PHONE)
        }
        binding.btnSave.setOnClickListener { save() }

        viewModel.setInfo.observeEvent(this) { user ->
            binding.etEmail.setText(user.email)
            binding.etPhoneMobile.text = user.phoneNumber
        }
        viewModel.setUserContacts.observeEvent(this) { showContacts(it) }
        viewModel.forbidToEditPhone.observeEvent(this) { binding.rlMobilePhone.isEnabled = false }
        viewModel.forbidToEditPhoneWork.observeEvent(this) { binding.rlWorkPhone.isEnabled = false }
        // Two separate events hide the same Facebook row.
        viewModel.hideCherkizovoFields.observeEvent(this) { binding.rlFacebook.visibility = View.GONE }
        viewModel.hideLeroymerlinFields.observeEvent(this) { binding.rlFacebook.visibility = View.GONE }
        viewModel.showToast.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        viewModel.showError.observeEvent(this) {
            Toast.makeText(this, it ?: getString(R.string.error_anknow), Toast.LENGTH_LONG).show()
        }
        viewModel.goOut.observeEvent(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showContacts(contacts: UserContacts?) {
        // The switch is on only when phoneVisible is true; null contacts or a null visibility
        // leave it off.
        binding.switchEnableEditing.isChecked = contacts?.phoneVisible == true
        binding.tvWorkPhone.text = contacts?.phoneWork
        // Keyed by type string; with two contacts of one type the later one wins, and a type with
        // no contact leaves its field empty.
        val byType = contacts?.contacts.orEmpty().associate { it.type to it.contact }
        binding.etVkontakte.setText(byType[AccountType.VKONTAKTE.value])
        binding.etFacebook.setText(byType[AccountType.FACEBOOK.value])
        binding.etTelegram.setText(byType[AccountType.TELEGRAM.value])
        binding.etSkype.setText(byType[AccountType.SKYPE.value])
        binding.etTwitter.setText(byType[AccountType.TWITTER.value])
        binding.etSlack.setText(byType[AccountType.SLACK.value])
        binding.etInstagram.setText(byType[AccountType.INSTAGRAM.value])
        binding.etLinkedin.setText(byType[AccountType.LINKEDIN.value])
    }

    private fun save() {
        viewModel.onSaveClick(
            workPhone = viewModel.workPhone.orEmpty(),
            vkontakte = binding.etVkontakte.text.toString(),
            facebook = binding.etFacebook.text.toString(),
            telegram = binding.etTelegram.text.toString(),
            skype = binding.etSkype.text.toString(),
            twitter = binding.etTwitter.text.toString(),
            slack = binding.etSlack.text.toString(),
            instagram = binding.etInstagram.text.toString(),
            linkedin = binding.etLinkedin.text.toString(),
            setPhoneVisible = binding.switchEnableEditing.isChecked
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_PHONE) {
            data?.getStringExtra(MobilePhoneSettingsActivity.EXTRA_PHONE)?.let { binding.etPhoneMobile.text = it }
        } else if (requestCode == REQUEST_WORK_PHONE) {
            // A result without the extra sets the work phone to null, which also clears the text.
            viewModel.workPhone = data?.getStringExtra(WorkPhoneSettingsActivity.EXTRA_PHONE)
            binding.tvWorkPhone.text = viewModel.workPhone
        }
    }

    companion object {
        private const val REQUEST_PHONE = 1
        private const val REQUEST_WORK_PHONE = 2

        fun createIntent(context: Context): Intent = Intent(context, ContactsSettingsActivity::class.java)
    }
}
