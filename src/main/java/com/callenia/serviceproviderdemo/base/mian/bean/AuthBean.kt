/*
 * Holds three nullable strings, null until set; LoginBean carries one as auth.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

class AuthBean {
    var token: String? = null
    var randomKey: String? = null
    var expire: String? = null
}
