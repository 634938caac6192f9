package ru.brivavia.data.network

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import timber.log.Timber

class NetworkSettings(context: Context) {

    companion object {
        @Deprecated("")
        const val AUTH_TOKEN = "AUTH_TOKEN"

        @Deprecated("")
        const val PREFS_BASE_URL = "PREFS_BASE_URL"

        @Deprecated("")
        const val PREFS_API_URL = "PREFS_API_URL"

        @Deprecated("")
        const val LIMITED_TOKEN = "LIMITED_TOKEN"
    }

    object Connection {

        const val READ_TIMEOUT = 30L
        const val CONNECTION_TIMEOUT = 30L

        const val PUBLIC_TEST_URL = "https://public-test.example/net_home/"

        const val PUBLIC_TEST_PHONE = "+70000000000"

        const val HTTP_LOGGING_SCHEME = "https"
        const val HTTP_LOGGING_HOST = "192.168.1.168"
        const val HTTP_LOGGING_PORT = 8443
        const val HTTP_LOGGING_PATH = "api/v1/logs.send"
        /**
         * This is the same endpoint as the four parts above joined together; the interceptor
         * rebuilds this target from its own literals, so both places must change together.
         */
        const val HTTP_LOGGING_URL = "https://192.168.1.168:8443/api/v1/logs.send"

        // Url of DEV server (MUST be ended with slash)
        private const val BASE_CORE_URL_DEV_BRIVAVIA = "https://main.example/net_home/"
        private const val BASE_CORE_URL_DEV_TEAM = "https://crew.example/net_home/"
        private const val BASE_CORE_URL_DEV_KINGDOM = "https://kingdom.example/net_home/"
        private const val BASE_CORE_URL_DEV_ULEY = "https://hive.example/net_home/"
        private const val BASE_CORE_URL_DEV_MARKA = "https://marka.example/net_home/"

        // Url of PROD server (MUST be ended with slash)
        private const val BASE_CORE_URL_PROD_BRIVAVIA = "https://main.example/net_home/"
        private const val BASE_CORE_URL_PROD_TEAM = "https://crew.example/net_home/"
        private const val BASE_CORE_URL_PROD_KINGDOM = "https://kingdom.example/net_home/"
        private const val BASE_CORE_URL_PROD_ULEY = "https://hive.example/net_home/"
        private const val BASE_CORE_URL_PROD_MARKA = "https://marka.example/net_home/"

        /**
         * Unlisted names, "ru.brivavia" among them, fall through to the BRIVAVIA URL; for example,
         * "ru.kingdom" gives the kingdom URL.
         */
        fun getBaseCoreUrl(packageName: String): String = when (packageName) {
            "ru.team" -> BASE_CORE_URL_PROD_TEAM
            "ru.marka" -> BASE_CORE_URL_PROD_MARKA
            "ru.kingdom" -> BASE_CORE_URL_PROD_KINGDOM
            "ru.uley" -> BASE_CORE_URL_PROD_ULEY
            else -> BASE_CORE_URL_PROD_BRIVAVIA
        }

        fun withNetworkField(packageName: String): Boolean {
            return packageName == "ru.brivavia"
        }
    }

    /**
     * Listeners are only ever added, never removed, and they run synchronously on the thread that
     * calls the setter.
     */
    private val baseUrlObservers = mutableListOf<(String?) -> Unit>()
    fun listenForBaseUrlChanges(listener: (String?) -> Unit) {
        baseUrlObservers.add(listener)
    }

    private val apiUrlObservers = mutableListOf<(String?) -> Unit>()
    fun listenForApiUrlChanges(listener: (String?) -> Unit) {
        apiUrlObservers.add(listener)
    }

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var apiUrl: String?
        get() = secureUrl(prefs.getString(PREFS_API_URL, null))
        set(value) {
            if (value != null && !value.endsWith("/")) {
                apiUrl = "$value/"
                return
            }
            val securedUrl = secureUrl(value)
            Timber.i("SecuredUrl: $securedUrl")
            // apply writes to disk in the background, but the in-memory map is updated at once, so
            // the getter already sees the new value.
            prefs.edit().putString(PREFS_API_URL, securedUrl).apply()
            for (it in apiUrlObservers) {
                Timber.i("Notified apiUrlObserver")
                it.invoke(securedUrl)
            }
        }

    /**
     * Works like apiUrl, but stores under PREFS_BASE_URL and notifies baseUrlObservers, which the
     * interceptor uses for its main host.
     */
    var baseUrl: String?
        get() = secureUrl(prefs.getString(PREFS_BASE_URL, null))
        set(value) {
            if (value != null && !value.endsWith("/")) {
                baseUrl = "$value/"
                return
            }
            val securedUrl = secureUrl(value)
            Timber.i("SecuredUrl: $securedUrl")
            prefs.edit().putString(PREFS_BASE_URL, securedUrl).apply()
            for (it in baseUrlObservers) {
                Timber.i("Notified baseUrlObserver")
                it.invoke(securedUrl)
            }
        }

    var limitedToken: String?
        get() = prefs.getString(LIMITED_TOKEN, null)
        set(value) {
            // commit writes synchronously on the calling thread, and its success result is
            // ignored.
            prefs.edit().putString(LIMITED_TOKEN, value).commit()
        }

    var authToken: String?
        get() = prefs.getString(AUTH_TOKEN, null)
        set(value) {
            prefs.edit().putString(AUTH_TOKEN, value).commit()
        }

    /**
     * Replaces every occurrence, not only the leading scheme, and returns null for null.
     */
    private fun secureUrl(url: String?): String? {
        return url?.replace("http://", "https://")
    }
}
