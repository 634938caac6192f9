// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the extension functions and properties
// that the project calls, each doing what its name says on the plain Android API.
package org.jetbrains.anko

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

fun View.onClick(handler: (View?) -> Unit) = setOnClickListener { handler(it) }

fun CompoundButton.onCheckedChange(handler: (CompoundButton?, Boolean) -> Unit) =
    setOnCheckedChangeListener { button, isChecked -> handler(button, isChecked) }

class TextWatcherBuilder : TextWatcher {
    private var before: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var on: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var after: ((Editable?) -> Unit)? = null

    fun beforeTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) { before = listener }
    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) { on = listener }
    fun afterTextChanged(listener: (Editable?) -> Unit) { after = listener }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { before?.invoke(s, start, count, after) }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { on?.invoke(s, start, before, count) }
    override fun afterTextChanged(s: Editable?) { after?.invoke(s) }
}

fun TextView.textChangedListener(init: TextWatcherBuilder.() -> Unit) = addTextChangedListener(TextWatcherBuilder().apply(init))

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { background = value }

/**
 * Here the getter returns paddingLeft, unlike Anko, whose padding getter is marked as an error to
 * use and throws.
 */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var ImageView.image: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id)

val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}
