/*
 * Backs a WebView screen by turning saved-state extras into the first page address and posting
 * one-shot events that the screen observes: pages to load, activities to start, links to show
 * outside and saved file names. Link clicks pass through overrideUrl, which adds the auth query
 * parameters and the Authorization header only for hosts in ownHosts. For uploads, chooseFile
 * keeps the WebView's callback and a camera target path, then posts a chooser intent. onResult
 * must then get that chooser's result so it can hand the picked URIs to the stored callback and
 * clear it.
 */
package ru.brivavia.references

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import ru.brivavia.MainApp
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class WebViewViewModel @Inject constructor(
    networkSettings: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {
    var url: String = savedStateHandle.getLiveData<String>("ru.brivavia.extra.URL").value ?: ""
    var canGoBack: Boolean = savedStateHandle.getLiveData<Boolean>("EXTRA_CAN_GO_BACK").value ?: true

    val token = networkSettings.getAuthToken()
    /**
     * The header is sent only when the target host is in ownHosts, as in the first load from init
     * and in overrideUrl.
     */
    val httpHeaders = mapOf("Authorization" to token.toString())
    // The hosts that get the token parameters and header: the opened page's and the app's server.
    private val ownHosts = setOf(Uri.parse(url).host, Uri.parse(networkSettings.baseCoreUrl).host)
    val file_req_code = 1
    private val applications = "/Applications/"
    private val pages = "/v2/Pages/"
    private val byAlias = "/v3/pages/by_alias?alias="
    private val fileType = "*/*"
    private val multipleFiles = true
    private var lastClickedUrl = ""
    private var lastClickedTimestamp:Long = 0
    private var fileData: ValueCallback<Uri>? = null
    /**
     * Holds the WebView's upload callback from chooseFile until onResult delivers to it and sets
     * it to null.
     */
    var filePath: ValueCallback<Array<Uri>>? = null
    /**
     * A "file:" path to the camera's output file. onResult uses it when the result carries neither
     * clip data nor a data string.
     */
    private var camFileData: String? = null
    val loadUrl = MutableLiveData<Event<URLData>>()
    val setupNotifications = MutableLiveData<Event<String>>()
    val startActivity = MutableLiveData<Event<Intent>>()
    val showBrowserLink = MutableLiveData<Event<String>>()

    /**
     * These values and currentUserId are written into the query by getFullUrl through string
     * templates, so a null one appears as the text "null".
     */
    var grantType: String? = savedStateHandle.getLiveData<String>("ru.brivavia.extra.GRANT_TYPE").value
    var clientSecret: String? = savedStateHandle.getLiveData<String>("ru.brivavia.extra.CLIENT_SECRET").value
    var code: String? = savedStateHandle.getLiveData<String>("ru.brivavia.extra.CODE").value
    var currentUserId: Long = savedStateHandle.getLiveData<Long>("ru.brivavia.extra.CURRENT_USER_ID").value ?: 0L


    init {
        // When this extra is missing or false, the URL goes through getFullUrl before the first
        // load.
        val isUrlFullyFormed = savedStateHandle.getLiveData<Boolean>("ru.brivavia.extra.EXTRA_IS_FULLY_FORMED").value

        postEvent(
            loadUrl,
            URLData(if(isUrlFullyFormed == true) url else getFullUrl(url), httpHeaders)
        )
    }

    private fun getFullUrl(url: String): String {
        Timber.d("Log: getFullUrl $url")
        Timber.d("Log: grantType $grantType")
        Timber.d("Log: current_user_id $currentUserId")
        Timber.d("Log: ?in url = ${url.contains("?")}")
        return when {
            url.contains(applications) -> { url.replace(applications, byAlias) }
            url.contains(pages) -> { url.replace(pages, byAlias) }
            url.contains("?") -> { "$url&grant_type=$grantType&client_secret=$clientSecret&code=$code&current_user_id=$currentUserId" }
            else ->  { "$url?grant_type=$grantType&client_secret=$clientSecret&code=$code&current_user_id=$currentUserId" }
        }
    }


    /**
     * Returns true, which tells the WebView that the callback stored in filePath will be answered
     * later.
     */
    fun chooseFile(filePathCallback: ValueCallback<Array<Uri>>,
                   fileChooserParams: WebChromeClient.FileChooserParams, storageDir: File?): Boolean {
        filePath = filePathCallback
        var takePictureIntent: Intent? = null
        var takeVideoIntent: Intent? = null

        var includeVideo = false
        var includePhoto = false

        /*-- checking the accept parameter to determine which intent(s) to include --*/
        loop@ for (acceptTypes in fileChooserParams.acceptTypes) {
            val splitTypes =
                    acceptTypes.split(", ?+".toRegex()).toTypedArray() // a single entry may still hold several comma-separated types
            for (acceptType in splitTypes) {
                when (acceptType) {
                    "*/*" -> {
                        includePhoto = true
                        includeVideo = true
                        break@loop
                    }
                    "image/*" -> {
                        includePhoto = true
                    }
                    "video/*" -> {
                        includeVideo = true
                    }
                }
            }
        }
        if (fileChooserParams.acceptTypes.isEmpty()) { //no "accept" parameter was specified, allow both photo and video
            includePhoto = true
            includeVideo = true
        }

        if (includePhoto) {
            takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                var photoFile: File?
                try {
                    photoFile = createImage(storageDir)
                    takePictureIntent.putExtra("PhotoPath", camFileData)
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    photoFile = null
                    Timber.e(ex, "Image file creation failed")
                }
                // If the image file could not be created, the photo intent is dropped entirely,
                // because without an output file the camera's result has no path to report.
                if (photoFile != null) {
                    camFileData = "file:" + photoFile.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                } else {
                    camFileData = null
                    takePictureIntent = null
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        if (includeVideo) {
            takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            try {
                var videoFile: File?
                try {
                    videoFile = createVideo(storageDir)
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    videoFile = null
                    Timber.e(ex, "Video file creation failed")
                }
                // A photo's path stays: the camera hands back no data for it, unlike a video.
                if (videoFile != null) {
                    // camFileData is taken from the video file only when there is no photo intent,
                    // so the photo path wins when both are offered.
                    if (takePictureIntent == null) camFileData = "file:" + videoFile.absolutePath
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile))
                } else {
                    if (takePictureIntent == null) camFileData = null
                    takeVideoIntent = null
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = fileType
        if (multipleFiles) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        // listOfNotNull drops the missing intent, so photo only gives [picture], both give
        // [picture, video], and neither gives an empty array.
        val intentArray: Array<Intent> = when {
            takePictureIntent != null -> { listOfNotNull(takePictureIntent, takeVideoIntent).toTypedArray() }
            takeVideoIntent != null -> { listOfNotNull(takePictureIntent, takeVideoIntent).toTypedArray()
            } else -> { arrayOf() }
        }
        // The chooser's main choice is the ACTION_GET_CONTENT picker for any type, which allows
        // several files. The camera intents are added as extra initial choices.
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        // The screen launches this intent, and its result must reach onResult for filePath to be
        // answered.
        postEvent(startActivity, chooserIntent)
        return true
    }

    /**
     * Parses a data URL such as "data:application/pdf;base64,QUJD". The file type is the text
     * between the first "/" and the first ";" ("pdf"). The payload is everything after the first
     * ",". The file is named with the current milliseconds, as in "1700000000000.pdf", and is
     * written to the app's cache directory.
     */
    fun createAndSaveFileFromBase64Url(url: String, webViewActivity: WebViewActivity) {
        val filetype = url.substring(url.indexOf("/") + 1, url.indexOf(";"))
        val filename:String = System.currentTimeMillis()
            .toString() + "." + filetype
        val newFile = File(MainApp.instance.cacheDir, filename)
        val data:String = url.substring(url.indexOf(",") + 1)
        val pdfAsBytes = Base64.decode(data, 0)
        val os: OutputStream = FileOutputStream(newFile)
        os.write(pdfAsBytes)
        os.close()

        val mimetype = url.substring(url.indexOf(":") + 1, url.indexOf("/"))

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The content URI comes from FileProvider with the authority packageName + ".provider".
        // The read grant flag allows the app that receives this URI to open the file.
        intent.setDataAndType(
            FileProvider.getUriForFile(webViewActivity, webViewActivity.applicationContext.packageName + ".provider", newFile),
            "$mimetype/*"
        )

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Only the file name is posted, for the screen's notification setup.
        postEvent(setupNotifications, filename)
    }


    fun overrideUrl(url: String): Boolean {
        if (!url.contains("https://") && !url.contains("http://")) {
            postEvent(showBrowserLink, url)
        } else {
            val isOwnHost = Uri.parse(url).host in ownHosts
            val newUrl = if (isOwnHost) getFullUrl(url) else url
            Timber.d("Log: Clicked url = $url")
            postEvent(loadUrl, URLData(newUrl, if (isOwnHost) httpHeaders else emptyMap()))
        }
        return true
    }

    // Returns false once the picked files have been handed to the callback
    fun onResult(resultCode: Int, data: Intent?, webViewActivity: WebViewActivity): Boolean {
        // On cancel the callback gets null, which tells the WebView that no file was picked.
        if (resultCode == Activity.RESULT_CANCELED) {
            filePath?.onReceiveValue(null)
            return true
        }

        // No upload is pending, so there is nothing to deliver.
        if (filePath == null) {
            return true
        }
        var clipDataItems: ClipData? = null
        var dataString: String?
        try {
            // A null data makes data!! throw, and the catch leaves both values null. A camera
            // capture that returns no intent therefore falls through to the camFileData case.
            clipDataItems = data!!.clipData
            dataString = data.dataString
        } catch (e: Exception) {
            dataString = null
        }
        val results: Array<Uri?>
        // The saved camera path is used only when the result carries nothing else.
        if (clipDataItems == null && dataString == null && camFileData != null) {
            results = arrayOf(Uri.parse(camFileData))
        } else if (clipDataItems != null) {
            //gets called in case of multiple selection
            results = arrayOfNulls(clipDataItems.itemCount)
            // A multiple selection gives one URI for each clip item.
            for (i in 0 until clipDataItems.itemCount) {
                val item = clipDataItems.getItemAt(i)
                results[i] = item.uri
            }
        } else {
            try {
                // Without clip data, a bitmap under the "data" extra is saved into MediaStore, and
                // the string returned by insertImage replaces the data string. If any step throws,
                // the intent's data string is used as it is.
                val extras = data!!.extras
                val imageBitmap = extras!!["data"] as Bitmap?
                val bytes = ByteArrayOutputStream()
                imageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                dataString = MediaStore.Images.Media.insertImage(
                    webViewActivity.contentResolver,
                    imageBitmap,
                    null,
                    null
                ) //insertImage is deprecated
            } catch (imageException: Exception) {
                // no bitmap in the result, the data string is used as is
            }
            results = arrayOf(Uri.parse(dataString))
        }
        // Null entries are removed before delivery.
        filePath?.onReceiveValue(results.filterNotNull().toTypedArray())
        // Clearing the callback keeps a later result from being delivered to it a second time.
        filePath = null
        return false
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImage(fileStorage: File?): File {
        // createTempFile appends its own unique part to the "img_<timestamp>_" prefix and then
        // ".jpg". A null directory makes it use the default temporary directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageName = "img_" + timeStamp + "_"
        return File.createTempFile(imageName, ".jpg", fileStorage)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createVideo(fileStorage: File?): File {
        // The name is built the same way as in createImage, with the "file_" prefix and ".3gp"
        // ending.
        val timeStamp = SimpleDateFormat("yyyy_mm_ss").format(Date())
        val imageName = "file_" + timeStamp + "_"
        return File.createTempFile(imageName, ".3gp", fileStorage)
    }

    /**
     * Pairs the URL to load with the headers to send, which is an empty map for foreign hosts.
     */
    data class URLData(val url: String, val httpHeaders: Map<String, String>)
}
