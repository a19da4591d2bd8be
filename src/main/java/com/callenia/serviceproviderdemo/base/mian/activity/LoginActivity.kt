/*
 * Login screen: initView creates and attaches LoginPresenter, wires the code and submit buttons to
 * it, and forwards to MainActivity unless the stored login bean's govern matches the literal
 * compared there. The presenter calls back getCodeSuccess to start a resend countdown and
 * loginSuccess to store the bean and open MainActivity. mSubscription keeps the countdown handle
 * so onDestroy can cancel it.
 */
package com.callenia.serviceproviderdemo.base.mian.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.App
import com.callenia.serviceproviderdemo.base.MainActivity
import com.callenia.serviceproviderdemo.base.base.BaseActivity
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean
import com.callenia.serviceproviderdemo.base.mian.contract.LoginContract
import com.callenia.serviceproviderdemo.base.mian.presenter.LoginPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_login.*
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    var mSubscription: Subscription? = null
    override fun getCodeSuccess() {
        showToast("消息已发送,请稍后")
        //倒计时
        val time = 59L
        // interval emits 0, 1, 2 and so on each second starting at once; take(59) keeps 0 to 58,
        // which the map turns into 59 down to 1, so the label counts 59s to 1s before onComplete
        // restores the button.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .take(time)
            .map { aLong -> time - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long> {
                override fun onComplete() {
                    get_code.isEnabled = true
                    get_code.text = resources.getString(R.string.get_verify_code)
                    if (mSubscription != null) mSubscription?.cancel()
                }

                override fun onSubscribe(s: Subscription?) {
                    mSubscription = s
                    // Requesting Long.MAX_VALUE lifts the backpressure limit so every tick is
                    // delivered.
                    s?.request(java.lang.Long.MAX_VALUE)
                }

                override fun onNext(t: Long?) {
                    get_code.text = "${t}s后重发"
                }

                override fun onError(t: Throwable?) {
                    if (mSubscription != null) mSubscription?.cancel()
                }
            })

    }

    /**
     * Cancelling here stops ticks that would otherwise touch get_code after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mSubscription != null) mSubscription?.cancel()
    }

    /**
     * The bean is stored before MainActivity starts, and finish removes the login screen from the
     * back stack.
     */
    override fun loginSuccess(loginBean: LoginBean) {
        App.instance.setLoginBean(loginBean)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onError(throwable: String, code: Int) {
        Toast.makeText(this, throwable, Toast.LENGTH_LONG).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }


    override fun initView() {
        mPresenter = LoginPresenter(this)
        mPresenter?.attachView(this)
        submit.setOnClickListener(View.OnClickListener {
            val mPhone = phone.text.toString()
            val mCode = code.text.toString()
            mPresenter?.login(mPhone, mCode)
        })


        get_code.setOnClickListener(View.OnClickListener {
            val mPhone = phone.text.toString()
            mPresenter?.getCode(mPhone, get_code)
        })

        // Any govern value other than this literal skips the form and finishes the activity right
        // away.
        if (!App.instance.getLoginBean().govern.equals("321")) {
            //默认进入主页面
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }


    }
}
