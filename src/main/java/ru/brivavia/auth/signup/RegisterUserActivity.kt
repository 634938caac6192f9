package ru.brivavia.auth.signup

import android.content.Context
import ru.brivavia.auth.captcha.CaptchaActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import org.jetbrains.anko.toast
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityRegisterUserBinding
import ru.brivavia.auth.phone.code.UserRegisterData
import ru.brivavia.base.BaseActivity
import ru.brivavia.main.MainActivity

/**
 * The sign-up form of a phone that has no account yet, around [RegisterUserViewModel]: the phone
 * confirmed by SMS comes in as "extra.USER_REGISTER_DATA"; the name, last name, position and
 * subdivision typed here finish the sign-up, which signs the new user in.
 */
class RegisterUserActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterUserBinding
    private val viewModel: RegisterUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnReady.setOnClickListener {
            viewModel.register(binding.tilName, binding.tilLastName, binding.tilPosition, binding.tilSubdivision)
        }
        viewModel.onLoginSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                startActivity(MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
        viewModel.showError.observe(this) { event -> event.getContentIfNotHandled()?.let { showError(it) } }
        viewModel.showPopup.observe(this) { event -> event.getContentIfNotHandled()?.let { showError(it.message) } }
        viewModel.goToCaptcha.observe(this) { event ->
            event.getContentIfNotHandled()?.let { startActivity(CaptchaActivity.createIntent(this, it)) }
        }
    }

    private fun showError(message: String?) {
        toast(message ?: getString(R.string.error_anknow))
    }

    companion object {
        private const val EXTRA_URL = "ru.brivavia.extra.URL_IN"
        private const val EXTRA_PHONE_NUMBER = "ru.brivavia.extra.PHONE_NUMBER_IN"
        private const val EXTRA_USER_REGISTER_DATA = "extra.USER_REGISTER_DATA"

        /** The form for the phone confirmed by SMS ([userRegisterData]). */
        fun createIntent(context: Context, userRegisterData: UserRegisterData): Intent =
            Intent(context, RegisterUserActivity::class.java)
                .putExtra(EXTRA_USER_REGISTER_DATA, userRegisterData.toString())

        /**
         * The form that a server's "signup_user" step opens ([phoneNumber], [url]), with the phone's
         * SMS confirmation when the flow has one.
         */
        fun createIntent(context: Context, phoneNumber: String, url: String, userRegisterData: UserRegisterData?): Intent =
            Intent(context, RegisterUserActivity::class.java)
                .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_USER_REGISTER_DATA, userRegisterData?.toString())
    }
}
