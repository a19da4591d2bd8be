/* Stand-in for OkGo 3's response: the converted body, or the exception, with the HTTP status. */
package com.lzy.okgo.model

class Response<T>(private val body: T?, val exception: Throwable?, private val raw: okhttp3.Response?) {
    @Suppress("UNCHECKED_CAST")
    fun body() = body as T

    fun code() = raw?.code() ?: -1

    /**
     * With no raw response, this gives the exception's text, while OkGo gives null.
     */
    fun message(): String = raw?.message() ?: exception.toString()
}
