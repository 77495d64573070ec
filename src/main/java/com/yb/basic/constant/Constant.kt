/*
 * Global switches stored as DataStoreUtil booleans. Each getter reads its key synchronously, each
 * setter writes through DataStoreUtil, and each Flow property watches the same key with the same
 * default. The local ad, no-operation ad and SuperRed switches default to off when ApiConfig
 * reports debug and on otherwise. BGM and voice default to on.
 */
package com.yb.basic.constant

import com.yb.basic.util.DataStoreUtil
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking

/**
 * Created on first access; coroutines launched in it run on the main dispatcher.
 */
val mainScope: CoroutineScope by lazy { MainScope() }

/** BGM 开关。 */
var isBgmSwitchOn: Boolean
    get() = runBlocking {
        DataStoreUtil.getBoolean("KEY_BGM_SWITCH", true)
    }
    set(value) {
        DataStoreUtil.setBoolean("KEY_BGM_SWITCH", value)
    }

/** Monitor BGM 开关。 */
val bgmSwitchFlow get() = DataStoreUtil.getBooleanFlow("KEY_BGM_SWITCH", true)

/** 本地广告开关。 */
var isLocalAdSwitchOn: Boolean
    get() = runBlocking {
        DataStoreUtil.getBoolean("KEY_LOCAL_AD_SWITCH", !ApiConfig.getInstance().isDebug)
    }
    set(value) {
        DataStoreUtil.setBoolean("KEY_LOCAL_AD_SWITCH", value)
    }

/** Monitor 本地广告开关。 */
val localAdSwitchFlow get() = DataStoreUtil.getBooleanFlow("KEY_LOCAL_AD_SWITCH", !ApiConfig.getInstance().isDebug)

/** 无操作广告开关。 */
val isNoOperationAdSwitchOn: Boolean
    get() = runBlocking {
        DataStoreUtil.getBoolean("KEY_NO_OPERATION_AD", !ApiConfig.getInstance().isDebug)
    }

/** 设置无操作广告开关。 */
fun setNoOperationAd(b: Boolean) {
    // This switch has a separate setter function rather than a var setter; it writes the same key
    // that the getter and flow read.
    DataStoreUtil.setBoolean("KEY_NO_OPERATION_AD", b)
}

/** 获取无操作广告开关流。 */
val noOperationAdFlow get() = DataStoreUtil.getBooleanFlow("KEY_NO_OPERATION_AD", !ApiConfig.getInstance().isDebug)

/** 验证是否 SuperRed。 */
var isVerifySuperRed: Boolean
    get() = runBlocking {
        DataStoreUtil.getBoolean("KEY_VERIFY_SUPER_RED", !ApiConfig.getInstance().isDebug)
    }
    set(value) {
        DataStoreUtil.setBoolean("KEY_VERIFY_SUPER_RED", value)
    }

/** 验证是否 SuperRed 流。 */
val verifySuperRedFlow get() = DataStoreUtil.getBooleanFlow("KEY_VERIFY_SUPER_RED", !ApiConfig.getInstance().isDebug)

/** 声音开关。 */
var isVoiceSwitchOn: Boolean
    get() = runBlocking {
        DataStoreUtil.getBoolean("KEY_VOICE_SWITCH", true)
    }
    set(value) {
        DataStoreUtil.setBoolean("KEY_VOICE_SWITCH", value)
    }

/** Monitor 声音开关。 */
val voiceSwitchFlow get() = DataStoreUtil.getBooleanFlow("KEY_VOICE_SWITCH", true)
