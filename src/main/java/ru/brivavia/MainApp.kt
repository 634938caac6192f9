/*
 * Sets up the Android Application for the whole process. onCreate initialises storage, crash
 * reporting, remote config, analytics, image loading and file logging in a fixed order, then
 * registers the object for activity lifecycle callbacks. The companion holds the singleton
 * instance, flavour checks that compare BuildConfig.APPLICATION_ID with package constants, and a
 * process-wide foreground flag. Its version and logsDir getters work only after onCreate has
 * assigned instance. The lifecycle callbacks keep that flag current and can open the agreement
 * screen on the next resume.
 */
package ru.brivavia

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.amplitude.api.Amplitude
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.DefaultFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.github.piasy.biv.BigImageViewer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.jakewharton.threetenabp.AndroidThreeTen
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import dagger.hilt.android.HiltAndroidApp
import io.paperdb.Paper
import java.io.File
import javax.inject.Inject
import okhttp3.OkHttpClient
import ru.brivavia.agreement.AgreementActivity
import ru.brivavia.app.BuildConfig
import ru.brivavia.data.network.BigImageViewGlideLoader
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.logs.LogsDataSource
import ru.brivavia.internal.dagger.qualifier.ClientQualifier
import ru.brivavia.utils.CustomExceptionHandler
import ru.brivavia.utils.Prefs
import ru.brivavia.utils.RemoteConfig
import ru.brivavia.utils.XLoggingTree
import timber.log.Timber

@HiltAndroidApp(Application::class)
class MainApp : Hilt_MainApp(), Application.ActivityLifecycleCallbacks, ComponentCallbacks2, Configuration.Provider {

    companion object {
        const val ATON_APP = "ru.aton"
        const val CHERKIZOVO_APP = "ru.cherkizovo"
        const val BRIVAVIA_APP = "ru.brivavia"
        const val IDIGITAL_APP = "ru.idigital"
        const val KINGDOM_APP = "ru.kingdom"
        const val LEROYMERLIN_APP = "ru.leroymerlin"
        const val MARKA_APP = "ru.marka"
        const val SIBINTEK_APP = "ru.sibintek"
        const val TEAM_APP = "ru.team"
        const val ULEY_APP = "ru.uley"
        const val ZETTEK_APP = "ru.zettek"

        /**
         * Assigned as the first step after super.onCreate; reading it earlier throws
         * UninitializedPropertyAccessException, and so does every companion getter that goes
         * through it.
         */
        lateinit var instance: MainApp
            private set

        /**
         * Set by any resume and cleared only when an activity stops while no activity is resumed,
         * so it stays true while one screen replaces another.
         */
        var appInForeground = false

        fun isMarka(): Boolean = BuildConfig.APPLICATION_ID == MARKA_APP

        fun isKingdom(): Boolean = BuildConfig.APPLICATION_ID == KINGDOM_APP

        fun isUley(): Boolean = BuildConfig.APPLICATION_ID == ULEY_APP

        fun isBrivavia(): Boolean = BuildConfig.APPLICATION_ID == BRIVAVIA_APP

        fun isIDigital(): Boolean = BuildConfig.APPLICATION_ID == IDIGITAL_APP

        fun isCherkisovo(): Boolean = BuildConfig.APPLICATION_ID == CHERKIZOVO_APP

        fun isAton(): Boolean = BuildConfig.APPLICATION_ID == ATON_APP

        /**
         * Only this check and isZettek also accept the id with a ".debug" suffix; every other
         * flavour check requires the exact package id.
         */
        fun isLeroymerlin(): Boolean =
                BuildConfig.APPLICATION_ID == LEROYMERLIN_APP || BuildConfig.APPLICATION_ID == "${LEROYMERLIN_APP}.debug"

        fun isZettek(): Boolean =
                BuildConfig.APPLICATION_ID == ZETTEK_APP || BuildConfig.APPLICATION_ID == "${ZETTEK_APP}.debug"

        fun isZettekOrCherkisovo(): Boolean = isCherkisovo() || isZettek()

        /**
         * Queries PackageManager on every read, because nothing is cached.
         */
        val version: String
            get() {
                val info = instance.packageManager.getPackageInfo(instance.packageName, 0)
                return info.versionName
            }

        val versionCode
            get() = instance.packageManager.getPackageInfo(instance.packageName, 0).versionCode

        private const val PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
        private const val API_KEY = "YOUR_FIREBASE_API_KEY"
        private const val APP_ID = "YOUR_FIREBASE_APPLICATION_ID"
        const val LEROY_PROJECT_NAME = "Connect"

        private const val AMPLITUDE_KEY = "YOUR_AMPLITUDE_API_KEY"

        fun shouldOpenEmailLogin(): Boolean = isUley() || isAton() || isLeroymerlin()

        /**
         * Only one directory level is created, inside the platform-provided cacheDir; repeated
         * reads return the same path once it exists.
         */
        val logsDir: File
            get() {
                val cacheDir = instance.cacheDir
                val logsDir = File(cacheDir, "Logs")
                if (!logsDir.exists()) {
                    logsDir.mkdir()
                }
                return logsDir
            }
    }

