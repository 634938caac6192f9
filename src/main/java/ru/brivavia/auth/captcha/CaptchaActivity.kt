/*
 * On create, the screen builds one network gateway shared by the fetch and check use cases, hands
 * both to the presenter together with the address, and starts it. The presenter calls back through
 * showImage, showError, reload and closeSuccessfully, which switch the Enter button so that only
 * one answer is in flight at a time.
 */
package ru.brivavia.auth.captcha

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import ru.brivavia.app.databinding.ActivityAuthCaptchaBinding
import ru.brivavia.auth.GetCaptcha
import ru.brivavia.auth.ResolveCaptcha
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings

/**
 * The captcha that the server asks for ([EXTRA_URL], from the error's or the step's url): shows its
 * image and sends the answer. A right answer closes the screen with RESULT_OK, so the flow that
 * opened it goes on; a wrong one shows the new captcha.
 */
class CaptchaActivity : BaseActivity(), CaptchaPresenter.View {

    private lateinit var binding: ActivityAuthCaptchaBinding
    private lateinit var presenter: CaptchaPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthCaptchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val gateway = AuthNetworkApi(NetworkSettings(this), RxSchedulersProvider())
        // A missing extra becomes an empty address rather than null.
        presenter = CaptchaPresenter(this, GetCaptcha(gateway), ResolveCaptcha(gateway), intent.getStringExtra(EXTRA_URL).orEmpty())
        // Off until showImage() has put a captcha on screen, so nothing can be sent before there
        // is an image.
        binding.btnEnter.isEnabled = false
        binding.btnEnter.setOnClickListener {
            // Blank or whitespace-only input is ignored, and the button stays enabled.
            val code = binding.etCaptcha.text?.toString()?.trim().orEmpty()
            if (code.isNotEmpty()) {
                binding.btnEnter.isEnabled = false
                presenter.confirm(code)
            }
        }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun showImage(text: String) {
        // The captcha arrives as Base64 text. If the decoded bytes are not an image,
        // decodeByteArray returns null and the view is left empty.
        val bytes = Base64.decode(text, Base64.DEFAULT)
        binding.ivCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        binding.tilCaptcha.error = null
        binding.btnEnter.isEnabled = true
    }

    override fun showError(text: String?) {
        // Falls back to the generic auth-failed text when the presenter has no message, and
        // re-enables sending so the user can try again.
        binding.tilCaptcha.error = text ?: getString(ru.brivavia.app.R.string.error_auth_failed)
        binding.btnEnter.isEnabled = true
    }

    override fun closeSuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun reload() {
        // Clears the old answer and image and blocks sending until the next showImage().
        binding.etCaptcha.text = null
        binding.ivCaptcha.setImageDrawable(null)
        binding.btnEnter.isEnabled = false
    }

    companion object {
        const val EXTRA_URL = "ru.brivavia.extra.CAPTCHA_URL"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, CaptchaActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
