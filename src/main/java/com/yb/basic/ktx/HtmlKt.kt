/*
 * String extensions that show text as a toast through ToastUtil, either always or only when
 * ApiConfig reports debug mode, and wrap an HTML fragment in a page sized to the phone screen.
 */
package com.yb.basic.ktx

import android.widget.Toast
import config.ApiConfig
import toast.ToastUtil

/**
 * 调试模式才显示的吐司
 */
fun String.logIfDebug(duration: Int = Toast.LENGTH_SHORT) {
    if (ApiConfig.getInstance().isDebug()) {
        log(duration)
    }
}

/**
 * 封装吐司，设置默认时长为Toast.LENGTH_SHORT
 */
fun String.log(duration: Int = Toast.LENGTH_SHORT) {
    ToastUtil.show(this, duration)
}

/**
 * 封装网页内容(以适配手机屏幕)
 * @return String
 */
fun String.wrapHtml(): String {
    // The fragment goes into the body unescaped; the viewport meta turns off zooming, and the
    // style caps image width and lets long words break.
    return """<html><header><meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no"><style>img{max-width:100%;width:auto;height:auto;} *{
   word-break:break-all;
  }</style></header><body>${this}</body></html>"""
}

// The forms callers use with every argument at its default.
fun String.logWithDefaults() = log()
/**
 * Without JvmName this would clash with the receiver form above, since both compile to
 * logWithDefaults(String).
 */
@JvmName("logTextWithDefaults")
fun logWithDefaults(text: String) = text.log()
fun logIfDebugWithDefaults(text: String) = text.logIfDebug()
fun String.logD() = log()
fun String.toastShort() = log(Toast.LENGTH_SHORT)
fun toast(text: String) = text.log()
