/*
 * Builds the main screen's requests, posts them through OkUtil and passes the parsed results or
 * the failures to the main view. Statistics are fetched with an empty JSON body, while the order
 * list request carries a date range, a page number and the search text. On success both paths hand
 * over the data field of the response body. On failure they pass the response's message and code
 * to view.onError.
 */
package com.callenia.serviceproviderdemo.base.mian.presenter

import com.callenia.serviceproviderdemo.base.Url
import com.callenia.serviceproviderdemo.base.base.BasePresenter
import com.callenia.serviceproviderdemo.base.base.net.JsonCallback
import com.callenia.serviceproviderdemo.base.base.net.OkUtil
import com.callenia.serviceproviderdemo.base.base.net.ResponseBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import com.callenia.serviceproviderdemo.base.mian.contract.MainContract
import com.google.gson.JsonObject
import com.lzy.okgo.model.Response

class MainPresenter(val view: MainContract.View) : BasePresenter<MainContract.View>(), MainContract.Presenter {
    override fun getStatistics() {
        OkUtil.postRequest(true, Url.GET_STATISTICS, view, JsonObject(), object : JsonCallback<ResponseBean<ListData<StatisticsBean>>>() {
            override fun onSuccess(response: Response<ResponseBean<ListData<StatisticsBean>>>?) {
                view.getListStatistics(response?.body()?.data!!)
            }

            override fun onError(response: Response<ResponseBean<ListData<StatisticsBean>>>) {
               view.onError(response.message(),response.code())
            }
        })
    }

    override fun getListData(page: Int, type: Int, msg: String) {
        val json = JsonObject()
        // Any type other than 0 selects "all": 0 gives "today", while 1, 2 or -1 each give "all".
        json.addProperty("dateType", if (type == 0) "today" else "all")
        json.addProperty("pageNo", page)
        // Spaces around the search text are removed before it is sent, so "  abc " goes out as
        // "abc" and blank input goes out as an empty string.
        json.addProperty("queryName", msg.trim())
        OkUtil.postRequest(true, Url.GET_ORDERLIST, view, json, object : JsonCallback<ResponseBean<ListData<ListBean>>>() {
            override fun onSuccess(response: Response<ResponseBean<ListData<ListBean>>>?) {
                view.getListSuccess(response?.body()?.data!!)
            }

            override fun onError(response: Response<ResponseBean<ListData<ListBean>>>) {
               view.onError(response.message(),response.code())
            }
        })
    }
}
