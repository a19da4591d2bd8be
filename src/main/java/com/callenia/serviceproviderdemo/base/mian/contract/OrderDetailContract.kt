/*
 * Links an order detail view and presenter: the presenter loads one order by id, and the view
 * receives it in onSuccess.
 */
package com.callenia.serviceproviderdemo.base.mian.contract

import com.callenia.serviceproviderdemo.base.base.BaseView
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity

interface OrderDetailContract {

    interface View : BaseView {
        fun onSuccess(response: OrderfDetailEntity)
    }

    interface Presenter {
        fun getData(orderId: String)
    }
}
