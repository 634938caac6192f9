/*
 * Signs in with a network address, a login and a password. The activity builds EmailLoginPresenter
 * on the main-thread scheduler and passes it the three fields on each tap of the enter button. It
 * then reacts to the presenter's callbacks: saved login data fills the fields, and a success
 * replaces the task with the main screen. Errors given as a resource go under the password field;
 * errors given as text go to a toast. The presenter is started at the end of onCreate and stopped
 * in onDestroy.
 */
package ru.brivavia.auth.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityEmailLoginBinding
import ru.brivavia.auth.GetUserLoginData
import ru.brivavia.auth.LoginByEmail
import ru.brivavia.auth.SaveUserLoginData
import ru.brivavia.auth.restore.RestorePasswordActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.auth.LocalConfigRepository
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.MainActivity
import javax.inject.Inject

/**
 * Login by network address, login and password (the e-mail login of the builds that have no
 * phone login): runs [EmailLoginPresenter]; a login saves the session in the one store and opens
 * the main screen.
 */
@AndroidEntryPoint(BaseActivity::class)
class EmailLoginActivity : Hilt_EmailLoginActivity(), EmailLoginPresenter.View {

    @Inject lateinit var localConfig: LocalConfigRepository
    @Inject lateinit var usersDataSource: UsersDataSource

    private lateinit var binding: ActivityEmailLoginBinding
    private lateinit var presenter: EmailLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The gateway is used only by LoginByEmail; loading and saving the login data go through
        // localConfig directly.
        val gateway = AuthNetworkApi(NetworkSettings(this), RxSchedulersProvider())
        presenter = EmailLoginPresenter(
            view = this,
            loginByEmail = LoginByEmail(gateway, localConfig, usersDataSource),
            getUserLoginData = GetUserLoginData(localConfig),
            saveUserLoginData = SaveUserLoginData(localConfig),
            uiScheduler = AndroidSchedulers.mainThread()
        )
        binding.btnEnter.setOnClickListener {
            // The error of the last attempt is cleared before a new one, so a stale message is not
            // shown while the request runs.
            binding.tilPassword.error = null
            presenter.login(
                binding.etNetAddress.text.toString(),
                binding.etLogin.text.toString(),
                binding.etPassword.text.toString(),
                null
            )
        }
        binding.btnForget.setOnClickListener { startActivity(RestorePasswordActivity.createIntent(this)) }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Fills the address and login fields from the presenter's saved data; the password field is
     * left as it is.
     */
    override fun onLoginDataLoaded(network: String, login: String) {
        binding.etNetAddress.setText(network)
        binding.etLogin.setText(login)
    }

    override fun onLoginSuccess() {
        // NEW_TASK with CLEAR_TASK drops this screen and any login screens below it, so Back from
        // the main screen does not come back here.
        startActivity(MainActivity.createIntent(this, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun showNetError() {
        showError(R.string.email_login_error_network)
    }

    /**
     * Resource errors go under the password field and are cleared on the next tap of the enter
     * button; text errors are toasts, and a null message shows the network error text.
     */
    override fun showError(messageRes: Int) {
        binding.tilPassword.error = getString(messageRes)
    }

    override fun showError(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.email_login_error_network), Toast.LENGTH_LONG).show()
    }

    /** The notice of the builds that show one before the first login; seen once it is shown. */
    override fun showEmailText() {
        Toast.makeText(this, R.string.email_login_notice, Toast.LENGTH_LONG).show()
        presenter.switchSeen()
    }

    override fun showMain() {
        binding.fragmentContainer.isVisible = true
    }

    /** The optional block under the login (the SNILS field) is the screen's help. */
    override fun hideHelp() {
        binding.snilsLayout.isVisible = false
    }

    override fun hideForgetPassword() {
        binding.btnForget.isVisible = false
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, EmailLoginActivity::class.java)
    }
}
