/*
 * Drives the sign-up form along one of two paths, chosen at tap time by whether the
 * USER_REGISTER_DATA extra is present. With the extra, the view model gets the four input layouts.
 * Without it, the presenter gets the step url, the phone and the typed texts. The view model
 * answers through one-shot events observed with this activity's lifecycle, while the presenter
 * answers through the View callbacks below. Those callbacks lead to the captcha screen or the SMS
 * code screen.
 */
package ru.brivavia.auth.signup

import android.content.Context
import ru.brivavia.auth.captcha.CaptchaActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.toast
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityRegisterUserBinding
import ru.brivavia.auth.RegisterUser
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.auth.phone.code.UserRegisterData
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.main.MainActivity

/**
 * The sign-up form of a phone that has no account yet. With the phone confirmed by SMS
 * ("extra.USER_REGISTER_DATA") [RegisterUserViewModel] finishes the sign-up, which signs the new
 * user in; without it (the server's "signup_user" step: phone and url) [RegisterUserPresenter]
 * sends the form to the step's url, and the SMS code screen follows.
 */
class RegisterUserActivity : BaseActivity(), RegisterUserPresenter.View {

    private lateinit var binding: ActivityRegisterUserBinding
    private val viewModel: RegisterUserViewModel by viewModels()
    private lateinit var presenter: RegisterUserPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = RegisterUserPresenter(this,
            RegisterUser(AuthNetworkApi(NetworkSettings(applicationContext), RxSchedulersProvider())), AndroidSchedulers.mainThread())
        binding.btnReady.setOnClickListener {
            // The second createIntent stores userRegisterData?.toString(), so a null register data
            // puts a null string; getStringExtra then returns null and the presenter path runs.
            // The first createIntent always sets the extra, so it always takes the view model
            // path.
            if (intent.getStringExtra(EXTRA_USER_REGISTER_DATA) != null)
                viewModel.register(binding.tilName, binding.tilLastName, binding.tilPosition, binding.tilSubdivision)
            else presenter.register(intent.getStringExtra(EXTRA_URL).orEmpty(), phoneNumber, binding.etName.text.toString(),
                binding.etLastName.text.toString(), binding.etPosition.text.toString(), binding.etSubdivision.text.toString(), false)
        }
        viewModel.onLoginSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from the
                // main screen does not return to the sign-up screens.
                startActivity(MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
        viewModel.showError.observe(this) { event -> event.getContentIfNotHandled()?.let { showError(it) } }
        // A popup is shown only as a toast of its message; a null message gets the generic error
        // text through showError.
        viewModel.showPopup.observe(this) { event -> event.getContentIfNotHandled()?.let { showError(it.message) } }
        viewModel.goToCaptcha.observe(this) { event ->
            event.getContentIfNotHandled()?.let { startActivity(CaptchaActivity.createIntent(this, it)) }
        }
    }

    /**
     * Read from the intent on each access; it is empty when the form was opened by the first
     * createIntent, which sets no phone.
     */
    private val phoneNumber: String get() = intent.getStringExtra(EXTRA_PHONE_NUMBER).orEmpty()

    override fun onDestroy() {
        // stop clears the subscriptions, and dispose then makes the CompositeDisposable dispose at
        // once anything added later.
        presenter.stop()
        presenter.subscriptions.dispose()
        super.onDestroy()
    }

    override fun showError(message: String?) {
        toast(message ?: getString(R.string.error_anknow))
    }

    override fun goToCaptcha(url: String) {
        startActivity(CaptchaActivity.createIntent(this, url))
    }

    override fun goToCodeConfirmation(url: String, confirmId: String) {
        // Passes the same phone that was sent with the form, so the code screen confirms that
        // number.
        startActivity(AuthCodeActivity.createIntent(this, phoneNumber, url, confirmId))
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
