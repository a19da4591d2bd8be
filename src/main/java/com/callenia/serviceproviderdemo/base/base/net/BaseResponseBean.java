/*
 * Only code and message are read; JsonConvert compares code against SUCCESS_CODE.
 */
package com.callenia.serviceproviderdemo.base.base.net;

import java.io.Serializable;

/**
 * 接口返回的错误内容
 */
public class BaseResponseBean implements Serializable {
    public int code;
    public String message;
}
