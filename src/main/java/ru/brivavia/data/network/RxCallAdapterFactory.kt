package ru.brivavia.data.network

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapter for RxJava 2 return types (no adapter artifact is in the build):
 * Single, Observable, Maybe of the body, and Completable. The call runs synchronously on the
 * subscribing thread; a non-2xx answer fails with [HttpException]; disposing cancels the call.
 */
class RxCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Completable::class.java) return Adapter(Void::class.java, rawType)
        if (rawType != Single::class.java && rawType != Observable::class.java && rawType != Maybe::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return Adapter(bodyType, rawType)
    }

    private class Adapter(private val bodyType: Type, private val rawType: Class<*>) : CallAdapter<Any, Any> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<Any>): Any {
            val single = Single.create<Any> { emitter ->
                val clone = call.clone()
                emitter.setCancellable { clone.cancel() }
                val response = clone.execute()
                val body = response.body()
                when {
                    !response.isSuccessful -> emitter.tryOnError(HttpException(response))
                    body == null && rawType == Completable::class.java -> emitter.onSuccess(Unit)
                    body == null -> emitter.tryOnError(NullPointerException("Empty body: ${clone.request().url}"))
                    else -> emitter.onSuccess(body)
                }
            }
            return when (rawType) {
                Completable::class.java -> single.ignoreElement()
                Observable::class.java -> single.toObservable()
                Maybe::class.java -> single.toMaybe()
                else -> single
            }
        }
    }
}
