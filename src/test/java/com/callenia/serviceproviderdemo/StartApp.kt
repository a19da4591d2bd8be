/*
 * Opens the launcher activity once, without serving orders, and prints its class name and every
 * text it shows; it asserts nothing.
 */
package com.callenia.serviceproviderdemo

import org.junit.Test

/** Not a test: the README's way to run the app in Robolectric and print what its screen shows. */
class StartApp : AppTest() {
    @Test
    fun run() {
        val activity = StartTest.launch()
        await { true }
        println("${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
    }
}
