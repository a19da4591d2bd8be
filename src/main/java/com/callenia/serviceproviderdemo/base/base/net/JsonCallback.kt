/*
 * Base OkGo callback that turns an HTTP response into T through JsonConvert and shows a toast for
 * common failures. The target type comes from, in order, the Type constructor, the Class
 * constructor, or the generic argument of a concrete subclass.
 */
package com.callenia.serviceproviderdemo.base.base.net

import android.widget.Toast
import com.callenia.serviceproviderdemo.base.App
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.request.base.Request
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException
import okhttp3.Response

abstract class JsonCallback<T> : AbsCallback<T> {
    private var type: Type? = null
    private var clazz: Class<T>? = null

    constructor()

    constructor(type: Type) : this() {
        this.type = type
    }


    constructor(clazz: Class<T>) : this() {
        this.clazz = clazz
    }


    override fun onStart(request: Request<T, out Request<*, *>>?) {
        super.onStart(request)
    }

    /**
     * With neither type nor clazz, an anonymous subclass such as object :
     * JsonCallback<LoginBean>() yields LoginBean from its generic superclass; that result is
     * stored in type so later calls skip reflection, and the cast fails if the direct superclass
     * is not parameterized.
     */
    override fun convertResponse(response: Response): T? {
        if (type == null) {
            if (clazz == null) {
                val genType = javaClass.genericSuperclass
                type = (genType as ParameterizedType).actualTypeArguments[0]
            } else {
                val convert = JsonConvert<T>(clazz!!)
                return convert.convertResponse(response)
            }
        }
        val convert = JsonConvert<T>(type!!)
        return convert.convertResponse(response)
    }

    /**
     * A 404 and a matched exception each show their own toast, all using the application context
     * from App.instance.
     */
    override fun onError(response: com.lzy.okgo.model.Response<T>) {
        super.onError(response)
        if (response.code() == 404) {
            Toast.makeText(App.instance, "404 当前链接不存在", Toast.LENGTH_SHORT).show()
        }
        val exception = response.exception

        if (exception is SocketTimeoutException) {
            Toast.makeText(App.instance, "请求超时", Toast.LENGTH_SHORT).show()
        } else if (exception is SocketException) {
            Toast.makeText(App.instance, "服务器异常", Toast.LENGTH_SHORT).show()
        } else if (exception is MyException) {
            Toast.makeText(App.instance, exception.errorBean.message, Toast.LENGTH_SHORT).show()
        }
    }


}
