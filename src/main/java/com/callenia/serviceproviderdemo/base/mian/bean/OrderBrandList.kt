/*
 * One order's goods under a single brand, Serializable so it can pass through Java serialization
 * with its nested items.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

import java.io.Serializable

class OrderBrandList : Serializable {
    var brandId: Long = 0
    var brandName: String? = null
    /**
     * The state ints default to 0, and the matching Msg strings are stored, not derived.
     */
    var brandState = 0
    var brandStateMsg: String? = null
    var expressId: String? = null
    var orderBrandId: String? = null
    var orderId: String? = null
    var orderState = 0
    var orderStateMsg: String? = null
    var receiveTime: String? = null
    var sendTime: String? = null
    var takeTime: String? = null
    var trackingNumber: String? = null
    var orderTime: String? = null
    /**
     * Holds OrderGoodsList items, which are also Serializable, so they serialize with the parent.
     */
    var orderGoodsList: ArrayList<OrderGoodsList>? = null
}
