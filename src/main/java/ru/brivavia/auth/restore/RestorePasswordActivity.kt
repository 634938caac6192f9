/*
 * Shows the restore-password form and reports its result. It builds the presenter over the network
 * API, with results delivered on the main thread. A tap sends the typed network address and login.
 * The outcome comes back through the View callbacks: a toast on error, or a dialog on success. The
 * presenter is started after the click listener is set, and it is stopped in onDestroy before the
 * activity itself is torn down.
 */
package ru.brivavia.auth.restore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityRestorePasswordBinding
import ru.brivavia.auth.RestorePassword
import ru.brivavia.base.BaseActivity
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.auth.AuthNetworkApi
import ru.brivavia.data.network.NetworkSettings

/**
 * Asks the network to send a new password to a login (e-mail): runs [RestorePasswordPresenter].
 */
class RestorePasswordActivity : BaseActivity(), RestorePasswordPresenter.View {

    private lateinit var binding: ActivityRestorePasswordBinding
    private lateinit var presenter: RestorePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestorePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Built here because the API needs this activity as a Context; both lateinit fields are
        // set in onCreate before any listener can run.
        presenter = RestorePasswordPresenter(
            this,
            RestorePassword(AuthNetworkApi(NetworkSettings(this), RxSchedulersProvider())),
            AndroidSchedulers.mainThread()
        )
        binding.btnRestore.setOnClickListener {
            // Both fields are read at tap time, so the latest text is sent; empty fields go as
            // empty strings.
            presenter.restorePassword(binding.etNetAddress.text.toString(), binding.etLogin.text.toString())
        }
        presenter.start()
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy, so pending results no longer call back into a finishing
        // activity.
        presenter.stop()
        super.onDestroy()
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic network error text.
        Toast.makeText(this, message ?: getString(R.string.email_login_error_network), Toast.LENGTH_LONG).show()
    }

    /**
     * Both OK and cancelling the dialog finish the activity, so the form closes however the dialog
     * is dismissed.
     */
    override fun showSuccessRestoredDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.restore_password_sent)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, RestorePasswordActivity::class.java)
    }
}
