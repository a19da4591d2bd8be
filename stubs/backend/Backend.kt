/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
 * answers the app's calls from a JSON data file of service providers and their orders. SMS codes
 * are printed on the console in place of the SMS gateway. The app reaches it through the JVM's
 * http.proxyHost and http.proxyPort, so the host that OkUtil names stays as it is.
 *
 * Run: backend.BackendKt <data file> [port]
 */
package backend

import com.callenia.serviceproviderdemo.base.base.bean.RequestBean
import com.callenia.serviceproviderdemo.base.base.net.JsonConvert
import com.callenia.serviceproviderdemo.base.base.net.ResponseBean
import com.callenia.serviceproviderdemo.base.mian.bean.AuthBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.LoginBean
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import com.callenia.serviceproviderdemo.base.utils.MD5
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Provider {
    var mobile = ""
    var serviceName = ""
    var govern = ""
    var orders: List<OrderfDetailEntity> = emptyList()
}

class Backend(dataFile: File) {
    private class Refused(message: String) : Exception(message)
    private class Session(val provider: Provider, val auth: AuthBean)

    private val gson = Gson()
    private val random = SecureRandom()
    private val providers = gson.fromJson(dataFile.readText(), Array<Provider>::class.java).associateBy { it.mobile }
    private val sessions = ConcurrentHashMap<String, Session>()

    /** The last code sent to each mobile, until it logs in. */
    val codes = ConcurrentHashMap<String, String>()

    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange ->
            val answer = ResponseBean<Any>()
            try {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                answer.data = handle(exchange.requestURI.path, body, exchange.requestHeaders.getFirst("Authorization"))
                answer.code = JsonConvert.SUCCESS_CODE
                answer.message = "成功"
            } catch (e: Refused) {
                answer.code = ERROR_CODE
                answer.message = e.message
            }
            val bytes = gson.toJson(answer).toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json;charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun handle(path: String, body: String, authorization: String?): Any? {
        when (path) {
            "/xiyitong/smsCode" -> {
                val mobile = gson.fromJson(body, JsonObject::class.java)["mobile"].asString
                if (mobile !in providers) throw Refused("该手机号未注册")
                val code = "%04d".format(random.nextInt(10000))
                codes[mobile] = code
                println("SMS code for $mobile: $code")
                return null
            }
            "/service/login" -> {
                val request = gson.fromJson(body, JsonObject::class.java)
                val mobile = request["mobile"].asString
                if (!codes.remove(mobile, request["code"].asString)) throw Refused("验证码错误")
                val provider = providers.getValue(mobile)
                val auth = AuthBean().apply {
                    token = UUID.randomUUID().toString()
                    randomKey = UUID.randomUUID().toString().replace("-", "")
                    expire = LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                }
                sessions[auth.token!!] = Session(provider, auth)
                return LoginBean().apply { serviceName = provider.serviceName; govern = provider.govern; this.auth = auth }
            }
        }
        val session = sessions[authorization?.removePrefix("Bearer ")] ?: throw Refused("请重新登录")
        val signed = gson.fromJson(body, RequestBean::class.java)
        val data = signed?.data
        if (data == null || signed.sign != MD5.getMD5ofStr(data + session.auth.randomKey)) throw Refused("签名错误")
        val params = gson.fromJson(String(Base64.getDecoder().decode(data), Charsets.UTF_8), JsonObject::class.java)
        val orders = session.provider.orders.sortedByDescending { it.orderTime }
        return when (path) {
            "/service/orderList" -> orderList(orders, params)
            "/service/statistics" -> ListData<StatisticsBean>().apply {
                list = orders.groupBy { it.orderTime.orEmpty().take(10) }.map { (day, dayOrders) ->
                    StatisticsBean().apply {
                        time = day
                        totalPayPrice = "%.2f".format(dayOrders.sumOf { it.payPrice })
                        dealOrderNum = dayOrders.size.toString()
                    }
                }
                count = list!!.size
            }
            "/mall/order/detail" -> orders.find { it.orderId == params["orderId"].asString } ?: throw Refused("订单不存在")
            else -> throw Refused("接口不存在")
        }
    }

    private fun orderList(orders: List<OrderfDetailEntity>, params: JsonObject): ListData<ListBean> {
        val today = LocalDate.now().toString()
        val query = params["queryName"].asString
        val matches = orders.filter { params["dateType"].asString != "today" || it.orderTime.orEmpty().startsWith(today) }
            .filter { order -> listOf(order.name, order.mobile, order.address, order.orderId).any { it.orEmpty().contains(query) } }
        return ListData<ListBean>().apply {
            count = matches.size
            list = matches.drop((params["pageNo"].asInt - 1) * PAGE_SIZE).take(PAGE_SIZE).map { order ->
                ListBean().apply {
                    address = order.address
                    addTime = order.orderTime
                    orderId = order.orderId
                    payPrice = order.payPrice.toString()
                    name = order.name
                    mobile = order.mobile
                    goodsNum = order.orderBrandList.orEmpty().sumOf { brand -> brand.orderGoodsList.orEmpty().sumOf { it.num } }.toString()
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val ERROR_CODE = 500
    }
}

fun main(args: Array<String>) {
    val server = Backend(File(args[0])).start(args.getOrElse(1) { "8080" }.toInt())
    println("Backend stand-in on 127.0.0.1:${server.address.port}")
}
