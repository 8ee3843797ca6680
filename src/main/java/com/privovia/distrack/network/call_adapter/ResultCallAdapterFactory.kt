package com.privovia.distrack.network.call_adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts `suspend fun x(): Result<T>` (seen by Retrofit as Call<Result<T>>): success with the body of a 2xx
 * response, failure with HttpException for any other response or with the I/O error. Other types are left to
 * Retrofit's own adapters.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }
}

private val failureScheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "ResultCall").apply { isDaemon = true } }

/**
 * Kotlin passes a Result returned by a suspend fun unboxed when the call did not suspend (Retrofit's await() answered
 * before it suspended) and boxed when it resumes later, so which form is right depends on when the answer comes.
 * Hence the call runs at once on the caller's thread (the app calls from Dispatchers.IO): a success is answered
 * before await() suspends, with the bare body; a failure, which can't be passed bare (it would be thrown), is
 * answered boxed 20 ms later, when await() has long suspended.
 */
private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun enqueue(callback: Callback<Result<T>>) {
        val result = execute().body()!!
        if (result.isSuccess) callback.onResponse(this, Response.success(result.getOrThrow()) as Response<Result<T>>)
        else failureScheduler.schedule({ callback.onResponse(this, Response.success(result)) }, 20, TimeUnit.MILLISECONDS)
    }

    override fun execute(): Response<Result<T>> = Response.success(
        try { toResult(delegate.execute()) } catch (e: java.io.IOException) { Result.failure(e) })

    private fun toResult(response: Response<T>): Result<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) Result.success(body) else Result.failure(HttpException(response))
    }

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
