package ru.brivavia.auth.companion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityCompanionAuthBinding
import ru.brivavia.auth.GetMyUser
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.Image
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.splash.SplashActivity
import javax.inject.Inject

/**
 * Another app of ours asks to sign in as our user: shows who is signed in here and, when the user
 * agrees, hands back the user, the token and the hosts (the extras that [SplashActivity] reads);
 * with no session here it answers with nothing.
 */
@AndroidEntryPoint(BaseActivity::class)
class CompanionAuthActivity : Hilt_CompanionAuthActivity(), CompanionAuthPresenter.View {

    @Inject lateinit var localConfig: LocalConfigDataSource
    @Inject lateinit var usersDataSource: UsersDataSource

    private lateinit var binding: ActivityCompanionAuthBinding
    private lateinit var presenter: CompanionAuthPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanionAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = CompanionAuthPresenter(
            view = this,
            settings = NetworkSettings(this),
            getMyUser = GetMyUser(localConfig, usersDataSource),
            uiScheduler = AndroidSchedulers.mainThread()
        )
        // Enabled once the user is known, so that a user (not "null") is handed over.
        binding.btnEnter.isEnabled = false
        binding.btnEnter.setOnClickListener { presenter.finishWithToken() }
        binding.btnReject.setOnClickListener { finishWithoutData() }
        // No feedback screen in this build.
        binding.btnFeedback.isVisible = false
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun setName(name: String) {
        binding.tvAuth.text = getString(R.string.companion_auth_as, name)
        binding.btnEnter.isEnabled = true
    }

    override fun showAvatar(image: Image) {
        ImageLoader.load(binding.ivAvatar, image.maxAvailable)
    }

    override fun finishWithData(json: String, token: String, baseUrl: String, apiUrl: String) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra(SplashActivity.EXTRA_USER_JSON, json)
                .putExtra(SplashActivity.EXTRA_TOKEN, token)
                .putExtra(SplashActivity.EXTRA_BASE_URL, baseUrl)
                .putExtra(SplashActivity.EXTRA_API_URL, apiUrl)
        )
        finish()
    }

    override fun finishWithoutData() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showError(messageRes: Int) {
        showError(getString(messageRes))
    }

    override fun showError(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.email_login_error_network), Toast.LENGTH_LONG).show()
    }
}
