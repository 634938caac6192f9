/*
 * Settings hub for the signed-in user: each row opens a sub-screen, the menu opens the
 * notification screens, and the logout row asks the view model to log out. When the view model
 * reports the logout, the activity clears the app's notifications, opens a login screen as a fresh
 * task and finishes.
 */
package ru.brivavia.user.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityUserSettingsBinding
import ru.brivavia.auth.email.EmailLoginActivity
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.main.settings.NotificationSettingsActivity
import ru.brivavia.user.settings.about_me.AboutMeSettingsActivity
import ru.brivavia.user.settings.contacts.ContactsSettingsActivity
import ru.brivavia.user.settings.notifications.email.EmailSettingsActivity
import ru.brivavia.user.settings.photo.PhotoSettingsActivity

/**
 * My settings: rows that open about me, contacts and photo settings, and the logout
 * ([UserSettingsViewModel.logout]), after which the login screen opens on a new task; the menu
 * opens the push and e-mail notification settings.
 */
@AndroidEntryPoint(BaseActivity::class)
class UserSettingsActivity : Hilt_UserSettingsActivity() {

    private val viewModel: UserSettingsViewModel by viewModels()
    private lateinit var binding: ActivityUserSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rlAboutMe.setOnClickListener { startActivity(AboutMeSettingsActivity.createIntent(this)) }
        binding.rlContacts.setOnClickListener { startActivity(ContactsSettingsActivity.createIntent(this)) }
        binding.rlPhoto.setOnClickListener { startActivity(PhotoSettingsActivity.createIntent(this)) }
        binding.rlLogout.setOnClickListener {
            // The row disables itself, so repeated taps cannot start a second logout while the
            // first one runs.
            it.isEnabled = false
            viewModel.logout()
        }
        viewModel.onLoggedOut.observeEvent(this) { onLoggedOut() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_settings, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_push_settings -> startActivity(NotificationSettingsActivity.createIntent(this))
            R.id.action_email_settings -> startActivity(Intent(this, EmailSettingsActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onLoggedOut() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // MainApp decides which of the two login screens opens.
        val login = if (MainApp.shouldOpenEmailLogin()) EmailLoginActivity.createIntent(this)
        else PhoneLoginActivity.createIntent(this)
        // NEW_TASK with CLEAR_TASK empties the existing task, so back from the login screen cannot
        // return to any signed-in screen.
        startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UserSettingsActivity::class.java)
    }
}
