/*
 * Loads the details of one order for the order detail screen. getData posts a JSON body holding
 * only the orderId through OkUtil. It then passes the data field of the parsed response to
 * view.onSuccess, or, if the request fails, passes the response's message and code to
 * view.onError.
 */
package com.callenia.serviceproviderdemo.base.mian.presenter

import com.callenia.serviceproviderdemo.base.Url
import com.callenia.serviceproviderdemo.base.base.BasePresenter
import com.callenia.serviceproviderdemo.base.base.net.JsonCallback
import com.callenia.serviceproviderdemo.base.base.net.OkUtil
import com.callenia.serviceproviderdemo.base.base.net.ResponseBean
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.callenia.serviceproviderdemo.base.mian.contract.OrderDetailContract
import com.google.gson.JsonObject
import com.lzy.okgo.model.Response

/**
 * 订单详情
 */
class OrderDetailPresenter(private val view: OrderDetailContract.View) : BasePresenter<OrderDetailContract.View>(), OrderDetailContract.Presenter {

    override fun getData(orderId: String) {
        val request = JsonObject()
        // The id is sent exactly as given, with no check for an empty string.
        request.addProperty("orderId", orderId)
        OkUtil.postRequest(true, Url.GET_DETAIL, view, request, object : JsonCallback<ResponseBean<OrderfDetailEntity>>() {
            override fun onSuccess(response: Response<ResponseBean<OrderfDetailEntity>>?) {
                view.onSuccess(response?.body()?.data!!)
            }

            override fun onError(response: Response<ResponseBean<OrderfDetailEntity>>) {
                view.onError(response.message(), response.code())
            }
        })
    }
}
