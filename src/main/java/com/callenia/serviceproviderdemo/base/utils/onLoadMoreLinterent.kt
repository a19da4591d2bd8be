/*
 * A callback interface with one method; implementers put their load-more action in onLoadMore.
 */
package com.callenia.serviceproviderdemo.base.utils

interface onLoadMoreLinterent{
    fun onLoadMore()
}
