/*
 * Posts a JSON body through OkGo and delivers the result to a JsonCallback. With hasHead false the
 * raw JSON is sent; with hasHead true it is wrapped in a RequestBean and sent with a bearer token,
 * both using App.instance's auth bean. The tag lets callers cancel requests as a group.
 */
package com.callenia.serviceproviderdemo.base.base.net

import android.util.Base64
import android.util.Log
import com.callenia.serviceproviderdemo.base.App
import com.callenia.serviceproviderdemo.base.base.bean.RequestBean
import com.callenia.serviceproviderdemo.base.base.util.GsonUtils
import com.callenia.serviceproviderdemo.base.utils.MD5
import com.google.gson.JsonObject
import com.lzy.okgo.OkGo
import okhttp3.MediaType
import okhttp3.RequestBody

object OkUtil {

    fun <T> postRequest(hasHead: Boolean, url: String, tag: Any, jsonObject: JsonObject, callback: JsonCallback<T>) {
        if (App.instance.logsRequests()) Log.e("OkGoUtil", GsonUtils.getInstance().gson.toJson(jsonObject))
        // url is a path relative to the fixed base address and is joined without adding a slash.
        val url = "http://www.backend.example/" + url
        if (!hasHead) {
            OkGo.post<T>(url)
                    .upRequestBody(
                            RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"),
                                    GsonUtils.getInstance().gson.toJson(jsonObject)
                            )
                    ).tag(tag)
                    .execute(callback)
        } else {
            // The JSON is Base64-encoded without line breaks, and the RequestBean pairs that
            // string with an MD5 digest of the string followed by the auth bean's randomKey.
            val encryption = Base64.encodeToString(
                    GsonUtils.getInstance().gson.toJson(jsonObject).toByteArray(charset("UTF-8")),
                    Base64.NO_WRAP)
            OkGo.post<T>(url)
                    .upJson(GsonUtils.getInstance().gson.toJson(
                            RequestBean(
                                    encryption,
                                    MD5.getMD5ofStr(encryption + App.instance.getAuthBean().randomKey)
                            )
                    ))
                    .tag(tag)
                    .headers("Content-Type", "application/json")
                    .headers("Authorization", "Bearer " + App.instance.getAuthBean().token)
                    .execute(callback)
        }
    }


}
