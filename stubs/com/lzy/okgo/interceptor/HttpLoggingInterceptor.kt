/* Stand-in for OkGo 3's logging interceptor: hands on to okhttp's, logging at the colour level. */
package com.lzy.okgo.interceptor

import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor(tag: String) : Interceptor {
    /**
     * OkGo also has the BASIC and HEADERS levels, which do not exist here.
     */
    enum class Level { NONE, BODY }

    private val logger = Logger.getLogger(tag)
    private var colorLevel = java.util.logging.Level.INFO
    private val delegate = okhttp3.logging.HttpLoggingInterceptor { logger.log(colorLevel, it) }

    fun setPrintLevel(level: Level) {
        delegate.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name))
    }

    fun setColorLevel(level: java.util.logging.Level) {
        colorLevel = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
