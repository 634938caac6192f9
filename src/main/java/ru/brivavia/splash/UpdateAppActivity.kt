/*
 * A dead-end screen whose single button opens the store listing for this app's own package name.
 */
package ru.brivavia.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ru.brivavia.app.databinding.ActivityUpdateAppBinding
import ru.brivavia.base.BaseActivity

/**
 * Shown when the server no longer speaks this version's API: the only way on is the app's page
 * in the store.
 */
class UpdateAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnUpdate.setOnClickListener { openStore() }
    }

    private fun openStore() {
        try {
            // The market: scheme needs a store app. Without one, the same listing opens as a web
            // page instead. If neither can be opened, the second startActivity throws.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UpdateAppActivity::class.java)
    }
}
