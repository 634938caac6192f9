/*
 * Collects a feedback message and hands it to FeedbackPresenter, which sends it through the
 * injected SendFeedbackUseCase and delivers results on the main-thread scheduler. The presenter
 * decides whether the company field is shown, through showCompany and hideCompany, and reports the
 * outcome. On success, feedbackSent opens a popup that cannot be cancelled and whose button closes
 * the screen. On failure, onError turns the send button back on and shows a toast.
 */
package ru.brivavia.feedback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityFeedbackBinding
import ru.brivavia.app.databinding.FragmentFeedbackPopupBinding
import ru.brivavia.base.BaseActivity

/**
 * The feedback form of the login screens: the contacts, the company (where [FeedbackPresenter]
 * asks for it) and the problem. Once the server has it, a popup says so and closes the form.
 */
@AndroidEntryPoint(BaseActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity(), FeedbackPresenter.View {

    @Inject
    lateinit var sendFeedback: SendFeedbackUseCase

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var presenter: FeedbackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The snils field is hidden here, and nothing on this screen shows it again.
        binding.snilsLayout.isVisible = false
        // Results come on the main thread, because the callbacks touch views.
        presenter = FeedbackPresenter(this, sendFeedback, AndroidSchedulers.mainThread())
        binding.vgSendFeedback.setOnClickListener { send() }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    private fun send() = with(binding) {
        // A missing or blank description stops the send and puts an error on its field; for
        // example "   " trims to empty.
        val text = etProblemDescription.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            tilProblemDescription.error = getString(R.string.feedback_text_required)
            return
        }
        tilProblemDescription.error = null
        // The button stays disabled until onError turns it back on, so a second send cannot start
        // while one is pending; on success the screen closes instead.
        vgSendFeedback.isEnabled = false
        // The company goes only while its field is visible, so text typed before hideCompany is
        // dropped. Empty optional fields go as null.
        presenter.sendFeedback(
            appName = getString(R.string.app_name),
            companyTitle = etCompany.valueOrNull().takeIf { tilCompany.isVisible },
            email = etEmail.valueOrNull(),
            phoneNumber = etPhone.valueOrNull(),
            login = etLogin.valueOrNull(),
            text = text
        )
    }

    /**
     * Blank input becomes null: " a@b " gives "a@b", and "  " gives null.
     */
    private fun android.widget.EditText.valueOrNull(): String? = text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    override fun hideCompany() {
        binding.tilCompany.isVisible = false
        binding.etCompany.isVisible = false
    }

    override fun showCompany() {
        binding.tilCompany.isVisible = true
        binding.etCompany.isVisible = true
    }

    override fun feedbackSent() {
        val popup = FragmentFeedbackPopupBinding.inflate(layoutInflater)
        popup.tvMessage.setText(R.string.feedback_sent)
        val dialog = Dialog(this)
        dialog.setContentView(popup.root)
        // With cancelling off, OK is the only way out of the popup, and it also finishes the
        // activity.
        dialog.setCancelable(false)
        popup.btnOK.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    override fun onError(throwable: Throwable) {
        binding.vgSendFeedback.isEnabled = true
        // Falls back to a generic text when the error has no message.
        Toast.makeText(this, throwable.message ?: getString(R.string.error_auth_failed), Toast.LENGTH_LONG).show()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FeedbackActivity::class.java)
    }
}
