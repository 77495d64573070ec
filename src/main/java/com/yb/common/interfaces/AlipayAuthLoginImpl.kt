/*
 * Runs the prepare step as an Alipay account binding behind a confirmation dialog, suspending
 * until the dialog hands back a Boolean. The first callback resumes the coroutine; the second
 * fetches auth info, runs AlipaySdk.authLogin and sends its result to bindAlipay.
 */
package com.yb.common.interfaces

import androidx.fragment.app.FragmentActivity
import com.yb.common.dialog.AlipayAuthConfirmDialog
import com.yb.common.util.AlipaySdk
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AlipayAuthLoginImpl : ActivityAction {
    /**
     * 准备
     */
    override suspend fun prepare(activity: FragmentActivity) = suspendCancellableCoroutine<Boolean> { it ->
        AlipayAuthConfirmDialog(activity, { result ->
            it.resume(result)
        }, {
            val alipayAuthInfo = activity.launchAlipayAuth()
            // An empty string covers both missing auth info and an empty SDK result, and it gives
            // false without calling bindAlipay.
            if (alipayAuthInfo.isEmpty()) false
            else {
                val success = UserServiceLocator.getUserService().bindAlipay(alipayAuthInfo)
                if (success) {
                    // User info is refreshed only after a successful bind, and the lambda returns
                    // success in both cases.
                    UserServiceLocator.getUserService().requestUserInfo()
                }
                success
            }
        }).show()
    }


    /**
     * 拉起授权
     */
    suspend fun FragmentActivity.launchAlipayAuth(): String {
        val authInfo =
            UserServiceLocator.getUserService().loadAlipayAuthInfo()
        if (authInfo.isEmpty()) return ""
        //拉起授权
        return AlipaySdk.authLogin(this, authInfo)
    }

}
