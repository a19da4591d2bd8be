/*
 * Relative endpoint paths for the service API; each is meant to be appended to BASE_URL to form a
 * full request address.
 */
package com.callenia.serviceproviderdemo.base;

public interface Url {
    String BASE_URL = "https://www.laundry-service.example/";

    String GET_ORDERLIST = "service/orderList";
    String GET_STATISTICS = "service/statistics";
    String GET_DETAIL = "mall/order/detail";
    String LOGIN = "service/login";
    String GET_CODE = "xiyitong/smsCode";

}
