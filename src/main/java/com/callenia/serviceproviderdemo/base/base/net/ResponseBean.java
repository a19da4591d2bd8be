/*
 * Generic response envelope holding a status code, typed payload and message.
 */
package com.callenia.serviceproviderdemo.base.base.net;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable{
    public int code;
    public T data;
    public String message;
}
