/*
 * Response envelope carrying a single data object plus message and code.
 */
package com.callenia.serviceproviderdemo.base.base.bean

class BaseObjectBean<T> {
    var message: String? = null
    var data: T? = null
    var code: Int = 0
}
