/*
 * A generic wrapper where count is stored apart from list, so the two can differ.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

class ListData<T> {
    var count = 0
    var list: List<T>? = null
}
