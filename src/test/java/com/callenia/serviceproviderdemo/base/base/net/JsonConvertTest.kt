/*
 * Checks JsonConvert on responses built in memory, with no network: a body coded 200 parses into
 * the requested type, and one coded 500 is thrown as MyException carrying its message.
 */
package com.callenia.serviceproviderdemo.base.base.net

import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class JsonConvertTest {
    /**
     * The HTTP status is 200 in every case, so only the body's code decides.
     */
    private fun response(body: String) = Response.Builder().request(Request.Builder().url("http://host.example/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()

    @Test
    fun successBodyParsesAndErrorBodyThrowsItsMessage() {
        val convert = JsonConvert<BaseResponseBean>(BaseResponseBean::class.java)
        assertEquals("成功", convert.convertResponse(response("""{"code":200,"message":"成功"}"""))!!.message)
        try {
            convert.convertResponse(response("""{"code":500,"message":"验证码错误"}"""))
            fail()
        } catch (e: MyException) {
            assertEquals("验证码错误", e.errorBean.message)
        }
    }
}
