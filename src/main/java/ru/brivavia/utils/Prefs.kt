package ru.brivavia.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences, opened once at start. */
object Prefs {

    private const val PREFS_NAME = "ru.brivavia_preferences"

    private var preferences: SharedPreferences? = null

    /** Opens the preferences file; MainApp calls this in onCreate. */
    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }
}
