/*
 * Exercises the web view screen by starting it directly from its createIntent. openMarathon stores
 * an auth token in the app's network settings, starts the screen with the token arguments and
 * waits for the first load. chooseFile drives the WebChromeClient file chooser with hand-built
 * FileChooserParams. The tests check that links on the mini-app host get the token query
 * parameters and an Authorization header while another host gets neither. They also check that a
 * chooser result reaches the page's callback, and that a camera capture is reported through the
 * output file the camera was given.
 */
package ru.brivavia.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.references.WebViewActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer

/** A mini-app's page with the token parameters and header; the file chooser hands back the picked file. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /** The mini-app's page, opened with the token parameters, once it has loaded. */
    private fun openMarathon(): Activity {
        (run.app as MainApp).networkSettings.setAuthToken("token-anna")
        // The arguments after the title and URL end up as the query grant_type=authorization_code,
        // client_secret=secret, code=marathon-code and current_user_id=1, in that order, as the
        // first test shows.
        val activity = run.start(WebViewActivity.createIntent(run.app, "Marathon", "https://marathon.brivavia.test/run",
            "authorization_code", "secret", "marathon-code", 1L))
        // The wait's result is ignored; a page that never loads instead shows up as a failing
        // assertion on lastLoadedUrl in the caller.
        run.waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        return activity
    }

    /** The page's file input of [types] tapped: the chooser hands the picked files to [pick]. */
    private fun chooseFile(webView: WebView, vararg types: String, pick: (Array<Uri>?) -> Unit) {
        // Calls the client's onShowFileChooser as the WebView would, with pick passed as the
        // ValueCallback. Only the mode and accept types carry test data; the other params return
        // neutral values.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, pick, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf(*types)
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        })
    }

    @Test
    fun aMiniAppPageGetsTheTokenParametersAndAPickedFileReachesThePage() {
        val activity = openMarathon()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://marathon.brivavia.test/run?grant_type=authorization_code&client_secret=secret&code=marathon-code&current_user_id=1",
            shadowOf(webView).lastLoadedUrl)
        assertEquals("token-anna", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])

        var picked: Array<Uri>? = null
        chooseFile(webView, "application/pdf") { picked = it }
        // The chooser is started for a result, so it lands in the for-result queue; peek leaves it
        // there for the next line to take.
        run.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val file = Uri.parse("content://files/report.pdf")
        // Hands the chooser's result back to the activity as if one file were picked; the callback
        // must then receive exactly that URI in a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)
    }

    @Test
    fun aLinkToAnotherSiteOpensWithoutTheTokenParametersAndHeader() {
        val activity = openMarathon()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // Feeds shouldOverrideUrlLoading a main-frame GET with a gesture, as a user's tap would,
        // then waits until the WebView has loaded a URL starting with the tapped link.
        fun tap(link: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }).also { run.waitFor { shadowOf(webView).lastLoadedUrl.startsWith(link) } }

        tap("https://marathon.brivavia.test/results")
        // A link on the mini-app's own host is loaded with the same four parameters appended.
        assertEquals("https://marathon.brivavia.test/results?grant_type=authorization_code&client_secret=secret&code=marathon-code&current_user_id=1",
            shadowOf(webView).lastLoadedUrl)
        tap("https://news.example.org/today")
        assertEquals("https://news.example.org/today", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aPhotoTakenWhereBothPhotoAndVideoAreAllowedReachesThePage() {
        // The manifest's target: Android hands the camera its file as it is (no media scan, which isn't here).
        run.app.applicationInfo.targetSdkVersion = 34
        val activity = run.start(WebViewActivity.createIntent(run.app, "Marathon", "https://marathon.brivavia.test/run",
            null, null, null, 1L, isFullyFormed = true))
        val webView = activity.findViewById<WebView>(R.id.webView)
        var picked: Array<Uri>? = null
        chooseFile(webView, "image/*", "video/*") { picked = it }
        run.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
            .single { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // The camera writes the photo to the file that it was given and hands back no data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        @Suppress("DEPRECATION")
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path, picked!!.single().path)
    }
}
