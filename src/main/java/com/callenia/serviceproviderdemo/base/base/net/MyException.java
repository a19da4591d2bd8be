/*
 * Exception for a failed API response that keeps the raw message text and also parses it into a
 * BaseResponseBean through the shared Gson instance.
 */
package com.callenia.serviceproviderdemo.base.base.net;

import com.callenia.serviceproviderdemo.base.base.util.GsonUtils;

/**
 * 接口返回异常
 */
public class MyException extends IllegalStateException {


    private BaseResponseBean errorBean;


    public MyException(String s) {
        super(s);

        // The message must be JSON for BaseResponseBean; Gson throws on malformed input, so
        // construction itself can fail.
        errorBean = GsonUtils.getInstance().getGson().fromJson(s, BaseResponseBean.class);
    }

    public BaseResponseBean getErrorBean() {
        return errorBean;
    }

}
