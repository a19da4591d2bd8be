/*
 * Holds one screen's view reference and Rx subscriptions between attachView and detachView.
 */
package com.callenia.serviceproviderdemo.base.base

import io.reactivex.disposables.CompositeDisposable

open class BasePresenter<V : BaseView> {

    protected var mView: V? = null
    val disposables = CompositeDisposable()//管理RxJava，主要针对RxJava使用,防止内存泄漏


    /**
     * 是否已绑定view
     */
    val isViewAttached: Boolean
        get() = mView != null


    /**
     * 绑定view的时候调用
     *
     * @param view 和当前presenter绑定的UI通知接口
     */
    fun attachView(view: V) {
        mView = view

    }

    /**
     * 释放View的时候调用
     */
    fun detachView() {
        mView = null
        // A disposed CompositeDisposable disposes anything added later, so this presenter cannot
        // run new streams after detaching.
        disposables.dispose()


    }


}
