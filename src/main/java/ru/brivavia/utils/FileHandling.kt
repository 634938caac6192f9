package ru.brivavia.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The files that screens open or save for the user, injected into the chat and the media player
 * ViewModels. They call none of its members yet.
 */
class FileHandling @Inject constructor(@ApplicationContext val context: Context)