    /**
     * Lets onActivityStopped tell a switch between activities apart from the app leaving the
     * screen: going from A to B, A pauses (false), B resumes (true), then A stops while this is
     * true, so appInForeground stays true.
     */
    private var isActivityResumed: Boolean = false
    /**
     * One-shot request consumed by the next onActivityResumed, which clears it before starting the
     * agreement screen.
     */
    private var needShowAgreement = false

    /**
     * Hilt fills these inside super.onCreate, so they cannot be used in attachBaseContext or
     * before that call.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var localDataSource: LocalDataSource
    @Inject lateinit var logsDataSource: LogsDataSource
    @Inject lateinit var networkSettings: LocalConfigDataSource
    @Inject
    @ClientQualifier
    lateinit var okHttpClient: OkHttpClient

    /**
     * Crashlytics is set up before the other libraries. Timber gets its file tree only near the
     * end, so Timber calls made during the earlier steps are not written to the log file.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        Paper.init(this)
        setupFirebaseCrashlytics()
        EmojiManager.install(GoogleEmojiProvider())
        AndroidThreeTen.init(this)
        RemoteConfig.initialise()
        RemoteConfig.fetch()
        codeCacheDir.setReadOnly()
        Amplitude.getInstance()
                .initialize(this, AMPLITUDE_KEY)
                .enableForegroundTracking(this)
                .trackSessionEvents(true)
        // initialize Facebook Fresco
        val config = OkHttpImagePipelineConfigFactory
                .newBuilder(
                        this,
                        okHttpClient.newBuilder().build()
                )
                .setDownsampleEnabled(true)
                .build()
        // The pipeline config uses okHttpClient.newBuilder().build(), a client with the injected
        // client's settings that shares its connection pool and dispatcher; downsampling lets
        // large images decode at reduced size.
        Fresco.initialize(this, config)
        BigImageViewer.initialize(BigImageViewGlideLoader.with(this, okHttpClient, networkSettings))
        // Registered after the libraries are ready; activity events before this line would not
        // update the foreground flags.
        registerActivityLifecycleCallbacks(this)
        Prefs.init(this)
        plantTimberTree()
        Timber.i("Hi there, version_number is $versionCode, version_name is $version")
    }

    /**
     * WorkManager asks for this lazily, after Hilt has injected workerFactory, so its workers are
     * created through Hilt.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files can be loaded by everything
        // that initialises later.
        MultiDex.install(this)
    }

    private fun setupFirebaseCrashlytics() {
        FirebaseApp.initializeApp(this)
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        // Adds a second FirebaseApp under LEROY_PROJECT_NAME next to the default one; a name can
        // be registered only once per process, and onCreate calls this once.
        setupLeroyMerlinFirebase()
    }

    private fun setupLeroyMerlinFirebase() {
        val options =
                FirebaseOptions.Builder().setProjectId(PROJECT_ID).setApiKey(API_KEY).setApplicationId(APP_ID).build()
        Firebase.initialize(this, options, LEROY_PROJECT_NAME)
    }

    /**
     * Writes one log file per date, never rolls files into backups, and cleans them only after
     * Long.MAX_VALUE milliseconds, so in practice files are kept. Int.MIN_VALUE as the level lets
     * every message through, and the planted XLoggingTree receives all Timber calls.
     */
    private fun plantTimberTree() {
        val filePrinter = FilePrinter.Builder(logsDir.absolutePath)
                .fileNameGenerator(DateFileNameGenerator())
                .backupStrategy(NeverBackupStrategy())
                .cleanStrategy(FileLastModifiedCleanStrategy(Long.MAX_VALUE))
                .flattener(DefaultFlattener())
                .build()
        XLog.init(Int.MIN_VALUE, filePrinter)
        Timber.plant(XLoggingTree())
    }

    private fun setUncaught() {
        // The type check keeps repeated calls from replacing a CustomExceptionHandler that is
        // already installed.
        if (Thread.getDefaultUncaughtExceptionHandler() !is CustomExceptionHandler) {
            val handler = CustomExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    private fun startAgreementActivity() {
        val intent = AgreementActivity.createIntent(this, false)
        // NEW_TASK is required because the start comes from the Application context, not from an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    override fun onActivityResumed(activity: Activity) {
        isActivityResumed = true
        if (!appInForeground) {
            appInForeground = true
        }
        // The screen opens from the resume callback, so it appears on top of whichever activity
        // has just come to the foreground.
        if (needShowAgreement) {
            needShowAgreement = false
            startAgreementActivity()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        isActivityResumed = false
    }

    override fun onActivityPreResumed(activity: Activity) {
        super.onActivityPreResumed(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Stays in the foreground whenever another activity resumed before this one stopped; only
        // a stop with nothing resumed marks the app as background.
        if (!isActivityResumed) {
            appInForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onTerminate() {
        super.onTerminate()
        RemoteConfig.destroy()
    }
}
