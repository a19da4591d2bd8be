/*
 * Checks the login input locally, then posts it as JSON through OkUtil and sends the server's
 * answer to the login view. Both methods stop with a view.onError call, before any request is
 * made, when the phone number is not exactly 11 characters long. getCode also sets whether the
 * passed TextView can be clicked, depending on how the code request ends.
 */
package com.callenia.serviceproviderdemo.base.mian.presenter

import android.util.Log
import android.widget.TextView

import com.callenia.serviceproviderdemo.base.Url
import com.callenia.serviceproviderdemo.base.base.BasePresenter
import com.callenia.serviceproviderdemo.base.base.net.JsonCallback
import com.callenia.serviceproviderdemo.base.base.net.OkUtil
import com.callenia.serviceproviderdemo.base.base.net.ResponseBean
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean
import com.callenia.serviceproviderdemo.base.mian.contract.LoginContract
import com.google.gson.JsonObject
import com.lzy.okgo.model.Response

class LoginPresenter(val view: LoginContract.View) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    /**
     * The TextView is only used to set its isClickable flag: false once the server accepts the
     * code request, and true again if the request fails.
     */
    override fun getCode(phone: String,getCode: TextView) {
        if (phone.length != 11) {
            view.onError("请填写正确的手机号码", 0)
            return
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("mobile", phone)
        jsonObject.addProperty("type", "login")
        OkUtil.postRequest(false, Url.GET_CODE, view, jsonObject, object : JsonCallback<ResponseBean<String>>() {
            override fun onSuccess(response: Response<ResponseBean<String>>?) {
                getCode.isClickable = false
                view.getCodeSuccess()
            }

            override fun onError(response: Response<ResponseBean<String>>) {
                super.onError(response)
                getCode.isClickable = true
            }
        })
    }

    override fun login(phone: String, code: String) {
        if (phone.length != 11) {
            view.onError("请填写正确的手机号码", 0)
            return
        }
        // Only the length is checked, not the characters, so "12a4" is sent to the server, while
        // "123" or "12345" stops here with an error.
        if (code.length != 4) {
            view.onError("请输入正确的验证码", 0)
            return
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("mobile", phone)
        jsonObject.addProperty("code", code)
        OkUtil.postRequest(false, Url.LOGIN, view, jsonObject, object : JsonCallback<ResponseBean<LoginBean>>() {
            override fun onSuccess(response: Response<ResponseBean<LoginBean>>?) {
                Log.e("Tag","11")
                view.loginSuccess(response!!.body().data)
            }

            override fun onError(response: Response<ResponseBean<LoginBean>>) {
                super.onError(response)
            }
        })
    }
}
