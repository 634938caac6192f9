/*
 * Starts with the phone field holding viewModel.countryCode and the send button disabled, and
 * btnSendCodeEnable alone enables it after that. The one button first requests an SMS for the
 * phone. Once showSms delivers a confirmation id, the button submits the phone, that id and the
 * typed code to changePhone instead. showSms also swaps the phone section for the code section,
 * and finishResult ends the flow.
 */
package ru.brivavia.user.settings.contacts.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivityMobilephoneSettingsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent

/**
 * A new mobile phone: [MobilePhoneViewModel] sends an SMS code to it, then changes the phone with
 * that code; the screen returns the new phone ([EXTRA_PHONE]).
 */
@AndroidEntryPoint(BaseActivity::class)
class MobilePhoneSettingsActivity : Hilt_MobilePhoneSettingsActivity() {

    private val viewModel: MobilePhoneViewModel by viewModels()
    private lateinit var binding: ActivityMobilephoneSettingsBinding

    /** The id of the SMS sent; null until one is sent. */
    private var confirmationId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobilephoneSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.smsContent.visibility = View.GONE
        binding.btnSendCode.isEnabled = false
        // The watcher is added before setText below, so the prefilled country code also reaches
        // onPhoneChanged and can set the button's first enabled state.
        binding.etPhone.doAfterTextChanged { viewModel.onPhoneChanged(it) }
        binding.etPhone.setText(viewModel.countryCode)
        binding.btnSendCode.setOnClickListener {
            binding.errorCode.visibility = View.GONE
            // A local copy of the mutable property lets the null check choose the branch: no id
            // yet means the SMS step, and an id means the confirm step.
            val id = confirmationId
            if (id == null) viewModel.sendSms(phone())
            else viewModel.changePhone(phone(), id, binding.etSmsCode.text.toString())
        }

        viewModel.btnSendCodeEnable.observeEvent(this) { binding.btnSendCode.isEnabled = it }
        viewModel.showSms.observeEvent(this) {
            confirmationId = it
            binding.phoneContent.visibility = View.GONE
            binding.smsContent.visibility = View.VISIBLE
        }
        viewModel.showSmsError.observeEvent(this) {
            binding.errorCode.text = it
            binding.errorCode.visibility = View.VISIBLE
        }
        viewModel.finishResult.observeEvent(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE, it))
            finish()
        }
    }

    /**
     * Keeps only '+' and digits, so "+7 (912) 345-67-89" is sent as "+79123456789".
     */
    private fun phone(): String = binding.etPhone.text.toString().filter { it == '+' || it.isDigit() }

    companion object {
        const val EXTRA_PHONE = "ru.brivavia.extra.PHONE"

        fun createIntent(context: Context): Intent = Intent(context, MobilePhoneSettingsActivity::class.java)
    }
}
