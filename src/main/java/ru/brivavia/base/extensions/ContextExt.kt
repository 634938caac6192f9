/*
 * Provides Context and Fragment helpers that launch external actions, read text resources, and
 * look up resource ids and theme colors. The launch helpers start an implicit Intent and report
 * success as a Boolean, logging any exception instead of throwing it. The readers share one
 * `InputStream.readText` that decodes the whole stream as UTF-8 by default and closes it
 * afterwards.
 */
package ru.brivavia.base.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import org.jetbrains.anko.browse
import ru.brivavia.R
import timber.log.Timber

/**
 * `activity!!` throws when the fragment is not attached to an activity, before any dial attempt is
 * made.
 */
fun Fragment.makeDial(number: String) = activity!!.makeDial(number)

/**
 * Returns true once `startActivity` returns; any exception, such as no app handling the Intent, is
 * logged and yields false.
 */
fun Context.makeDial(number: String) = try {
    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).apply {
        startActivity(this)
    }
    true
} catch (e: Exception) {
    Timber.e(e)
    false
}

/**
 * Null subject or body values are still put as extras, so the receiving app gets those keys with
 * no text.
 */
fun Context.makeEmail(email: String, subject: String? = null, body: String? = null) = try {
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:$email")
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        startActivity(this)
    }
    true
} catch (e: Exception) {
    Timber.e(e)
    false
}

fun Context.makeSkypeCall(userName: String) = try {
    Intent(Intent.ACTION_VIEW, Uri.parse("skype:$userName")).apply {
        startActivity(this)
    }
    true
} catch (e: Exception) {
    Timber.e(e)
    false
}


/**
 * Tries the store app scheme first and uses the web URL only if that launch reports failure; false
 * is returned only when both fail.
 */
fun Context.openGooglePlayAppPage(): Boolean {
    return browse("market://details?id=$packageName", false) || browse("https://play.google.com/store/apps/details?id=$packageName", false)
}

/**
 * `use` closes the reader, and so the stream, even if reading throws; the whole content is held in
 * memory as one String.
 */
fun InputStream.readText(charset: Charset = Charsets.UTF_8): String = InputStreamReader(this, charset).buffered().use { it.readText() }

/**
 * Throws IOException when no asset has the given name.
 */
@Throws(IOException::class)
fun Context.readAssetsFile(name: String): String = assets.open(name).readText()

fun Context.readRawResource(resourceId: Int): String = resources.openRawResource(resourceId).readText()

/**
 * `getIdentifier` returns 0 when no resource of that name and type exists, so callers must check
 * for 0 before using the id.
 */
fun Context.getDrawableResIdByName(name: String, defPackage: String = packageName) = resources.getIdentifier(name, "drawable", defPackage)

fun Context.getStringResIdByName(name: String, defPackage: String = packageName) = resources.getIdentifier(name, "string", defPackage)

fun Context.getDimenResIdByName(name: String, defPackage: String = packageName) = resources.getIdentifier(name, "dimen", defPackage)

/**
 * If the theme does not define `colorAccent`, `value.data` stays 0, which reads as a fully
 * transparent color.
 */
@ColorInt
fun Context.getThemeAccentColor(): Int {
    val value = TypedValue()
    theme.resolveAttribute(R.attr.colorAccent, value, true)
    return value.data
}
