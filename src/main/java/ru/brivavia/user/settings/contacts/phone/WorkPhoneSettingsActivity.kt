/*
 * Splits the phone passed in through createIntent at its first comma into a number field and an
 * extension field. Save trims both fields and joins them back into one string, which goes to the
 * caller as the RESULT_OK extra.
 */
package ru.brivavia.user.settings.contacts.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brivavia.app.databinding.ActivityWorkphoneSettingsBinding
import ru.brivavia.base.BaseActivity

/**
 * My work phone and its extension (joined by a comma, the dialler's pause); returned to the
 * contacts settings ([EXTRA_PHONE]), which save it with the other contacts.
 */
class WorkPhoneSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityWorkphoneSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkphoneSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Because of limit = 2, "555,12,3" gives "555" and "12,3". Without a comma there is no
        // second part, so getOrNull gives null for the extension field.
        intent.getStringExtra(EXTRA_PHONE)?.split(',', limit = 2)?.let {
            binding.etPhone.setText(it[0])
            binding.etAddingPhone.setText(it.getOrNull(1))
        }
        binding.btnSave.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val adding = binding.etAddingPhone.text.toString().trim()
            // The extension is dropped when either field is empty. "555" with "" gives "555", and
            // "" with "12" gives "", so an extension is never saved without a number.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE, if (adding.isEmpty() || phone.isEmpty()) phone else "$phone,$adding"))
            finish()
        }
    }

    companion object {
        const val EXTRA_PHONE = "ru.brivavia.extra.WORK_PHONE"

        fun createIntent(context: Context, phone: String?): Intent =
            Intent(context, WorkPhoneSettingsActivity::class.java).putExtra(EXTRA_PHONE, phone)
    }
}
