/*
 * One goods line inside an OrderBrandList, Serializable for transfer. Prices are Doubles
 * defaulting to 0.0, while the score fields stay strings.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

import java.io.Serializable

class OrderGoodsList : Serializable {
    var goodsId: Long = 0
    var goodsName: String? = null
    var goodsProperties: String? = null
    var goodsPropertyIds: String? = null
    var memberPrice = 0.0
    var num = 0
    var orderBrandId: String? = null
    var orderGoodsId: String? = null
    var orderId: String? = null
    var originalPrice = 0.0
    var priceId: Long = 0
    var score: String? = null
    var sellPrice = 0.0
    var specialPrice = 0.0
    var specification: String? = null
    /**
     * Stored as received; nothing here computes it from num and a unit price.
     */
    var totalPrice = 0.0
    var totalScore: String? = null
    var use: String? = null
    var thumbUrl: String? = null
    var unit: String? = null
}
