/*
 * Keeps the logged-in user and its auth in memory, with a JSON copy in shared preferences, and
 * sets up the global HTTP client and the refresh-layout defaults. getLoginBean loads lazily from
 * preferences, or from the built-in data JSON when nothing is stored. getAuthBean derives from it,
 * and setLoginBean updates both caches and the stored copy together. onCreate publishes instance
 * before configuring OkGo. The init block registers SmartRefreshLayout factories when the object
 * is constructed.
 */
package com.callenia.serviceproviderdemo.base

import android.app.Application
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.base.util.GsonUtils
import com.callenia.serviceproviderdemo.base.mian.bean.AuthBean
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean
import com.callenia.serviceproviderdemo.base.utils.SharedPreferenceUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.properties.Delegates

class App : Application() {
    /**
     * Default login JSON, parsed only when the preference entry is missing or empty.
     */
    internal var data: String = "{\n" +
            "        \"serviceName\": \"y%)zhV\",\n" +
            "        \"govern\": \"321\",\n" +
            "        \"auth\": {\n" +
            "            \"expire\": \"2018-12-11 12:37:14\",\n" +
            "            \"randomKey\": \"RANDOM_KEY_PLACEHOLDER\",\n" +
            "            \"token\": \"TOKEN_PLACEHOLDER\"\n" +
            "        }\n" +
            "    }"

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
         * it.
         */
        var instance: App by Delegates.notNull()
    }

    private var loginBean: LoginBean? = null

    public fun getLoginBean(): LoginBean {
        if (loginBean == null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
            // data.
            var userInfo = SharedPreferenceUtils.getString(Common.USER_INFO, this)
            loginBean = if (TextUtils.isEmpty(userInfo)) {
                GsonUtils.getInstance().getGson().fromJson(data, LoginBean::class.java)
            } else {
                GsonUtils.getInstance().getGson().fromJson(userInfo, LoginBean::class.java)
            }
        }
        // Gson returns null for a stored JSON literal null. That case ends here as a
        // NullPointerException, and the next call parses again.
        return loginBean ?: throw NullPointerException()
    }

    /**
     * Null drops the cached auth and writes an empty string, so the next getLoginBean and
     * getAuthBean fall back to data; otherwise auth and the JSON copy are kept in step with loginBean.
     */
    fun setLoginBean(loginBean: LoginBean?) {
        this.loginBean = loginBean
        if (loginBean == null) {
            authBean = null
            SharedPreferenceUtils.putString(Common.USER_INFO, "", this)
        } else {
            authBean = loginBean.auth
            SharedPreferenceUtils.putString(Common.USER_INFO, GsonUtils.getInstance().getGson().toJson(loginBean), this)
        }
    }

    /**
     * The value is cached after the first success. If the login's auth is null, every call retries
     * and throws at the return.
     */
    fun getAuthBean(): AuthBean {
        if (authBean == null) {
            authBean = getLoginBean().auth
        }
        return authBean ?: throw NullPointerException()
    }

    /**
     * Mirror of loginBean.auth. setLoginBean keeps it in step so a later login never returns a
     * stale auth.
     */
    private var authBean: AuthBean? = null

    /**
     * Request bodies and headers carry codes and tokens, so only a debuggable build logs them.
     */
    fun logsRequests() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0


    override fun onCreate() {
        super.onCreate()
        instance = this
        initOkGo()
    }

    private fun initOkGo() {
        val builder = OkHttpClient.Builder()
        //log相关
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        // Only debuggable builds print full bodies. Release builds print nothing.
        loggingInterceptor.setPrintLevel(if (logsRequests()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.SEVERE)                              //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor)                                 //添加OkGo默认debug日志
        //可以设置各种异常情况下的超时时间
        builder.readTimeout(15000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(15000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS)
        // The client built above replaces OkGo's default one. Its logging and timeouts therefore
        // apply to every OkGo request.
        OkGo.getInstance().init(this)                            //初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)                              //全局统一缓存时间
                .setRetryCount(3)                               //全局统一超时重连次数，最差的情况会请求4次(一次原始请求，三次重连请求)

    }

    /**
     * Runs at construction, before onCreate. The factories are static, so they cover every
     * SmartRefreshLayout created later in the process.
     */
    init {
        // Each new header recolors its owning layout before the header is returned.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.color_F2F2F2, R.color.content) //设置header的颜色和主色调
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20F)
        }

    }


}
