/*
 * Holds the title and content labels of the adapter_null placeholder row. ItemViewAdapter creates
 * it for view type 0 and never fills these labels.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.callenia.serviceproviderdemo.R

class NullItemViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.null_title)
    val content: TextView = itemView.findViewById(R.id.null_content)
}
