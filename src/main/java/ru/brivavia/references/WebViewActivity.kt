/*
 * Hosts a WebView whose behaviour WebViewViewModel decides. The activity wires the WebView's
 * callbacks to the ViewModel and carries out the one-time events it emits: load a URL with
 * headers, start an activity for a result, open a link outside the app, and report a saved file.
 * The URL and token values travel in the extras that createIntent writes; of these, the activity
 * itself reads only the title.
 */
package ru.brivavia.references

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityWebViewBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import timber.log.Timber

/**
 * The in-app web view of links, forms and mini-apps ([WebViewViewModel]: the page with the
 * token parameters and header, the file chooser, base64 downloads).
 */
class WebViewActivity : BaseActivity() {

    private val viewModel: WebViewViewModel by viewModels()
    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_TITLE)

        // These two settings are why the SetJavaScriptEnabled lint warning is suppressed on
        // onCreate.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // The ViewModel's boolean is returned unchanged. True stops the WebView from loading
            // the URL itself, and false lets it navigate.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                viewModel.overrideUrl(request.url.toString())
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // The ViewModel's answer tells the WebView whether it handles the chooser. The
            // directory passed is the app's external Pictures folder, which can be null when
            // external storage is unavailable.
            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
            ) = viewModel.chooseFile(filePathCallback, fileChooserParams, getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        }
        // Only data: URLs are decoded and saved by the ViewModel; any other download is ignored.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            if (url.startsWith("data:")) viewModel.createAndSaveFileFromBase64Url(url, this)
        }

        viewModel.loadUrl.observeEvent(this) { binding.webView.loadUrl(it.url, it.httpHeaders) }
        // The ViewModel's request code is used here, so onActivityResult can route the result back
        // to it.
        viewModel.startActivity.observeEvent(this) { startActivityForResult(it, viewModel.file_req_code) }
        viewModel.showBrowserLink.observeEvent(this) {
            // If no app can open the link, the error is only logged.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
        viewModel.setupNotifications.observeEvent(this) {
            Toast.makeText(this, getString(R.string.web_view_file_saved, it), Toast.LENGTH_LONG).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are left to the base class.
        if (requestCode == viewModel.file_req_code) viewModel.onResult(resultCode, data, this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back moves through the page history only when the ViewModel allows it and the WebView
        // has history; otherwise the activity closes as usual.
        if (viewModel.canGoBack && binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_TITLE = "ru.brivavia.extra.TITLE"

        /**
         * [url] gets the token parameters ([grantType], [clientSecret], [code], [currentUserId])
         * unless it [isFullyFormed] already.
         */
        fun createIntent(
            context: Context,
            title: String?,
            url: String,
            grantType: String?,
            clientSecret: String?,
            code: String?,
            currentUserId: Long,
            isFullyFormed: Boolean = false
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra("ru.brivavia.extra.URL", url)
            .putExtra("ru.brivavia.extra.GRANT_TYPE", grantType)
            .putExtra("ru.brivavia.extra.CLIENT_SECRET", clientSecret)
            .putExtra("ru.brivavia.extra.CODE", code)
            .putExtra("ru.brivavia.extra.CURRENT_USER_ID", currentUserId)
            .putExtra("ru.brivavia.extra.EXTRA_IS_FULLY_FORMED", isFullyFormed)
    }
}
