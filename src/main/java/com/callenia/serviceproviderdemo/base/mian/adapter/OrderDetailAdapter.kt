/*
 * Shows one order's details in a RecyclerView as a single list: an address header at position 0,
 * one row per brand in between, and a summary footer at the last position. getItemCount and
 * getItemViewType fix this layout, onCreateViewHolder inflates a holder per type, and
 * onBindViewHolder picks a fill method by holder class. The header and footer read the entity
 * stored by setOrderfDetailEntity, so it should be set before the list binds. Brand rows read from
 * list, offset by one for the header.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.mian.bean.OrderBrandList
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.callenia.serviceproviderdemo.base.utils.CustomerListView

/**
 * list holds only the brand rows; the header and footer rows are not part of it.
 */
class OrderDetailAdapter(private val context: Context, var list: List<OrderBrandList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var allEntity: OrderfDetailEntity? = null
    private var isOpenNotice: Boolean = false

    /**
     * A null argument is replaced with a fresh empty entity, so allEntity is non-null after any
     * call here; before the first call it is null and the fill methods pass nulls through their
     * safe calls.
     */
    fun setOrderfDetailEntity(allEntity: OrderfDetailEntity?) {
        if (allEntity == null) {
            this.allEntity = OrderfDetailEntity()
        } else {
            this.allEntity = allEntity
        }
    }

    /**
     * The viewType comes from getItemViewType: 1 is the summary row, 2 is the address header,
     * and anything else is a brand row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ButtomHodler(LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_layout, parent, false))
        } else if (viewType == 2) {
            ViewAdressHodle(LayoutInflater.from(parent.context).inflate(R.layout.order_adress_layout, parent, false))
        } else {
            ViewItemHodle(LayoutInflater.from(parent.context).inflate(R.layout.list_layout, parent, false))
        }
    }

    /**
     * Brand rows use position - 1 because position 0 is the header: with three brands, positions 1
     * to 3 map to list indices 0 to 2.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewItemHodle) {
            initData(viewHolder, list.get(position - 1))
        } else if (viewHolder is ButtomHodler) {
            initBottom(viewHolder)
        } else if (viewHolder is ViewAdressHodle) {
            initDataAdress(viewHolder)
        }
    }

    /**
     * The two extra rows are the header and footer, so an empty list still gives a count of 2:
     * header, then footer.
     */
    override fun getItemCount(): Int {
        return list.size + 2
    }

    /**
     * itemCount is at least 2, so position 0 and the last position never coincide. Example: two
     * brands give itemCount 4, with position 0 the header, 1 and 2 brands, and 3 the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            1
        } else if (position == 0) {
            2
        } else {
            0
        }
    }

    /**
     * The status line is hidden when the message is null or empty, so the row collapses instead of
     * showing a blank line. Name and mobile share one TextView, separated by two spaces.
     */
    private fun initDataAdress(holder: ViewAdressHodle) {
        if (!TextUtils.isEmpty(allEntity?.orderStateMsg)) {
            holder.txt_status.visibility = View.VISIBLE
            holder.txt_status.text = allEntity?.orderStateMsg
        } else {
            holder.txt_status.visibility = View.GONE
        }
        holder.txt_adress.text = allEntity?.address
        holder.txt_nameAndPhone.text = "" + allEntity?.name + "  " + allEntity?.mobile
    }

    /**
     * Each bind gives the goods list a new MallListAdapter; a null goods list clears the adapter,
     * so a recycled row drops the previous brand's goods.
     */
    private fun initData(holder: ViewItemHodle, entity: OrderBrandList) {
        holder.txt_supplierNum.text = entity.brandName
        val orderGoodsList = entity.orderGoodsList
        holder.list_goods.adapter = if (orderGoodsList != null) MallListAdapter(
                context,
                orderGoodsList
        ) else null

    }

    /**
     * Fills the footer from allEntity, putting a label or currency sign before each value. Numeric
     * fields go through toString, so a missing entity or field becomes the text null.
     */
    private fun initBottom(holder: ButtomHodler) {
        holder.txt_order.text = allEntity?.orderId
        holder.txt_orderTime.text = "下单时间：" + allEntity?.orderTime
        holder.txt_payWay.text = "支付方式：" + allEntity?.payWayMsg
        holder.txt_totalPrice.text = "商品合计：￥" + allEntity?.totalPrice.toString()
        holder.txt_freight.text = "￥" + allEntity?.farePrice.toString()
        holder.txt_allPrice.text = "应付合计：￥" + allEntity?.needPayPrice.toString()
        // The points line shows only when totalScore is non-empty and not "0" (compared ignoring
        // case). Otherwise it is hidden, which also resets a recycled footer.
        if (!TextUtils.isEmpty(allEntity?.totalScore)) {
            if (allEntity?.totalScore.equals("0", true)) {
                holder.txt_Getjifen.visibility = View.GONE
            } else {
                holder.txt_Getjifen.text = "确认收货得" + allEntity?.totalScore + "积分"
                holder.txt_Getjifen.visibility = View.VISIBLE
            }
        } else {
            holder.txt_Getjifen.visibility = View.GONE
        }
        // A zero discount gets a fixed literal; any other value, e.g. 5.5, becomes the currency
        // sign followed by 5.5.
        if (allEntity?.favorablePrice == 0.0) {
            holder.txt_Coupon.text = "￥0.0"
        } else {
            holder.txt_Coupon.text = "￥" + allEntity?.favorablePrice.toString()

        }
        // A null or empty remark shows placeholder text instead.
        if (TextUtils.isEmpty(allEntity?.remark)) {
            holder.txt_remark.text = "暂无"
        } else {
            holder.txt_remark.text = allEntity?.remark
        }
        // The listener reads the order number back from the TextView at click time and trims
        // characters up to space from both ends. It then puts the text on the clipboard and shows
        // a toast.
        holder.txt_copy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                var text = holder.txt_order.text.toString().trim { it <= ' ' }
                cm.text = text
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show()
            }
        })
    }

    fun setIsOpenNotice(isOpen: Boolean) {
        isOpenNotice = isOpen
    }

    private inner class ViewItemHodle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_supplierNum: TextView
        val txt_status: TextView
        val list_goods: CustomerListView

        init {
            txt_supplierNum = itemView.findViewById(R.id.txt_supplierNum)
            txt_status = itemView.findViewById(R.id.txt_status)
            list_goods = itemView.findViewById(R.id.list_goods)
        }
    }

    private inner class ViewAdressHodle(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txt_status: TextView
        val txt_nameAndPhone: TextView
        val txt_adress: TextView
        val txt_time: TextView
        val img_adress: ImageView


        init {
            txt_status = itemView.findViewById(R.id.txt_status)
            txt_nameAndPhone = itemView.findViewById(R.id.txt_nameAndPhone)
            txt_adress = itemView.findViewById(R.id.txt_adress)
            txt_time = itemView.findViewById(R.id.txt_time)
            img_adress = itemView.findViewById(R.id.img_adress)
        }
    }

    /**
     * txt_Getjifen is looked up by the id txt_jifen.
     */
    private inner class ButtomHodler(view: View) : RecyclerView.ViewHolder(view) {

        val txt_copy: TextView
        val txt_orderTime: TextView
        val txt_Getjifen: TextView
        val txt_Coupon: TextView
        val txt_remark: TextView

        val txt_order: TextView
        val txt_payWay: TextView
        val txt_totalPrice: TextView
        val txt_freight: TextView
        val txt_allPrice: TextView

        init {
            txt_copy = view.findViewById(R.id.txt_copy)
            txt_orderTime = view.findViewById(R.id.txt_orderTime)
            txt_Getjifen = view.findViewById(R.id.txt_jifen)
            txt_Coupon = view.findViewById(R.id.txt_Coupon)
            txt_remark = view.findViewById(R.id.txt_remark)
            txt_order = view.findViewById(R.id.txt_order)
            txt_payWay = view.findViewById(R.id.txt_payWay)
            txt_totalPrice = view.findViewById(R.id.txt_totalPrice)
            txt_freight = view.findViewById(R.id.txt_freight)
            txt_allPrice = view.findViewById(R.id.txt_allPrice)
        }
    }
}
