/*
 * Implements UserService as a thin delegate: suspend calls forward to UserRepository, and most
 * synchronous getters read fields of userInfo without any reload. The only state held here is a
 * lazily created user info flow that is shared by every caller of getUserInfoFlow.
 */
package com.prinotro.dtxjk.impl

import androidx.fragment.app.FragmentActivity
import com.prinotro.dtxjk.repository.UserRepository
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.isAlipayBound
import com.yb.common.bean.isWechatBound
import com.yb.common.interfaces.UserService
import kotlinx.coroutines.flow.Flow

class UserInfoCore : UserService {
    override suspend fun login() = UserRepository.login()

    override suspend fun logout() {
        UserRepository.logout()
    }

    override suspend fun openLoginDialog(activity: FragmentActivity) {
        UserRepository.openLoginDialog(activity)
    }

    override suspend fun openRegisterDialog(activity: FragmentActivity) {
        UserRepository.openRegisterDialog(activity)
    }

    override suspend fun register() = UserRepository.register()

    override suspend fun setSoundEnabled(enable: Boolean) {
        UserRepository.setSoundEnabled(enable)
    }

    /**
     * These getters are only as fresh as userInfo, and nothing in them starts a reload.
     */
    override fun getLevel(): Int = userInfo.userLevel

    override fun getNickname(): String? {
        return userInfo.nickname
    }

    override fun getGoldCoins(): Int {
        return userInfo.gold
    }

    /**
     * Unlike the neighbouring getters, this asks UserRepository.userInfo() directly instead of
     * reading userInfo.
     */
    override fun getUserInfo(): UserInfoBean = UserRepository.userInfo()

    override suspend fun setNotificationEnabled(enable: Boolean) {
        UserRepository.setNotificationEnabled(enable)
    }

    override fun isAlipayBound(): Boolean {
        return userInfo.isAlipayBound()
    }

    override fun isWechatBound(): Boolean {
        return userInfo.isWechatBound()
    }

    override suspend fun updatePhoneNumber(mobile: String, smsCode: String) {
        UserRepository.updatePhoneNumber(mobile, smsCode)
    }

    /**
     * Forwards to the repository's syncUserInfo, whose name differs from this method's.
     */
    override suspend fun syncUserData() {
        UserRepository.syncUserInfo()
    }

    /**
     * Forwards to refreshUserData rather than to a wallet-specific repository call.
     */
    override suspend fun refreshWallet() {
        UserRepository.refreshUserData()
    }

    override fun getRedPacketCents(): Int {
        return userInfo.redPacket
    }

    /**
     * Divides the stored red packet value by 100 as a float, so 1234 gives 12.34;
     * getRedPacketCents returns the same value undivided.
     */
    override fun getRedPacketYuan(): Float {
        return userInfo.redPacket / 100f
    }

    override fun getRightAnswerCount(): Int {
        return userInfo.totalRightAnswer
    }

    /**
     * Created on the first getUserInfoFlow call and reused afterwards, so every collector gets the
     * same Flow instance instead of a new one from the repository each time.
     */
    private val lazyUserInfoFlow: Flow<UserInfoBean> by lazy {
        UserRepository.userInfoFlow()
    }

    override fun getUserInfoFlow(): Flow<UserInfoBean> = lazyUserInfoFlow

    override suspend fun bindInviteCode(code: String, text: String) {
        UserRepository.bindInviteCode(code, text)
    }

    /**
     * These expression bodies return whatever the repository call returns, since their types are
     * inferred from it.
     */
    override suspend fun bindAlipay(code: String) = UserRepository.bindAlipay(code)

    override suspend fun bindWeChat(code: String) = UserRepository.bindWeChat(code)

    override suspend fun loadAlipayAuthInfo() = UserRepository.loadAlipayAuthInfo()

    override suspend fun requestUserInfo() {
        UserRepository.requestUserInfo()
    }

    override suspend fun updateVideoNums(todayVideoNum: Int, totalVideoNum: Int) {
        UserRepository.updateVideoNums(todayVideoNum, totalVideoNum)
    }

    override suspend fun updateCoins(gold: Int, redPacket: Int) {
        UserRepository.updateCoins(gold, redPacket)
    }

    override suspend fun updateUserLevel(userLevel: Int) {
        UserRepository.updateUserLevel(userLevel)
    }

    override suspend fun updateTotalRightAnswer(totalRightAnswer: Int) {
        UserRepository.updateTotalRightAnswer(totalRightAnswer)
    }
}
