/*
 * Stand-in for OkGo 3 (com.lzy.net:okgo), which no registry serves: only the members this app
 * calls, doing the work on okhttp 3.
 */
package com.lzy.okgo

import android.app.Application
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.base.Request
import okhttp3.OkHttpClient

class OkGo private constructor() {
    internal var client = OkHttpClient()
    internal var retries = 0

    /**
     * The application is ignored here, while OkGo keeps it as its context.
     */
    fun init(app: Application) = this

    fun setOkHttpClient(client: OkHttpClient) = apply { this.client = client }

    /** NO_CACHE is the only mode here, so nothing is cached and no cache time applies. */
    fun setCacheMode(mode: CacheMode) = this

    fun setCacheTime(time: Long) = this

    /** A request that fails on I/O is sent again up to this many times. */
    fun setRetryCount(count: Int) = apply { retries = count }

    companion object {
        private val instance = OkGo()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun <T> post(url: String) = Request<T, Request<*, *>>(url)
    }
}
