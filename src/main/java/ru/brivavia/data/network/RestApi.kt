package ru.brivavia.data.network

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.MainApp
import ru.brivavia.data.network.interceptors.RequestTokenInterceptor
import ru.brivavia.network.response.BaseResponse
import timber.log.Timber
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The old-version network entry: one Retrofit over the settings of [NetworkSettings] (base URL,
 * tokens) for the `data.network.services` interfaces, and [prepareRequest], which turns error
 * answers into [ServerError].
 */
object RestApi {

    private val gson = Gson()

    /** The Retrofit of the application instance that built it (one per process; tests make several). */
    private var built: Pair<Any, Retrofit>? = null

    private val retrofit: Retrofit
        get() = synchronized(this) {
            val app = MainApp.instance
            built?.takeIf { it.first === app }?.second ?: build().also { built = app to it }
        }

    private fun build(): Retrofit {
        val context = MainApp.instance
        val networkSettings = NetworkSettings(context)
        val baseUrlInterceptor = ChangeableBaseUrlInterceptor(networkSettings)
        val client = OkHttpClient.Builder()
            .connectTimeout(NetworkSettings.Connection.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NetworkSettings.Connection.READ_TIMEOUT, TimeUnit.SECONDS)
            // The hosts are read from the shared store on each request: the new layer
            // (LocalConfigRepository) changes them through its own NetworkSettings.
            .addInterceptor { chain ->
                baseUrlInterceptor.setHost(networkSettings.baseUrl)
                baseUrlInterceptor.setApiHost(networkSettings.apiUrl)
                baseUrlInterceptor.intercept(chain)
            }
            .addInterceptor(RequestTokenInterceptor { networkSettings.authToken ?: networkSettings.limitedToken })
            .build()
        return Retrofit.Builder()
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

    /**
     * The current version's call adapters (RxJava2CallAdapterFactory), whose calls fail as
     * [prepareRequest]'s do: an HTTP error answer with an error body becomes a [ServerError].
     */
    val errorCallAdapterFactory: CallAdapter.Factory = object : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.create()

        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            return object : CallAdapter<Any, Any> by adapter {
                override fun adapt(call: Call<Any>): Any = when (val adapted = adapter.adapt(call)) {
                    is Single<*> -> (adapted as Single<Any>).onErrorResumeNext { e: Throwable -> Single.error(toServerError(e)) }
                    is Completable -> adapted.onErrorResumeNext { e -> Completable.error(toServerError(e)) }
                    else -> adapted
                }
            }
        }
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
