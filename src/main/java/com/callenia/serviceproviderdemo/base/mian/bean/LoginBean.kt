/*
 * Groups two strings with a nested AuthBean; auth stays null until assigned.
 */
package com.callenia.serviceproviderdemo.base.mian.bean

class LoginBean {
    var serviceName: String? = null
    var govern: String? = null
    var auth: AuthBean? = null
}
