/*
 * Keeps the signed-in user's data in one StateFlow and runs the account requests through call,
 * which returns null on any failure. Requests that return a user write it into the state, and
 * logout and account cancellation reset it to the empty user before opening the launcher and
 * closing the open pages. Binding requests refresh the user info after success, and reward results
 * patch fields of the cached copy through update without a request.
 */
package com.prinotro.dtxjk.repository

import android.content.res.Resources
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.prinotro.dtxjk.http.HttpApiUserInfo
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.getEmptyUserInfo
import com.yb.common.bean.isSuccess
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.misano.library.utils.ActivityStackManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import router.Router
import java.util.Locale

/**
 * 用户数据：会话、账号绑定与本地缓存的用户信息（请求头 token 取自其 randomId）
 */
object UserRepository {

    private val api: HttpApiUserInfo by lazy { HttpManager.createDefaultApi(HttpApiUserInfo::class.java) }

    /**
     * Starts as the empty user; userInfo and userInfoFlow read this same state.
     */
    private val userInfoState = MutableStateFlow(getEmptyUserInfo())

    fun userInfo(): UserInfoBean = userInfoState.value

    fun userInfoFlow(): Flow<UserInfoBean> = userInfoState

    private fun update(block: UserInfoBean.() -> UserInfoBean) {
        // Replaces the state with a modified copy of the current value.
        userInfoState.value = userInfoState.value.block()
    }

    /**
     * The response's data when the server accepted the request, else null. Each call gets its own
     * request: one shared loader would cancel a call in flight (the invite binding) when the next starts.
     */
    private suspend inline fun <reified T> call(noinline request: suspend () -> AppHttpResponse<T>): AppHttpResponse<T>? =
        lazyRequest().value.load(request = request).getOrNull()?.takeIf { it.isSuccess() }

    /** 注册并登录；失败时为 null */
    suspend fun register(): UserInfoBean? = call { api.register() }?.data?.also { userInfoState.value = it }

    /** 登录；LauncherActivity 以其结果判断授权是否完成 */
    suspend fun login(): Boolean = call { api.login() } != null

    /**
     * The cache is cleared only when the server accepts the logout; a failure keeps the user as it
     * was.
     */
    suspend fun logout(): Boolean =
        (call { api.logout() } != null).also { if (it) userInfoState.value = getEmptyUserInfo() }

    /** 退出登录（设置页确认退出时调用） */
    suspend fun openLoginDialog(activity: FragmentActivity) {
        if (logout()) openLauncher()
    }

    /** 注销账号 */
    suspend fun openRegisterDialog(activity: FragmentActivity) {
        if (call { api.accountCancellation() } != null) {
            userInfoState.value = getEmptyUserInfo()
            openLauncher()
        }
    }

    /** 服务器确认后：打开启动页（登录），关闭其后的页面 */
    private fun openLauncher() {
        Router.build("/app/launcher").navigation()
        // finishAllActivity closes the activities tracked at the moment it runs.
        ActivityStackManager.getInstance().finishAllActivity()
    }

    suspend fun requestUserInfo() {
        // A failed request or a response without data keeps the cached user.
        call { api.requestUserInfo() }?.data?.let { userInfoState.value = it }
    }

    suspend fun refreshUserData() = requestUserInfo()

    /** 上报本次启动的设备信息 */
    suspend fun syncUserInfo() {
        // System resources give the whole screen's size regardless of the app's context; it is
        // sent as width x height, such as 1080x2340.
        val metrics = Resources.getSystem().displayMetrics
        call {
            api.recordLastStartupTime(
                "android", "", Locale.getDefault().toString(),
                "${metrics.widthPixels}x${metrics.heightPixels}", "", Build.MODEL
            )
        }
    }

    suspend fun bindInviteCode(code: String, text: String) {
        call { api.checkClipboard(code, text, "") }
    }

    suspend fun loadAlipayAuthInfo(): String? = call { api.loadAlipayAuthInfo() }?.data?.authParam

    /**
     * The true result depends only on the binding; the refresh that follows may fail and leave the
     * cached user unchanged.
     */
    suspend fun bindAlipay(code: String): Boolean =
        (call { api.bindAlipay(code) } != null).also { if (it) requestUserInfo() }

    suspend fun bindWeChat(code: String): Boolean =
        (call { api.bindWeChat(code) } != null).also { if (it) requestUserInfo() }

    fun setSoundEnabled(enable: Boolean) = SharedPreferencesUtil.putBoolean("KEY_SOUND_ENABLED", enable)

    fun setNotificationEnabled(enable: Boolean) = SharedPreferencesUtil.putBoolean("KEY_NOTIFICATION_ENABLED", enable)

    /** 没有对应接口：手机号不在本地缓存中 */
    fun updatePhoneNumber(mobile: String, smsCode: String) {}

    // 奖励返回的用户数据写入本地缓存
    fun updateCoins(gold: Int, redPacket: Int) = update { copy(gold = gold, redPacket = redPacket) }

    fun updateUserLevel(userLevel: Int) = update { copy(userLevel = userLevel) }

    fun updateVideoNums(todayVideoNum: Int, totalVideoNum: Int) =
        update { copy(todayVideoNum = todayVideoNum, totalVideoNum = totalVideoNum) }

    fun updateTotalRightAnswer(totalRightAnswer: Int) = update { copy(totalRightAnswer = totalRightAnswer) }
}
