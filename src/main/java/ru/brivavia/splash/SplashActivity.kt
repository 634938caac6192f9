/*
 * Starts the app by reacting to SplashViewModel's one-time events. Each event either opens the
 * next screen and finishes this one, or runs a sign-in step here. Sign-in can go through the
 * companion messenger app, whose answer returns in onActivityResult and is forwarded to the
 * ViewModel. It can also go through a Keycloak page in an embedded WebView, whose redirect with a
 * code is passed to loginUser. Errors from either path show the error block, whose retry button
 * runs checkIfUserLoggedIn again.
 */
package ru.brivavia.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.view.isVisible
import ru.brivavia.app.databinding.ActivitySplashBinding
import ru.brivavia.auth.email.EmailLoginActivity
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.messenger.MessengerRepository
import ru.brivavia.feedback.FeedbackActivity
import ru.brivavia.main.MainActivity

/**
 * The launcher: runs [SplashViewModel]'s checks (backend version, session, pending push) and opens
 * the screen that it chooses.
 */
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.errorBtn.setOnClickListener {
            // Retry hides the error block before the check restarts; showError shows it again if
            // the check fails again.
            binding.errorBlock.isVisible = false
            viewModel.checkIfUserLoggedIn()
        }
        binding.btnFeedback.setOnClickListener { startActivity(FeedbackActivity.createIntent(this)) }
        observe()
    }

    /**
     * Every observer reads its event through getContentIfNotHandled and acts only on a non-null
     * result. goToMain and onLoginSuccess both open the main screen without push data; only
     * goToProcessNotification passes a push map on.
     */
    private fun observe() = with(viewModel) {
        goToMain.observe(this@SplashActivity) { it.getContentIfNotHandled()?.let { openMain(null) } }
        onLoginSuccess.observe(this@SplashActivity) { it.getContentIfNotHandled()?.let { openMain(null) } }
        goToProcessNotification.observe(this@SplashActivity) { event ->
            event.getContentIfNotHandled()?.let { openMain(it) }
        }
        goToUpdateApp.observe(this@SplashActivity) {
            it.getContentIfNotHandled()?.let { open(UpdateAppActivity.createIntent(this@SplashActivity)) }
        }
        goToPhoneLogin.observe(this@SplashActivity) {
            it.getContentIfNotHandled()?.let { open(PhoneLoginActivity.createIntent(this@SplashActivity)) }
        }
        goToEmailLogin.observe(this@SplashActivity) {
            it.getContentIfNotHandled()?.let { open(EmailLoginActivity.createIntent(this@SplashActivity)) }
        }
        goToCompanionLogin.observe(this@SplashActivity) { event ->
            event.getContentIfNotHandled()?.let { startCompanionLogin(it) }
        }
        goToKeycloak.observe(this@SplashActivity) { event -> event.getContentIfNotHandled()?.let { showKeycloak(it) } }
        showLoginError.observe(this@SplashActivity) { event -> event.getContentIfNotHandled()?.let { showError(it) } }
        onKeylockLoginError.observe(this@SplashActivity) { event -> event.getContentIfNotHandled()?.let { showError(it) } }
    }

    private fun open(intent: Intent) {
        // Every navigation from here finishes the splash screen, so Back does not return to it.
        startActivity(intent)
        finish()
    }

    private fun openMain(notificationData: Map<String, String>?) {
        open(MainActivity.createIntent(this, notificationData))
    }

    private fun showError(message: String) {
        binding.keyLockWebView.isVisible = false
        binding.errorText.text = message
        binding.errorBlock.isVisible = true
    }

    /** The companion messenger signs us in: it answers with the user, token and hosts, or cancels. */
    private fun startCompanionLogin(companionPackage: String) {
        // The intent names an explicit component: the given package plus a fixed activity class
        // name. If that app is not installed, startActivityForResult throws
        // ActivityNotFoundException.
        val intent = Intent().setComponent(ComponentName(companionPackage, COMPANION_AUTH_ACTIVITY))
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_COMPANION_LOGIN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the companion request is handled here. Success needs RESULT_OK and all three of the
        // user JSON, the token and the base URL; the API URL is optional and may be null. Anything
        // else, including a cancel or a null data intent, goes to handleIntentWithoutData.
        if (requestCode != REQUEST_COMPANION_LOGIN) return
        val json = data?.getStringExtra(EXTRA_USER_JSON)
        val token = data?.getStringExtra(EXTRA_TOKEN)
        val baseUrl = data?.getStringExtra(EXTRA_BASE_URL)
        if (resultCode == Activity.RESULT_OK && json != null && token != null && baseUrl != null) {
            viewModel.handleIntentWithData(json, token, baseUrl, data.getStringExtra(EXTRA_API_URL))
        } else {
            viewModel.handleIntentWithoutData()
        }
    }

    /** The Keycloak sign-in page; its redirect with the code goes to [SplashViewModel.loginUser]. */
    private fun showKeycloak(url: String) {
        binding.keyLockWebView.apply {
            // Showing the page also makes the WebView visible; showError hides it again.
            isVisible = true
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, link: String): Boolean {
                    // Any URL containing code= counts as the redirect. The WebView is hidden and
                    // the whole URL goes to loginUser. Every other URL loads normally, because
                    // false is returned.
                    if (!link.contains("code=")) return false
                    isVisible = false
                    viewModel.loginUser(link)
                    return true
                }
            }
            loadUrl(url)
        }
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "ru.brivavia.EXTRA_NOTIFICATION_DATA"
        /**
         * This request code ties onActivityResult to the companion sign-in started in
         * startCompanionLogin.
         */
        private const val REQUEST_COMPANION_LOGIN = 1001
        private const val COMPANION_AUTH_ACTIVITY = "ru.brivavia.auth.companion.CompanionAuthActivity"

        // What the companion's sign-in screen hands back.
        const val EXTRA_USER_JSON = "ru.brivavia.extra.USER_JSON"
        const val EXTRA_TOKEN = "ru.brivavia.extra.TOKEN"
        const val EXTRA_BASE_URL = "ru.brivavia.extra.BASE_URL"
        const val EXTRA_API_URL = "ru.brivavia.extra.API_URL"

        /** Opens the app from a push: the push's data is read by [SplashViewModel]. */
        fun createNotificationIntent(context: Context, message: Map<String, String>): Intent =
            Intent(context, SplashActivity::class.java)
                .putExtra(EXTRA_NOTIFICATION_DATA, HashMap(message))

        /**
         * The messenger's package is this app's own package name with MessengerRepository's suffix
         * appended, so it follows whatever application id the build uses.
         */
        fun getMessengerPackage(context: Context): String =
            context.packageName + MessengerRepository.MESSENGER_PACKAGE_SUFFIX
    }
}
