/*
 * A flat record of seven nullable strings. Values that look numeric, such as payPrice and
 * goodsNum, stay as unparsed text.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

class ListBean {
    var address: String? = null
    var addTime: String? = null
    var orderId: String? = null
    var payPrice: String? = null
    var name: String? = null
    var mobile: String? = null
    var goodsNum: String? = null
}
