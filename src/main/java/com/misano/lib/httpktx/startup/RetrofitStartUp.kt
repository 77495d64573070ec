/*
 * An androidx.startup initializer that passes the application context to AppContextHolder when the
 * app starts.
 */
package com.misano.lib.httpktx.startup

import android.content.Context
import androidx.startup.Initializer
import appinit.AppContextHolder

class RetrofitStartUp : Initializer<Unit> {
    fun initRetrofit(context: Context) {
        AppContextHolder.init(context)
    }

    override fun create(context: Context) {
        initRetrofit(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Empty list, so no other initializer must run first.
        return arrayListOf()
    }
}
