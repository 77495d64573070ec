/*
 * Every method but onAdClose defaults to doing nothing, so a caller overrides show, click, error
 * or reward events only when it needs them.
 */
package api

import com.yb.adx.bean.AdxInfo

/**
 * What a shown ad tells its caller. The close (with whether the reward was earned) is the one
 * every caller waits for, so a lambda takes it.
 */
fun interface ShowCallback {
    fun onAdClose(isRewarded: Boolean)

    fun onAdShow(adxInfo: AdxInfo) {}

    fun onAdClick(adxInfo: AdxInfo) {}

    fun onAdError(code: String, msg: String) {}

    fun onReward() {}
}
