/*
 * Base for the Robolectric tests: serve writes providers to a JSON file and starts Backend on a
 * free loopback port, start and next open activities and remember their controllers, await
 * advances the paused main looper until a condition holds, and login walks the code-and-submit
 * flow. After each test, stop lets running requests finish before destroying every activity it
 * started and stopping the server.
 */
package com.callenia.serviceproviderdemo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.Provider
import com.callenia.serviceproviderdemo.base.MainActivity
import com.callenia.serviceproviderdemo.base.mian.activity.LoginActivity
import com.callenia.serviceproviderdemo.base.mian.bean.OrderBrandList
import com.callenia.serviceproviderdemo.base.mian.bean.OrderGoodsList
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the app in Robolectric against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Set only by serve, so tests that never call serve must not read it.
     */
    lateinit var backend: Backend
    private var server: HttpServer? = null
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** One provider owning these orders; the app's host is pointed at the stand-in. */
    fun serve(vararg orders: OrderfDetailEntity) {
        // The provider's mobile is PHONE, the one number Backend will send a code to.
        val provider = Provider().apply { mobile = PHONE; serviceName = "干净洗衣店"; govern = "城东街道"; this.orders = orders.toList() }
        val data = File.createTempFile("backend", ".json").apply { deleteOnExit(); writeText(Gson().toJson(listOf(provider))) }
        backend = Backend(data)
        // Port 0 lets the system pick a free port, read back from the server's address.
        server = backend.start(0)
        // The JVM's default proxy selector sends plain HTTP through this address, so the app's
        // requests reach the local server whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server!!.address.port.toString())
    }

    /** Answers still in flight and the code countdown would otherwise reach the next test's main looper. */
    @After
    fun stop() {
        awaitAnswers()
        // Lifecycle order, pause before stop before destroy, so each screen's onDestroy runs.
        started.forEach { it.pause().stop().destroy() }
        server?.stop(0)
    }

    /**
     * Each order has one brand with one goods line of 2 pieces costing 12.5, and an address ending
     * in its id so rows can be told apart.
     */
    fun order(id: String, time: String, name: String = "张三") = OrderfDetailEntity().apply {
        orderId = id
        orderTime = time
        this.name = name
        mobile = "13900000000"
        address = "幸福路${id}号"
        payPrice = 12.5
        orderBrandList = mutableListOf(OrderBrandList().apply {
            brandName = "干洗"
            orderGoodsList = arrayListOf(OrderGoodsList().apply { goodsName = "大衣"; specification = "件"; num = 2; totalPrice = 12.5 })
        })
    }

    /**
     * Each of up to 500 rounds advances the main looper 20 ms of simulated time, checks, then
     * sleeps 10 ms so network threads can deliver; await { true } therefore runs just one step.
     */
    fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Waits until every request the app sent has been answered and its answer handed to the main looper. */
    fun awaitAnswers() = await { OkGo.getInstance().client.dispatcher().runningCallsCount() == 0 }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /**
     * Consumes the next intent recorded for from, fails if it names another class, and starts that
     * class with the same intent so its extras arrive.
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    /** Asks for a code and logs in as a user does; returns the main screen that opens. */
    fun login(): MainActivity {
        val login = start(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.phone).setText(PHONE)
        login.findViewById<View>(R.id.get_code).performClick()
        // Backend stores the code once it has handled the request.
        await { backend.codes.containsKey(PHONE) }
        login.findViewById<EditText>(R.id.code).setText(backend.codes[PHONE])
        login.findViewById<View>(R.id.submit).performClick()
        await { login.isFinishing }
        val main = next(login, MainActivity::class.java)
        // The first page is in flight, and an answer that lands after a tab switch would replace its rows.
        awaitAnswers()
        return main
    }

    companion object {
        const val PHONE = "13800000001"

        /** The texts of every TextView under view, in layout order. */
        fun texts(view: View?): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
