/*
 * Takes the SMS code of a phone login and finishes the login. The phone, the login url and the
 * confirmation id come only from the extras that createIntent sets. The entered code goes with the
 * url and the id to AuthCodePresenter, which is built on LoginBySmsCode and the injected user and
 * config stores. The enter and resend buttons are disabled while their requests run and enabled
 * again by the presenter's callbacks; a finished login replaces the task with the main screen.
 */
package ru.brivavia.auth.phone.code

import android.content.Context
import ru.brivavia.feedback.FeedbackActivity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityAuthCodeBinding
import ru.brivavia.auth.CompleteConfirmPhone
import ru.brivavia.auth.LoginBySmsCode
import ru.brivavia.auth.StartConfirmPhone
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.MainActivity
import timber.log.Timber
import javax.inject.Inject

/**
 * The SMS code of a phone login (AuthCodePresenter): the code goes with the login's url and
 * confirmation id; the token and the user are then in the session store and the main screen
 * opens. "Resend" asks the server for a new SMS to the phone.
 */
@AndroidEntryPoint(BaseActivity::class)
class AuthCodeActivity : Hilt_AuthCodeActivity(), AuthCodePresenter.View {

    @Inject
    lateinit var usersDataSource: UsersDataSource

    @Inject
    lateinit var localConfigDataSource: LocalConfigDataSource

    private lateinit var binding: ActivityAuthCodeBinding
    private lateinit var presenter: AuthCodePresenter

    /**
     * Each read goes back to the intent; a missing extra gives an empty string instead of null.
     */
    private val phoneNumber: String get() = intent.getStringExtra(EXTRA_PHONE).orEmpty()
    private val url: String get() = intent.getStringExtra(EXTRA_URL).orEmpty()
    private val confirmationId: String get() = intent.getStringExtra(EXTRA_CONFIRMATION_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One gateway serves the login use case and both phone-confirmation use cases.
        val gateway = AuthNetworkApi(NetworkSettings(applicationContext), RxSchedulersProvider())
        val loginBySmsCode = LoginBySmsCode(gateway, localConfigDataSource, usersDataSource)
        presenter = AuthCodePresenter(this, loginBySmsCode, StartConfirmPhone(gateway), CompleteConfirmPhone(gateway),
            AndroidSchedulers.mainThread())

        binding.etAuthCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.btnEnter.setOnClickListener { enter() }
        binding.btnResend.setOnClickListener {
            // Resend stays disabled until showContent or showError enables it, so another tap
            // cannot ask for a second SMS while the first request runs.
            binding.btnResend.isEnabled = false
            presenter.startCompletePhone(phoneNumber)
        }
        binding.btnFeedback.setOnClickListener { presenter.clickedOnProblem() }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        presenter.subscriptions.dispose()
        super.onDestroy()
    }

    private fun enter() {
        // Surrounding spaces are trimmed, so a code made only of spaces counts as empty.
        val code = binding.etAuthCode.text?.toString().orEmpty().trim()
        if (code.isEmpty()) {
            // An empty code shows the wrong-code error without any request, and the enter button
            // stays enabled.
            enableCodeError(true)
            return
        }
        enableCodeError(false)
        binding.btnEnter.isEnabled = false
        presenter.loginBySmsCode(url, confirmationId, code)
    }

    override fun enableCodeError(enable: Boolean) {
        // The enter button is enabled in both cases, so this also ends a failed request that enter
        // started.
        binding.btnEnter.isEnabled = true
        binding.tilAuthCode.error = if (enable) getString(R.string.auth_code_wrong) else null
    }

    override fun showContent() {
        binding.btnEnter.isEnabled = true
        binding.btnResend.isEnabled = true
    }

    override fun showError(message: String?) {
        // Both buttons are enabled before the message is shown; a null message gives the generic
        // phone-login error.
        showContent()
        binding.tilAuthCode.error = message ?: getString(R.string.phone_login_error)
    }

    override fun onConfirmedPhone() {
        Timber.i("Phone confirmed")
    }

    override fun processStartConfirmPhoneError() {
        // A failed resend is shown under the code field with its own text, which also enables
        // resend again.
        showError(getString(R.string.auth_code_resend_failed))
    }

    override fun onLoginFinished() {
        // The task is cleared, so Back from the main screen does not lead back into the login
        // screens.
        startActivity(MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun openExplanation() {
        Timber.i("Explanation (Kingdom builds) is not in this build")
    }

    override fun openFeedback() {
        startActivity(FeedbackActivity.createIntent(this))
    }

    companion object {
        private const val EXTRA_PHONE = "ru.brivavia.extra.PHONE_NUMBER"
        private const val EXTRA_URL = "ru.brivavia.extra.URL"
        private const val EXTRA_CONFIRMATION_ID = "ru.brivavia.extra.CONFIRMATION_ID"

        fun createIntent(context: Context, phoneNumber: String, url: String, confirmationId: String): Intent =
            Intent(context, AuthCodeActivity::class.java)
                .putExtra(EXTRA_PHONE, phoneNumber)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_CONFIRMATION_ID, confirmationId)
    }
}
