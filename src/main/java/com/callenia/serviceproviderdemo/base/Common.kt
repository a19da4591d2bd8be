/*
 * Shared keys. USER_INFO names the preference entry that holds App's saved login JSON.
 */
package com.callenia.serviceproviderdemo.base

object Common {
    val USER_INFO = "user_info"
}
