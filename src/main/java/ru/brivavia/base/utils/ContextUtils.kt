package ru.brivavia.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import timber.log.Timber

/** Opens other apps' screens: this app's system settings, a link, a store page. */
object ContextUtils {

    private const val MARKET_URI = "market://details?id="
    private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

    /** The system page of this app, where the user can grant the permissions denied for good. */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens [link] with the app that handles it (a browser, or this app for its own deep links). */
    fun showBrowserLink(context: Context, link: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * Opens the store page of [packageName]: in the store app, else on the store's site. False
     * when neither can be opened.
     */
    fun openAppPageInGooglePlay(context: Context, packageName: String): Boolean =
        listOf(MARKET_URI, PLAY_STORE_URL).any { prefix ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(prefix + packageName)))
                true
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                false
            }
        }
}
