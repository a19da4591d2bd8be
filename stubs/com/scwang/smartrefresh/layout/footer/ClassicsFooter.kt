/* Stand-in for SmartRefreshLayout 1.x's classic footer: a spinner and a line of text. */
package com.scwang.smartrefresh.layout.footer

import android.content.Context
import com.scwang.smartrefresh.layout.InternalClassics
import com.scwang.smartrefresh.layout.RefreshFooter

/**
 * This one text shows in every state, while the library's classic footer changes its text with the
 * state.
 */
class ClassicsFooter(context: Context) : InternalClassics<ClassicsFooter>(context, "正在加载..."), RefreshFooter
