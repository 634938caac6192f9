package ru.brivavia.agreement

import android.content.Context
import ru.brivavia.auth.captcha.CaptchaActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.toast
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityAgreementBinding
import ru.brivavia.auth.AcceptRegistrationAgreement
import ru.brivavia.auth.AcceptUpdatedAgreement
import ru.brivavia.auth.GetAgreementText
import ru.brivavia.auth.phone.code.UserRegisterData
import ru.brivavia.auth.signup.RegisterUserActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings

/**
 * The usage agreement to accept: an updated one for a signed-in user, or the one of a sign-up
 * ([isRegistration]), which comes with the phone number and the address of the next step.
 * Runs [AgreementPresenter] over the old auth layer (AuthNetworkGateway → AuthService).
 */
class AgreementActivity : BaseActivity(), AgreementPresenter.View {

    private lateinit var binding: ActivityAgreementBinding
    private lateinit var presenter: AgreementPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val gateway = AuthNetworkApi(NetworkSettings(applicationContext), RxSchedulersProvider())
        presenter = AgreementPresenter(
            this,
            GetAgreementText(gateway),
            AcceptUpdatedAgreement(gateway),
            AcceptRegistrationAgreement(gateway),
            AndroidSchedulers.mainThread(),
            intent.getStringExtra(EXTRA_PHONE_NUMBER),
            intent.getStringExtra(EXTRA_NEXT_STEP_URL)
        )
        binding.btnAccept.setOnClickListener { presenter.acceptAgreement() }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun showLoading() {
        binding.btnAccept.isEnabled = false
    }

    override fun showContent() {
        binding.btnAccept.isEnabled = true
    }

    override fun showAgreementText(title: String, content: String) {
        binding.tvAgreementTitle.text = title
        binding.tvAgreement.text = content
        binding.btnAccept.visibility = View.VISIBLE
    }

    override fun closeAgreement() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The agreement of a sign-up is accepted: on to the sign-up form, with the confirmed phone's
     * data (if the SMS step handed it in) marked as accepted.
     */
    override fun goToRegister(phoneNumber: String, url: String) {
        val data = intent.getStringExtra(EXTRA_USER_REGISTER_DATA)?.let { UserRegisterData.fromString(it) }
            ?.copy(userAgreementAccepted = true, privacyPolicyAccepted = true)
        startActivity(RegisterUserActivity.createIntent(this, phoneNumber, url, data))
        setResult(RESULT_OK)
        finish()
    }

    /** A known user: the screen that asked for the agreement goes on with the sign-up at [url]. */
    override fun goSignUpExisting(phoneNumber: String, url: String, policyAccepted: Boolean?) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PHONE_NUMBER, phoneNumber).putExtra(EXTRA_NEXT_STEP_URL, url)
            .putExtra(EXTRA_POLICY_ACCEPTED, policyAccepted == true))
        finish()
    }

    override fun goToCaptcha(url: String?) {
        binding.btnAccept.isEnabled = true
        if (url != null) startActivity(CaptchaActivity.createIntent(this, url)) else showError(null)
    }

    override fun showError(message: String?) {
        binding.btnAccept.isEnabled = true
        toast(message ?: getString(R.string.error_anknow))
    }

    companion object {
        private const val EXTRA_IS_REGISTRATION = "ru.brivavia.agreement.EXTRA_IS_REGISTRATION"
        const val EXTRA_PHONE_NUMBER = "ru.brivavia.agreement.EXTRA_PHONE_NUMBER"
        const val EXTRA_NEXT_STEP_URL = "ru.brivavia.agreement.EXTRA_NEXT_STEP_URL"
        const val EXTRA_POLICY_ACCEPTED = "ru.brivavia.agreement.EXTRA_POLICY_ACCEPTED"
        private const val EXTRA_USER_REGISTER_DATA = "ru.brivavia.agreement.EXTRA_USER_REGISTER_DATA"

        fun createIntent(context: Context, isRegistration: Boolean): Intent =
            Intent(context, AgreementActivity::class.java).putExtra(EXTRA_IS_REGISTRATION, isRegistration)

        /**
         * The agreement of a sign-up: [phoneNumber] and [nextStepUrl] as the server's
         * "accept_policy" step gives them; [userRegisterData], the phone confirmed by SMS, goes on
         * to the sign-up form.
         */
        fun createIntent(
            context: Context,
            phoneNumber: String,
            nextStepUrl: String,
            userRegisterData: UserRegisterData? = null
        ): Intent = createIntent(context, true)
            .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            .putExtra(EXTRA_NEXT_STEP_URL, nextStepUrl)
            .putExtra(EXTRA_USER_REGISTER_DATA, userRegisterData?.toString())
    }
}
