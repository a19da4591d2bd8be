/*
 * Base fragment for MVP screens: onCreateView inflates getLayoutId's layout and passes the root to
 * initView, and onDestroyView detaches mPresenter, which therefore must be set before the view is
 * destroyed.
 */
package com.callenia.serviceproviderdemo.base.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

abstract class BaseFragment<T : BasePresenter<*>> : Fragment(), BaseView {
    protected var mPresenter: T? = null
    protected abstract fun getLayoutId(): Int

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        return view
    }


    protected abstract fun initView(view: View)

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter!!.detachView()
        super.onDestroyView()
    }


    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()

    }

}
