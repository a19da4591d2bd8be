/*
 * Declares the login screen's two sides: the presenter takes a phone number and a code, and
 * reports the results back through the view's callbacks.
 */
package com.callenia.serviceproviderdemo.base.mian.contract

import android.widget.TextView

import com.callenia.serviceproviderdemo.base.base.BaseView
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean

interface LoginContract {
    interface View :BaseView {
        fun loginSuccess(loginBean: LoginBean)
        fun getCodeSuccess()
    }

    interface Presenter {
        fun getCode(phone:String,getCode: TextView)
        fun login(phone: String, code:String)
    }
}
