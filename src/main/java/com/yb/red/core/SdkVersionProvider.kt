package com.yb.red.core

/** SDK 版本号 */
internal val SdkVersionProvider = {
    "1-1.1.0"
}
