package ru.brivavia.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brivavia.app.databinding.ActivityAgreementBinding
import ru.brivavia.base.BaseActivity

/**
 * The usage agreement to accept: an updated one for a signed-in user, or the one of a sign-up
 * ([isRegistration]).
 */
class AgreementActivity : BaseActivity() {

    private lateinit var binding: ActivityAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        private const val EXTRA_IS_REGISTRATION = "ru.brivavia.agreement.EXTRA_IS_REGISTRATION"

        fun createIntent(context: Context, isRegistration: Boolean): Intent =
            Intent(context, AgreementActivity::class.java).putExtra(EXTRA_IS_REGISTRATION, isRegistration)
    }
}
