/* Stand-in for OkGo 3's cache modes: only the one this app uses. */
package com.lzy.okgo.cache

enum class CacheMode { NO_CACHE }
