/*
 * Empty data class with no fields or methods.
 */
package com.callenia.serviceproviderdemo.base.mian.bean;

public class DataBean {
}
