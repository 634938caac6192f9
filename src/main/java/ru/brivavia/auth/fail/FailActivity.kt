package ru.brivavia.auth.fail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brivavia.app.databinding.ActivityFailBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.feedback.FeedbackActivity

/**
 * A login that cannot go on: [CATEGORY_FROM_AUTH] says so and its button closes the app;
 * [CATEGORY_PROBLEM] explains the problem and its button opens the feedback form.
 */
class FailActivity : BaseActivity(), FailPresenter.View {

    private lateinit var binding: ActivityFailBinding
    private lateinit var presenter: FailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = FailPresenter(this, intent.getStringExtra(EXTRA_CATEGORY) ?: CATEGORY_FROM_AUTH)
        binding.btnFeedback.setOnClickListener { presenter.onButtonClick() }
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun openFeedback() {
        startActivity(FeedbackActivity.createIntent(this))
    }

    override fun kill() {
        finishAffinity()
    }

    override fun setTitle(resId: Int) {
        super.setTitle(resId)
        if (::binding.isInitialized) binding.textViewMessage.setText(resId)
    }

    override fun setButtonText(resId: Int) {
        binding.btnFeedback.setText(resId)
    }

    companion object {
        const val EXTRA_CATEGORY = "ru.brivavia.extra.FAIL_CATEGORY"
        /** The login failed: the button closes the app. */
        const val CATEGORY_FROM_AUTH = "EXTRA_FROM_AUTH"
        /** A problem with the login: the button opens the feedback form. */
        const val CATEGORY_PROBLEM = "EXTRA_CATEGORY"

        fun createIntent(context: Context, category: String): Intent =
            Intent(context, FailActivity::class.java).putExtra(EXTRA_CATEGORY, category)
    }
}
