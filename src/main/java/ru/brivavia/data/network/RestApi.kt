package ru.brivavia.data.network

import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.MainApp
import ru.brivavia.data.network.interceptors.RequestTokenInterceptor
import ru.brivavia.network.response.BaseResponse
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The old-version network entry: one Retrofit over the settings of [NetworkSettings] (base URL,
 * tokens) for the `data.network.services` interfaces, and [prepareRequest], which turns error
 * answers into [ServerError].
 */
object RestApi {

    private val gson = Gson()

    private val retrofit: Retrofit by lazy {
        val context = MainApp.instance
        val networkSettings = NetworkSettings(context)
        val baseUrlInterceptor = ChangeableBaseUrlInterceptor(networkSettings)
        // The store of the running app, read on each request (a test host makes a new app per test).
        fun settings() = NetworkSettings(MainApp.instance)
        val client = OkHttpClient.Builder()
            .connectTimeout(NetworkSettings.Connection.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NetworkSettings.Connection.READ_TIMEOUT, TimeUnit.SECONDS)
            // The hosts are read from the shared store on each request: the new layer
            // (LocalConfigRepository) changes them through its own NetworkSettings.
            .addInterceptor { chain ->
                baseUrlInterceptor.setHost(settings().baseUrl)
                baseUrlInterceptor.setApiHost(settings().apiUrl)
                baseUrlInterceptor.intercept(chain)
            }
            .addInterceptor(RequestTokenInterceptor { settings().let { it.authToken ?: it.limitedToken } })
            .build()
        Retrofit.Builder()
            .baseUrl(networkSettings.baseUrl ?: NetworkSettings.Connection.getBaseCoreUrl(context.packageName))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    /**
     * Fails with [ServerError] when the server answers with an HTTP error that has an error body,
     * or (when [checkStatus]) with a [BaseResponse] whose status is not "ok".
     */
    fun <T : Any> prepareRequest(request: Single<T>, checkStatus: Boolean = true): Single<T> =
        request
            .onErrorResumeNext { error: Throwable -> Single.error(toServerError(error)) }
            .map { response ->
                if (checkStatus && response is BaseResponse &&
                    !runCatching { response.isSuccessful() }.getOrDefault(true)
                ) {
                    throw toServerError(response)
                }
                response
            }

    private fun toServerError(error: Throwable): Throwable {
        if (error !is HttpException) return error
        val body = try {
            error.response()?.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (body.isNullOrEmpty()) return error
        return try {
            gson.fromJson(body, BaseResponse::class.java)?.let { toServerError(it) } ?: error
        } catch (e: Exception) {
            Timber.e(e, "Log: unparsable error body")
            error
        }
    }

    private fun toServerError(response: BaseResponse): ServerError {
        val errorType = runCatching { response.error }.getOrNull()
        val messages: Map<String, String> = runCatching { response.messages }.getOrNull() ?: emptyMap()
        val text = messages.values.filter { it.isNotEmpty() }.joinToString("\n").ifEmpty { errorType }
        return ServerError(errorType, text, response.errorSubtype, messages)
    }
}
