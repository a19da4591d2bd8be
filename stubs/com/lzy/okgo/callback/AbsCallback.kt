/* Stand-in for OkGo 3's callback: convertResponse runs off the main thread, the rest on it. */
package com.lzy.okgo.callback

import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

/**
 * No onFinish is called after onSuccess or onError here, unlike in OkGo's callback.
 */
abstract class AbsCallback<T> {
    open fun onStart(request: Request<T, out Request<*, *>>?) {}

    @Throws(Throwable::class)
    abstract fun convertResponse(response: okhttp3.Response): T?

    abstract fun onSuccess(response: Response<T>?)

    open fun onError(response: Response<T>) {}
}
