/*
 * Full order detail, Serializable, nesting OrderBrandList groups that in turn hold OrderGoodsList
 * items. Amounts are Doubles defaulting to 0.0.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

import java.io.Serializable

class OrderfDetailEntity : Serializable {
    var address: String? = null
    var addressId: Long = 0
    /**
     * Stored separately and not kept in step with the size of orderBrandList.
     */
    var brandNum = 0
    var farePrice = 0.0
    var favorablePrice = 0.0
    var needPayPrice = 0.0
    var orderId: String? = null
    var orderState = 0
    var orderStateMsg: String? = null
    var orderTime: String? = null
    var orderTimePlus: String? = null
    var payPrice = 0.0
    var payWay = 0
    var payWayMsg: String? = null
    var salePrice = 0.0
    var totalScore: String? = null
    var name: String? = null
    var mobile: String? = null
    var remark: String? = null
    /**
     * Typed as MutableList, so serialization depends on the runtime list also being Serializable.
     */
    var orderBrandList: MutableList<OrderBrandList>? = null
    var sellPrice = 0.0
    var totalPrice = 0.0
}
