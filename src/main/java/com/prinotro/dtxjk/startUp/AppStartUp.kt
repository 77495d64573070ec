/*
 * Registers app-wide setup with androidx.startup, with no dependencies. create casts the given
 * context to Application, runs AppInitUtil.init, then stores the application in AppContextHolder.
 */
package com.prinotro.dtxjk.startUp

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import appinit.AppContextHolder
import com.yb.basic.util.AppInitUtil

class AppStartUp : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        initSdks(context)
    }

    fun initSdks(context: Context) {
        val app = context as Application
        AppInitUtil.init(app)
        AppContextHolder.setApplication(app)
    }
}
