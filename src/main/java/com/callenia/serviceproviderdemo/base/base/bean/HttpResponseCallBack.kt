/*
 * Request lifecycle callbacks: start, then success with the parsed response or failure with
 * message and code.
 */
package com.callenia.serviceproviderdemo.base.base.bean

interface HttpResponseCallBack<T> {
    /**
     * 请求开始
     */
    fun onRequestStart()

    /**
     * 请求成功
     */
    fun onRequestSuccess(response: T)
    /**
     * 请求失败
     */
    fun onRequestFailed(message: String, code: Int)

}
