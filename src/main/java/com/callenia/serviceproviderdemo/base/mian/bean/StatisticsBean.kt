/*
 * Holds three nullable strings; the totals stay text and nothing here parses them.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

class StatisticsBean {
    var time: String? = null
    var totalPayPrice: String? = null
    var dealOrderNum: String? = null
}
