/*
 * Implements AdLoader by showing reward dialogs and suspending the caller until the user is done
 * with them. loadRewardAd returns the gold, cash and flag the reward dialog reports.
 * loadInterstitialAd plays a sound, shows the animation dialog and waits for it to close.
 */
package com.prinotro.dtxjk.impl

import android.content.Context
import com.prinotro.dtxjk.R
import com.yb.common.dialog.CongratulationAnimDialog
import com.yb.common.dialog.CongratulationRewardDialog
import com.yb.common.interfaces.AdLoader
import com.yb.common.util.SoundPlayerUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 恭喜奖励弹窗与奖励动画的实现类
 */
class CongratulationRewardImpl : AdLoader {
    override suspend fun loadRewardAd(
        context: Context,
        goldCoin: Int,
        money: Int
    ): Triple<Int, Int, Int> {
        // Suspends until the dialog callback fires, and the triple holds the values the dialog
        // reports rather than the goldCoin and money passed in.
        return suspendCancellableCoroutine { cont ->
            val dialog = CongratulationRewardDialog(context, goldCoin, money) { gold, cash, flag ->
                // 返回操作结果
                cont.resume(Triple(gold, cash, flag))
            }
            dialog.show()
        }
    }

    override suspend fun loadInterstitialAd(context: Context, goldCoin: Int, money: Int) {
        suspendCancellableCoroutine<Unit> { cont ->
            SoundPlayerUtil.playSound(context, R.raw.reward_completed)
            val dialog = CongratulationAnimDialog(context, goldCoin, money).registerDialogCallback(
                onDialogDismiss = {
                    cont.resume(Unit)
                }
            )
            dialog.show()
        }
        // Waits another second after dismissal, so the caller resumes only after this pause.
        delay(1000)
    }
}
