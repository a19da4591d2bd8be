/*
 * Order detail screen: initView attaches OrderDetailPresenter and asks it for the order whose id
 * came in the intent, and onSuccess fills the re_order list with the result.
 */
package com.callenia.serviceproviderdemo.base.mian.activity

import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.base.BaseActivity
import com.callenia.serviceproviderdemo.base.mian.adapter.OrderDetailAdapter
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.callenia.serviceproviderdemo.base.mian.contract.OrderDetailContract
import com.callenia.serviceproviderdemo.base.mian.presenter.OrderDetailPresenter
import java.util.ArrayList
import kotlinx.android.synthetic.main.order_detail_layout.*

class OrderDetailActivity : BaseActivity<OrderDetailPresenter>(), OrderDetailContract.View {
    override fun onSuccess(response: OrderfDetailEntity) {
        // A null orderBrandList becomes an empty list, and the whole entity is then handed to the
        // new adapter as well.
        re_order.adapter = OrderDetailAdapter(this, response.orderBrandList ?: ArrayList())
        (re_order.adapter as OrderDetailAdapter).setOrderfDetailEntity(response)
    }

    override fun onError(throwable: String, code: Int) {

    }

    override fun getLayoutId(): Int {
        return R.layout.order_detail_layout
    }

    private var orderId = ""

    private var orderDetailAdapter: OrderDetailAdapter? = null
    override fun initView() {
        mPresenter= OrderDetailPresenter(this)
        mPresenter?.attachView(this)
        // A missing id extra falls back to an empty string, which is still passed to getData.
        orderId=intent.getStringExtra("id") ?:""
        mPresenter?.getData(orderId)
    }
}
