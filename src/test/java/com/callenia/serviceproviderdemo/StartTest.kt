/*
 * Checks which screen the launcher activity leads to: the login screen when nothing is saved, or
 * MainActivity straight away when saved user info holds a token.
 */
package com.callenia.serviceproviderdemo

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.callenia.serviceproviderdemo.base.App
import com.callenia.serviceproviderdemo.base.Common
import com.callenia.serviceproviderdemo.base.MainActivity
import com.callenia.serviceproviderdemo.base.mian.activity.LoginActivity
import com.callenia.serviceproviderdemo.base.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun launcherOpensTheLoginScreenWhenNothingIsStored() {
        val login = launch()
        assertTrue(login.application is App)
        assertTrue(login is LoginActivity)
        assertFalse(login.isFinishing)
        assertEquals("", login.findViewById<EditText>(R.id.phone).text.toString())
        assertEquals(listOf("获取验证码", "登录"), texts(login.window.decorView).filter { it == "获取验证码" || it == "登录" })
    }

    @Test
    fun savedLoginGoesStraightToTheMainScreen() {
        serve()
        // Saved user info with an auth token and randomKey counts as logged in, so the launcher
        // finishes and opens MainActivity.
        SharedPreferenceUtils.putString(Common.USER_INFO, """{"serviceName":"干净洗衣店","govern":"城东街道","auth":{"token":"t","randomKey":"k"}}""",
                RuntimeEnvironment.getApplication())
        val login = launch()
        assertTrue(login.isFinishing)
        next(login, MainActivity::class.java)
    }

    companion object {
        /** The activity that the manifest names for MAIN and LAUNCHER, started as a launcher does. */
        fun launch(): Activity {
            // Built here rather than through start, so the activity is absent from started and
            // stop never destroys it; a manifest with no launcher entry fails at the !! below.
            val context = RuntimeEnvironment.getApplication()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
    }
}
