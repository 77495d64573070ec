/*
 * Runs at app startup through androidx.startup, passing the context to AppInitHelper as an
 * Application and then loading the msaoaidsec native library; it declares no initializer
 * dependencies.
 */
package com.yb.adx.startup

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import e2.AppInitHelper

class AdxSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initSdk(context)
    }

    fun initSdk(context: Context) {
        AppInitHelper.setup(context as Application)
        System.loadLibrary("msaoaidsec")
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>>  = mutableListOf()
}
