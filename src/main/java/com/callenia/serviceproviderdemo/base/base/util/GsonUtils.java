/*
 * Eagerly created singleton that holds one Gson instance, so every caller uses the same parser
 * through getInstance().getGson().
 */
package com.callenia.serviceproviderdemo.base.base.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final GsonUtils ourInstance = new GsonUtils();


    private Gson mGson;

    public static GsonUtils getInstance() {
        return ourInstance;
    }

    private GsonUtils() {
        mGson = new Gson();
    }

    public Gson getGson() {
        return mGson;
    }
}
