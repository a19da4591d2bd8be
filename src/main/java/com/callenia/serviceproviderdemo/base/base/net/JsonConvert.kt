/*
 * Turns an OkHttp response body into T with the shared Gson instance, after first reading the same
 * body as BaseResponseBean to check its code.
 */
package com.callenia.serviceproviderdemo.base.base.net

import com.callenia.serviceproviderdemo.base.base.util.GsonUtils
import java.lang.reflect.Type
import okhttp3.Response

class JsonConvert<T>(private val type: Type) {

    constructor(clazz: Class<T>) : this(clazz as Type)

    /**
     * A body whose code is not SUCCESS_CODE is thrown as a MyException that carries the body.
     */
    fun convertResponse(response: Response): T? {
        // string() consumes the body, so it is read once and kept for both parses; a response
        // without a body gives null.
        val body = response.body()?.string() ?: return null
        val gson = GsonUtils.getInstance().gson
        if (gson.fromJson(body, BaseResponseBean::class.java).code != SUCCESS_CODE) {
            throw MyException(body)
        }
        return gson.fromJson<T>(body, type)
    }

    companion object {
        const val SUCCESS_CODE = 200
    }
}
