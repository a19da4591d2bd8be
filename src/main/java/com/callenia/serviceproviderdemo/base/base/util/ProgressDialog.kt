/*
 * Declares a class whose private constructor stops other code from creating instances.
 */
package com.callenia.serviceproviderdemo.base.base.util

class ProgressDialog private constructor()
