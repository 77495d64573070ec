package com.yb.common.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import com.didi.drouter.api.DRouter
import com.didi.drouter.api.Extend
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.store.IRegister
import com.didi.drouter.store.RouterKey
import com.yb.common.activity.WebActivity
import com.yb.common.constant.NavigationTabEnum

object AppRouter {

    /**
     * DRouter's route table is written by its Gradle plugin, which this build doesn't run, so the
     * app's start calls this: DRouter is set up and the @Router activities are entered in its
     * dynamic registry (each module adds its own with registerActivity; services go in with
     * DRouter.register(ServiceKey, instance)).
     */
    fun init(app: Application) {
        DRouter.init(app)
        registerActivity("/common/web", WebActivity::class.java)
    }

    /**
     * A route that starts the activity with the request's extras, its router_start_activity_flags
     * as the intent's flags (a new task when the request has no activity to start from).
     */
    fun registerActivity(path: String, activityClass: Class<out Activity>): IRegister =
        DRouter.register(RouterKey.build(path), IRouterHandler { request, _ ->
            val context = request.context
            val intent = Intent(context, activityClass).putExtras(request.extra)
            intent.flags = request.extra.getInt(Extend.START_ACTIVITY_FLAGS)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        })

    /**
     * 打开账户注销
     */
    fun openAccountLogout() {
        DRouter.build("/app/account-logout").start()
    }

    /**
     * 打开测试
     */
    fun openTest() {
        DRouter.build("/app/test").start()
    }

    /**
     * 打开意见反馈
     */
    fun openFeedback() {
        DRouter.build("/app/feedback").start()
    }

    /**
     * 打开主界面
     */
    fun openMain() {
        // CLEAR_TOP clears activities above an existing main screen instead of stacking a new one.
        DRouter.build("/app/main")
            .apply { putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            .start()
    }

    /**
     * 打开主界面Tab
     */
    fun openMainTab(tab: NavigationTabEnum) {
        DRouter.build("/app/main")
            .apply {
                // The target tab is passed as an enum extra; the main screen reads it under this
                // key.
                putExtra("KEY_MAIN_TARGET_INDEX", tab)
                putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            .start()
    }

    /**
     * 打开被邀好友列表
     */
    fun openInviteFriendList() {
        DRouter.build("/app/invite-friend/friend-list").start()
    }

    /**
     * 打开设置
     */
    fun openSetting() {
        DRouter.build("/app/setting").start()
    }

    /**
     * 使用浏览器打开链接
     */
    fun openInBrowser(context: Context, url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            // Tells the browser which app opened the URL, so it can reuse the same browser tab.
            putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        }
        // A null path with an intent extra makes DRouter start that intent directly instead of
        // resolving a route.
        DRouter.build(null).putExtra("router_start_activity_via_intent", intent).start(context)
    }

    /**
     * 打开选择器
     */
    fun startPicker(context: Context, pickerIntent: Intent, onActivityResult: (Int, Intent?) -> Unit) {
        // The callback gets the picker's result code and data; the data may be null.
        DRouter.build(null)
            .putExtra("router_start_activity_via_intent", pickerIntent)
            .start(context, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    onActivityResult.invoke(resultCode, data)
                }
            })
    }

    /**
     * 打开解冻红包
     */
    fun openUnfreezeRedPacket() {
        DRouter.build("/app/unfreeze-red-packet").start()
    }

    /**
     * 使用WebView打开
     */
    fun openWeb(context: Context, url: String) {
        // Loads the URL in the in-app web page, not an external browser.
        DRouter.build("/common/web")
            .putExtra("KEY_WEB_URL", url)
            .start(context)
    }

    /**
     * 打开提现记录列表
     */
    fun openWithdrawRecordList() {
        DRouter.build("withdraw/record-list").start()
    }

}
