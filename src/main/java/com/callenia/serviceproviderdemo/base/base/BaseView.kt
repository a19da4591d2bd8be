/*
 * Callbacks a presenter uses to toggle loading and report errors with a code.
 */
package com.callenia.serviceproviderdemo.base.base

interface BaseView {
    /**
     * 展示加载进度条
     */
    fun showLoading()

    /**
     * 隐藏加载进度条
     */
    fun hideLoading()

    fun onError(throwable: String, code: Int)

}
