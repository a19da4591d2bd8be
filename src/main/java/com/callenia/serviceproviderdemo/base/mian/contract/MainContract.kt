/*
 * Pairs the main list screen's view and presenter. The presenter fetches statistics and paged
 * order lists, and each result comes back in the matching view callback.
 */
package com.callenia.serviceproviderdemo.base.mian.contract

import com.callenia.serviceproviderdemo.base.base.BaseView
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean

interface MainContract {
    interface View :BaseView {
        fun getListSuccess(data: ListData<ListBean>)
        fun getListStatistics(data: ListData<StatisticsBean>)
    }

    interface Presenter {
        fun getStatistics()
        fun getListData(page:Int,type:Int,msg:String)
    }
}
