/*
 * Takes a phone number and starts a login or a sign-up with it. The number is the country code
 * prefix plus the digits typed; the code comes from CountriesCodesActivity through
 * onActivityResult and survives recreation through the saved state. Each send disables the send
 * button and hands the number to PhoneLoginPresenter. The presenter's callbacks enable the button
 * again and either show an error or open the next screen: company choice, SMS code, sign-up form,
 * agreement or captcha. An accepted agreement comes back here and is passed to the presenter as an
 * existing-user sign-up.
 */
package ru.brivavia.auth.phone

import android.app.Activity
import ru.brivavia.auth.email.EmailLoginActivity
import ru.brivavia.auth.signup.RegisterUserActivity
import ru.brivavia.feedback.FeedbackActivity
import ru.brivavia.auth.fail.FailActivity
import ru.brivavia.auth.captcha.CaptchaActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.R
import ru.brivavia.agreement.AgreementActivity
import ru.brivavia.app.databinding.ActivityPhoneLoginBinding
import ru.brivavia.auth.LoginByPhone
import ru.brivavia.auth.SignUpExisting
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.auth.phone.companies.SelectCompanyActivity
import ru.brivavia.auth.phone.countries.CountriesCodesActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings
import timber.log.Timber

/**
 * Login by phone number: the first screen of a logged-out user of this build. The country code
 * (the phone field's prefix) is picked on CountriesCodesActivity; the number is sent by
 * PhoneLoginPresenter, whose answer opens the next step.
 */
class PhoneLoginActivity : BaseActivity(), PhoneLoginPresenter.View {

    private lateinit var binding: ActivityPhoneLoginBinding
    private lateinit var presenter: PhoneLoginPresenter

    /** The country code in use, e.g. "+7". */
    private var countryCode: String = DEFAULT_COUNTRY_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated screen keeps the code the user picked; a first start uses
        // DEFAULT_COUNTRY_CODE.
        countryCode = savedInstanceState?.getString(STATE_COUNTRY_CODE) ?: DEFAULT_COUNTRY_CODE

        // One NetworkSettings and one gateway serve both the login and the sign-up use cases.
        val networkSettings = NetworkSettings(applicationContext)
        val gateway = AuthNetworkApi(networkSettings, RxSchedulersProvider())
        presenter = PhoneLoginPresenter(this, LoginByPhone(gateway), SignUpExisting(gateway), networkSettings,
            AndroidSchedulers.mainThread())

        binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
        // Tapping the start icon of the phone field opens the code list; its answer arrives in
        // onActivityResult under REQUEST_COUNTRY_CODE.
        binding.tilPhone.setStartIconOnClickListener {
            startActivityForResult(CountriesCodesActivity.createIntent(this), REQUEST_COUNTRY_CODE)
        }
        showCountryCode()
        binding.btnSendCode.setOnClickListener { sendCode() }
        binding.btnSupport.setOnClickListener { presenter.onFeedbackButtonClick() }
        // A sign-up starts from the number too: for an unknown phone the server's answer opens the sign-up form.
        binding.btnSignup.setOnClickListener { sendCode() }
        binding.btnEmailLogin.setOnClickListener { startActivity(EmailLoginActivity.createIntent(this)) }
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_COUNTRY_CODE, countryCode)
    }

    override fun onDestroy() {
        presenter.stop()
        // The presenter's subscriptions are disposed after stop, so no pending Rx callback reaches
        // this destroyed view.
        presenter.subscriptions.dispose()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // A canceled pick, or a result without a code, leaves the current code in place.
            data?.getStringExtra(CountriesCodesActivity.EXTRA_COUNTRY_CODE)?.let {
                countryCode = it
                showCountryCode()
            }
        }
        if (requestCode == REQUEST_ACCEPT_POLICY && resultCode == Activity.RESULT_OK) {
            // Without a next-step url the result is dropped; a missing phone becomes an empty
            // string and a missing acceptance flag becomes false.
            val url = data?.getStringExtra(AgreementActivity.EXTRA_NEXT_STEP_URL) ?: return
            presenter.signupExisting(data.getStringExtra(AgreementActivity.EXTRA_PHONE_NUMBER).orEmpty(), url,
                data.getBooleanExtra(AgreementActivity.EXTRA_POLICY_ACCEPTED, false))
        }
    }

    private fun showCountryCode() {
        binding.tilPhone.prefixText = countryCode
    }

    /** The full number: the country code and the digits typed; empty when no digit is typed. */
    private fun phoneNumber(): String {
        // Every non-digit (spaces, brackets, dashes) is dropped; e.g. "(912) 345-67-89" with the
        // code "+7" gives "+79123456789".
        val digits = binding.etPhone.text?.toString().orEmpty().filter { it.isDigit() }
        return if (digits.isEmpty()) "" else countryCode + digits
    }

    private fun sendCode() {
        val number = phoneNumber()
        // An empty number never reaches the presenter and leaves the send button enabled.
        if (number.isEmpty()) {
            binding.tilPhone.error = getString(R.string.phone_login_empty_number)
            return
        }
        binding.tilPhone.error = null
        // The send button stays disabled while the request runs; showError, showNotRegisteredText
        // and each go-to callback enable it again.
        binding.btnSendCode.isEnabled = false
        presenter.login(number)
    }

    override fun showError(message: String?) {
        binding.btnSendCode.isEnabled = true
        binding.tilPhone.error = message ?: getString(R.string.phone_login_error)
    }

    override fun goToChooseCompany(phoneNumber: String) {
        binding.btnSendCode.isEnabled = true
        startActivity(SelectCompanyActivity.createIntent(this, phoneNumber))
    }

    override fun goToRegister(phoneNumber: String, url: String) {
        binding.btnSendCode.isEnabled = true
        startActivity(RegisterUserActivity.createIntent(this, phoneNumber, url, null))
    }

    override fun showNotRegisteredText() {
        binding.btnSendCode.isEnabled = true
        binding.tilPhone.error = getString(R.string.phone_login_not_registered)
    }

    override fun goToCodeConfirmation(url: String, confirmId: String) {
        binding.btnSendCode.isEnabled = true
        // The number is read from the field again at this point rather than taken from the
        // presenter's answer.
        startActivity(AuthCodeActivity.createIntent(this, phoneNumber(), url, confirmId))
    }

    override fun goToAcceptPolicy(phoneNumber: String, url: String) {
        binding.btnSendCode.isEnabled = true
        // The agreement screen answers under REQUEST_ACCEPT_POLICY, and onActivityResult then
        // continues the sign-up with its phone, url and acceptance flag.
        startActivityForResult(AgreementActivity.createIntent(this, phoneNumber, url, null), REQUEST_ACCEPT_POLICY)
    }

    override fun goToCreateCompany(phoneNumber: String, url: String) {
        binding.btnSendCode.isEnabled = true
        Timber.i("Creating a company is done in the browser: $url")
    }

    override fun openFeedback() {
        startActivity(FeedbackActivity.createIntent(this))
    }

    override fun goToCaptcha(url: String) {
        binding.btnSendCode.isEnabled = true
        startActivity(CaptchaActivity.createIntent(this, url))
    }

    override fun showInteractionNoticePopup() {
        Timber.i("Interaction notice popup (Marka builds) is not in this build")
    }

    override fun openExplanation() {
        Timber.i("Explanation (Kingdom builds) is not in this build")
    }

    override fun openProblemExplanation() {
        // Opens the fail screen in its problem mode, whose button leads to the feedback form.
        startActivity(FailActivity.createIntent(this, FailActivity.CATEGORY_PROBLEM))
    }

    override fun hideHelp() {
        binding.btnSupport.visibility = android.view.View.GONE
    }

    companion object {
        /**
         * The two request codes must differ, since onActivityResult tells a picked code from an
         * agreement answer only by them.
         */
        private const val REQUEST_COUNTRY_CODE = 1
        private const val REQUEST_ACCEPT_POLICY = 2
        private const val STATE_COUNTRY_CODE = "state.COUNTRY_CODE"
        private const val DEFAULT_COUNTRY_CODE = "+7"

        fun createIntent(context: Context): Intent = Intent(context, PhoneLoginActivity::class.java)
    }
}
