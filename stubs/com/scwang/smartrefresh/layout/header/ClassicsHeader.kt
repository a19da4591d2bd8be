/* Stand-in for SmartRefreshLayout 1.x's classic header: a spinner and a line of text. */
package com.scwang.smartrefresh.layout.header

import android.content.Context
import com.scwang.smartrefresh.layout.InternalClassics
import com.scwang.smartrefresh.layout.RefreshHeader

/**
 * This one text shows in every state, while the library's classic header changes its text with the
 * state.
 */
class ClassicsHeader(context: Context) : InternalClassics<ClassicsHeader>(context, "正在刷新..."), RefreshHeader
