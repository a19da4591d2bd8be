/*
 * Checks the login screen and LoginPresenter against the local Backend: which phone and code
 * lengths are refused before any request, the code request and its countdown, wrong and right
 * codes, logging out, what reaches the logs, and how App falls back when no login is stored.
 */
package com.callenia.serviceproviderdemo

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.callenia.serviceproviderdemo.base.App
import com.callenia.serviceproviderdemo.base.Common
import com.callenia.serviceproviderdemo.base.base.BaseView
import com.callenia.serviceproviderdemo.base.mian.activity.LoginActivity
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean
import com.callenia.serviceproviderdemo.base.mian.contract.LoginContract
import com.callenia.serviceproviderdemo.base.mian.presenter.LoginPresenter
import com.callenia.serviceproviderdemo.base.utils.SharedPreferenceUtils
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * Starts Backend with no orders and opens the login screen with the phone already typed.
     */
    private fun loginScreen(phone: String): LoginActivity {
        serve()
        return start(LoginActivity::class.java).apply { findViewById<EditText>(R.id.phone).setText(phone) }
    }

    @Test
    fun wrongPhoneLengthAsksForNoCode() {
        // Seven digits fail the length check, so no request is sent and Backend issues no code.
        val login = loginScreen("1380000")
        login.findViewById<View>(R.id.get_code).performClick()
        // One looper step lets the toast be posted.
        await { true }
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.codes.isEmpty())
    }

    @Test
    fun knownPhoneGetsACodeAndTheCountdown() {
        val login = loginScreen(PHONE)
        val getCode = login.findViewById<TextView>(R.id.get_code)
        getCode.performClick()
        // The text after the countdown's first tick; the button stays unclickable meanwhile.
        await { getCode.text.toString() == "59s后重发" }
        assertEquals("消息已发送,请稍后", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.codes.containsKey(PHONE))
        assertFalse(getCode.isClickable)
    }

    @Test
    fun wrongCodeShowsTheBackendsMessage() {
        val login = loginScreen(PHONE)
        login.findViewById<View>(R.id.get_code).performClick()
        await { backend.codes.containsKey(PHONE) }
        // Chooses a four-digit code sure to differ from the one issued.
        login.findViewById<EditText>(R.id.code).setText(if (backend.codes[PHONE] == "0000") "1111" else "0000")
        login.findViewById<View>(R.id.submit).performClick()
        // Backend refuses the login, and its message is what the toast shows.
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(login.isFinishing)
    }

    @Test
    fun rightCodeOpensTheMainScreenAndLogOutReturns() {
        serve()
        val main = login()
        assertEquals("干净洗衣店", main.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals("城东街道", main.findViewById<TextView>(R.id.textView2).text.toString())
        val saved = SharedPreferenceUtils.getString(Common.USER_INFO, main)
        // The saved user info holds the token Backend issued for this session.
        assertTrue(saved.contains(App.instance.getAuthBean().token!!))

        // The fab's dialog logs out through its neutral button.
        main.findViewById<View>(R.id.fab).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        await { main.isFinishing }
        // Logging out clears the saved info, and App falls back to its built-in bean, whose govern
        // the test expects to be "321".
        assertEquals("", SharedPreferenceUtils.getString(Common.USER_INFO, main))
        assertEquals("321", App.instance.getLoginBean().govern)
        assertFalse(next(main, LoginActivity::class.java).isFinishing)
    }

    @Test
    fun loginWritesNoPhoneOrTokenToTheLog() {
        serve()
        val logged = mutableListOf<String>()
        // Collects java.util.logging records from the OkGo logger while login runs; messages from
        // android.util.Log are added afterwards from ShadowLog.
        val okGoLog = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("OkGo").addHandler(okGoLog)
        login()
        // Loggers live for the whole JVM, so the handler is removed before later tests.
        Logger.getLogger("OkGo").removeHandler(okGoLog)
        logged += ShadowLog.getLogs().map { it.msg }
        val token = App.instance.getAuthBean().token!!
        assertTrue(logged.none { it.contains(PHONE) || it.contains(token) })
    }

    @Test
    fun presenterChecksLengthsBeforeSending() {
        serve()
        val errors = mutableListOf<String>()
        // BaseView by NoView fills in the loading callbacks; the success callbacks throw, so any
        // check that let a request through would fail the test.
        val presenter = LoginPresenter(object : LoginContract.View, BaseView by NoView {
            override fun onError(throwable: String, code: Int) {
                errors += throwable
            }
            override fun loginSuccess(loginBean: LoginBean) = throw AssertionError()
            override fun getCodeSuccess() = throw AssertionError()
        })
        // Ten digits for a code, twelve for login, then codes of three and five digits: each fails
        // before sending, and the errors arrive in call order.
        presenter.getCode("1380000000", TextView(RuntimeEnvironment.getApplication()))
        presenter.login("138000000012", "1234")
        presenter.login(PHONE, "123")
        presenter.login(PHONE, "12345")
        await { true }
        assertEquals(listOf("请填写正确的手机号码", "请填写正确的手机号码", "请输入正确的验证码", "请输入正确的验证码"), errors)
        assertTrue(backend.codes.isEmpty())
    }

    @Test
    fun appFallsBackToItsBuiltInLogin() {
        // Runs without serve, using only App's stored state.
        val app = App.instance
        assertEquals("321", app.getLoginBean().govern)
        app.setLoginBean(LoginBean().apply { govern = "城东街道" })
        assertEquals("城东街道", app.getLoginBean().govern)
        app.setLoginBean(null)
        assertEquals("321", app.getLoginBean().govern)
        assertEquals("", SharedPreferenceUtils.getString(Common.USER_INFO, app))
    }

    /**
     * No-op BaseView for the delegation above.
     */
    private object NoView : BaseView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onError(throwable: String, code: Int) {}
    }
}
