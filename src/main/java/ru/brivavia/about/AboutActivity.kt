/*
 * Shows the build version and build date, and passes logo taps on to a presenter that reports back
 * through the View callbacks. onCreate sets up the binding first, then builds the presenter with a
 * GetBuildInfo use case and the main-thread scheduler, then adds the click listener, and only then
 * calls start. onDestroy calls stop before the activity is torn down.
 */
package ru.brivavia.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityAboutBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.about.BuildInfoRepository
import ru.brivavia.debug.DebugActivity

/**
 * About the app: the version and the build date ([AboutPresenter]); the fifth tap on the logo
 * opens the debug screen.
 */
class AboutActivity : BaseActivity(), AboutPresenter.View {

    private lateinit var binding: ActivityAboutBinding
    private lateinit var presenter: AboutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = AboutPresenter(this, GetBuildInfo(BuildInfoRepository()), AndroidSchedulers.mainThread())
        binding.imageView2.setOnClickListener { presenter.clickedOnLogo() }
        // Called last because the presenter may answer through onBuildInfoFetched, which writes
        // into binding.
        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun openDebug() {
        startActivity(DebugActivity.createIntent(this))
    }

    override fun onBuildInfoFetched(buildVersion: String, buildDate: String) {
        binding.tvBuildInfo.text = getString(R.string.about_build_info, buildVersion, buildDate)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AboutActivity::class.java)
    }
}
