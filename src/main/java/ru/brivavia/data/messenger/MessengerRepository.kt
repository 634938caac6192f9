package ru.brivavia.data.messenger

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import io.paperdb.Paper
import javax.inject.Inject
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.messenger.SavedPushes
import timber.log.Timber

/**
 * The companion messenger is looked up with the PackageManager; the pushes counter is kept in the
 * Paper book "messenger".
 */
class MessengerRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : MessengerDataSource {

    override fun getMessengerInstalledName(): Boolean = try {
        context.packageManager.getPackageInfo(getMessengerPackage(), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun getMessengerPackage(): String = context.packageName + MESSENGER_PACKAGE_SUFFIX

    override fun getMessengerPushes(): SavedPushes? = try {
        Paper.book(BOOK).read<SavedPushes>(KEY_PUSHES)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    override fun saveMessengerPushes(savedPushes: SavedPushes?) {
        val book = Paper.book(BOOK)
        if (savedPushes == null) {
            book.delete(KEY_PUSHES)
        } else {
            book.write(KEY_PUSHES, savedPushes)
        }
    }

    companion object {
        private const val BOOK = "messenger"
        private const val KEY_PUSHES = "pushes"

        /**
         * The companion messenger's application id is the app's own id with this suffix.
         */
        const val MESSENGER_PACKAGE_SUFFIX = ".messenger"
    }
}
