/*
 * Binds order or statistics results to a RecyclerView through three view types. getItemViewType
 * picks 0 when both lists are empty, 2 when mType is 2, and 1 otherwise. onCreateViewHolder then
 * inflates the matching layout, and onBindViewHolder dispatches on the holder's class. Row count
 * and view type follow different inputs: the count depends on which list has entries, while the
 * type depends on mType.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.mian.activity.OrderDetailActivity
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean

/**
 * Shows order rows from mList or statistics rows from mStatisticsList, or a single placeholder row
 * when both are empty. Both lists are the caller's objects, so call notifyDataSetChanged after
 * changing them.
 */
class ItemViewAdapter(
        var mList: ArrayList<ListBean>,
        var mStatisticsList: ArrayList<StatisticsBean>,
        var mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the total reported by the last response, set by the caller and compared there with
     * mList.size. Nothing in this class reads it.
     */
    var mCount = 0
    /**
     * Only the value 2 selects statistics rows. It starts at 0, and nothing in this class changes
     * it.
     */
    var mType = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHodler) {
            // position indexes mList directly. When mStatisticsList is empty the row count is
            // mList.size, so every position has an entry.
            initItemView(holder, mList.get(position))
        } else if (holder is StatisticsHodler) {
            initStatistics(holder, mStatisticsList.get(position))
        } else {
            // The placeholder row binds nothing, so it shows whatever adapter_null's layout holds.
            initNull()
        }
    }

    private fun initStatistics(holder: StatisticsHodler, data: StatisticsBean) {
        // Each label is a formatted string resource that takes the bean value as its single
        // argument.
        holder.money.text = mContext.resources.getString(R.string.total_money,
                data.totalPayPrice)
        holder.number.text = mContext.resources.getString(R.string.total_order_number,
                data.dealOrderNum)
        holder.time.text = data.time
    }

    private fun initItemView(itemViewHodler: ItemViewHodler, data: ListBean) {
        itemViewHodler.address.text = mContext.resources.getString(R.string.order_address,
                data.address)
        itemViewHodler.code.text = mContext.resources.getString(R.string.order_code,
                data.orderId)
        // The listener is set again on every bind, so a recycled row opens the order it currently
        // shows. The order id is passed under the extra key "id".
        itemViewHodler.view.setOnClickListener {
            mContext.startActivity(Intent(mContext, OrderDetailActivity::class.java)
                    .putExtra("id", data.orderId))
        }
        itemViewHodler.money.text = mContext.resources.getString(R.string.order_money,
                data.payPrice)
        itemViewHodler.number.text = mContext.resources.getString(R.string.order_number,
                data.goodsNum)
        itemViewHodler.people.text = mContext.resources.getString(R.string.order_people,
                data.name)
        itemViewHodler.phone.text = mContext.resources.getString(R.string.order_phone,
                data.mobile)
        itemViewHodler.time.text = mContext.resources.getString(R.string.order_time,
                data.addTime)
    }

    private fun initNull() {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type, including 1, falls through to the order layout.
        return when (viewType) {
            2 -> {
                StatisticsHodler(LayoutInflater.from(parent.context).inflate(R.layout.adapter_statistics, parent, false))
            }
            0 -> {
                NullItemViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.adapter_null, parent, false))
            }
            else -> {
                ItemViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item, parent, false))
            }
        }
    }

    /**
     * For example, both lists empty gives 1 placeholder row. mList with 5 and mStatisticsList empty
     * gives 5. Once mStatisticsList has 3, the count is 3 whatever mList holds.
     */
    override fun getItemCount(): Int {
        return when {
            mList.isEmpty() && mStatisticsList.isEmpty() -> 1
            mStatisticsList.isEmpty() -> mList.size
            else -> mStatisticsList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The empty check comes first, so the placeholder appears when there is no data even
            // if mType is 2.
            mList.isEmpty() && mStatisticsList.isEmpty() -> {
                0
            }
            mType == 2 -> {
                2
            }
            else -> {
                1
            }
        }
    }

    /**
     * All row views are looked up once per inflated adapter_item, so binding makes no findViewById
     * calls.
     */
    inner class ItemViewHodler(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val time: TextView = rootView.findViewById(R.id.order_time)
        val address: TextView = rootView.findViewById(R.id.order_address)
        val code: TextView = rootView.findViewById(R.id.order_code)
        val money: TextView = rootView.findViewById(R.id.order_money)
        val number: TextView = rootView.findViewById(R.id.order_number)
        val people: TextView = rootView.findViewById(R.id.order_people)
        val phone: TextView = rootView.findViewById(R.id.order_phone)
        val detail: TextView = rootView.findViewById(R.id.order_detail)
        /**
         * The whole row is kept so it can take the click, not a single label.
         */
        val view = rootView
    }

    inner class StatisticsHodler(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val number: TextView = rootView.findViewById(R.id.number)
        val money: TextView = rootView.findViewById(R.id.money)
        val time: TextView = rootView.findViewById(R.id.time)
    }
}
