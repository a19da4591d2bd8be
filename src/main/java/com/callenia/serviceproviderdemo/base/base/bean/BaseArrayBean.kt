/*
 * Response envelope whose result is a list, with errorMsg and errorCode alongside.
 */
package com.callenia.serviceproviderdemo.base.base.bean

class BaseArrayBean<T>{
    var errorMsg: String? = null
    var result: List<T>? = null
    var errorCode: Int = 0
}
