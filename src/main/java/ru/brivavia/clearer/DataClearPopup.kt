/*
 * Shows a confirmation dialog whose positive button wipes all of the app's user data through
 * ActivityManager, but only on API 19 and above; on older devices the button just closes the
 * dialog. The dialog is built inside a Completable subscribed on the main thread, because Android
 * dialogs must be created there.
 */
package ru.brivavia.clearer

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.MainApp
import ru.brivavia.app.R

class DataClearPopup(val context: Context) {
    fun show(){
        Completable.fromCallable {
            AlertDialog.Builder(context, R.style.AppTheme)
                .setMessage(R.string.clear_data_clear_text)
                .setPositiveButton(R.string.clear_data_clear_button) { dialog, which ->
                    if (Build.VERSION.SDK_INT >= 19) {
                        (MainApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                    }
                }
                .show()
        }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe()
    }
}
