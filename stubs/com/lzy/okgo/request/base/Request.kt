/*
 * Stand-in for OkGo 3's POST request: sent asynchronously through OkGo's client, tried again on
 * I/O failure up to its retry count; an HTTP error or what convertResponse throws goes to onError.
 */
package com.lzy.okgo.request.base

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.Response
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.RequestBody

open class Request<T, R>(private val url: String) {
    private var body = RequestBody.create(null, ByteArray(0))
    private var tag: Any? = null
    private val headers = Headers.Builder()

    fun upRequestBody(body: RequestBody) = apply { this.body = body }

    fun upJson(json: String) = upRequestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))

    fun tag(tag: Any) = apply { this.tag = tag }

    fun headers(name: String, value: String) = apply { headers.set(name, value) }

    @Suppress("UNCHECKED_CAST")
    fun execute(callback: AbsCallback<T>) {
        callback.onStart(this as Request<T, out Request<*, *>>)
        val okGo = OkGo.getInstance()
        val request = okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag).post(body).build()
        okGo.client.newCall(request).enqueue(object : Callback {
            var failures = 0

            override fun onFailure(call: Call, e: IOException) {
                // Every I/O failure is retried here, while OkGo retries only socket timeouts.
                if (failures++ < okGo.retries) call.clone().enqueue(this) else deliver(callback, Response(null, e, null))
            }

            override fun onResponse(call: Call, raw: okhttp3.Response) {
                deliver(callback, raw.use {
                    try {
                        // Any status outside 2xx goes to onError here, while OkGo fails only on
                        // 404 and 5xx and passes other codes on to convertResponse.
                        if (!raw.isSuccessful) throw IOException("HTTP ${raw.code()} ${raw.message()}")
                        Response(callback.convertResponse(raw), null, raw)
                    } catch (e: Throwable) {
                        Response<T>(null, e, raw)
                    }
                })
            }
        })
    }

    private fun deliver(callback: AbsCallback<T>, response: Response<T>) {
        Handler(Looper.getMainLooper()).post {
            if (response.exception == null) callback.onSuccess(response) else callback.onError(response)
        }
    }
}
