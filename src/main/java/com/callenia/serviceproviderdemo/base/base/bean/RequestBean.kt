package com.callenia.serviceproviderdemo.base.base.bean

/**
 * data is the Base64 request JSON and sign its MD5 with the login's randomKey.
 */
class RequestBean(var data: String?, var sign: String?)
