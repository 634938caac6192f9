package ru.brivavia.auth.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brivavia.app.databinding.ActivityPhoneLoginBinding
import ru.brivavia.base.BaseActivity

/**
 * Login by phone number: the first screen of a logged-out user of this build.
 */
class PhoneLoginActivity : BaseActivity() {

    private lateinit var binding: ActivityPhoneLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PhoneLoginActivity::class.java)
    }
}
