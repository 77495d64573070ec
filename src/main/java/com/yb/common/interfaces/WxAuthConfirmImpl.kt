/*
 * Runs WeChat authorization and turns the returned code into a user-service call, suspending until
 * its result arrives. The fragment, dialog and dismissFromActivity paths share launchWeChatAuth,
 * which shows a confirmation dialog first and resumes with false if it closes unanswered;
 * attachToActivity skips the dialog and binds or logs in by the current user state.
 */
package com.yb.common.interfaces

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yb.common.bean.isLoggedOut
import com.yb.common.dialog.WeChatAuthConfirmDialog
import com.yb.common.util.WeChatSdk
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class WxAuthConfirmImpl : ComponentDisplayer {
    /**
     * The fragment's activity supplies the dialog context, while the fragment itself owns the
     * resuming scope.
     */
    override suspend fun showInFragment(fragment: Fragment): Any = launchWeChatAuth(fragment.requireActivity(), fragment)

    override suspend fun attachToDialog(dialog: ComponentDialog): Any = launchWeChatAuth(dialog.context, dialog)

    /**
     * 不显示弹窗，直接请求微信授权，再根据用户信息绑定微信或登录
     */
    override suspend fun attachToActivity(activity: ComponentActivity): Any = suspendCancellableCoroutine { cont ->
        WeChatSdk.loginWithWeChat { resp ->
            activity.lifecycleScope.launch {
                val userService = getUserService()
                // A user who is not logged out gets WeChat bound with the code; otherwise login()
                // runs without it.
                val result = if (!userService.userInfo.isLoggedOut()) {
                    userService.bindWeChat(resp.code) // 回调唤醒时，利用 resp.code 发起绑定
                } else {
                    userService.login()
                }
                cont.resume(result)
            }
        }
    }

    override suspend fun dismissFromActivity(activity: ComponentActivity): Any = launchWeChatAuth(activity, activity)

    /**
     * 提取公共逻辑：显示弹窗并请求微信授权
     */
    suspend fun launchWeChatAuth(context: Context, owner: LifecycleOwner): Any = suspendCancellableCoroutine { cont ->
        // Closing the dialog before WeChat answers ends the wait with false; an answer that comes
        // after that is not bound.
        var answered = false
        WeChatAuthConfirmDialog(context) {
            //调用微信登录
            WeChatSdk.loginWithWeChat { resp ->
                if (!cont.isActive) return@loginWithWeChat
                // Set before dismiss() so the dismiss callback does not also resume with false.
                answered = true
                dismiss()
                // Resumed from the owner's scope; destroying the owner first cancels the wait.
                owner.lifecycleScope.launch {
                    // If this coroutine fails or is cancelled, the wait is cancelled with that
                    // cause.
                    cont.resume(getUserService().bindWeChat(resp.code))
                }.invokeOnCompletion { cont.cancel(it) }
            }
        }.registerDialogCallback(onDialogDismiss = { if (!answered) cont.resume(false) }).show()
    }
}
