package com.yb.common.helper

import com.yb.basic.util.ServiceLocator

/**
 * 获取全局数据帮助类
 */
fun getGlobalConfigHelper(): GlobalDataSource =
    ServiceLocator.getServiceByName<GlobalDataSource>(GlobalDataSource::class.java)!!

/** The name the callers read it under. */
@get:JvmName("globalConfigHelper") val globalConfigHelper: GlobalDataSource get() = getGlobalConfigHelper()
