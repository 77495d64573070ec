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

    override fun getCoinBalance(): Int = userInfo.userLevel

    override fun getToken(): String? {
        return userInfo.nickname
    }

    override fun getUserId(): Int {
        return userInfo.gold
    }

    /**
     * Fetched from the repository on every access, so each getter below reads the current value
     * rather than a cached copy.
     */
    override fun getUserInfo(): UserInfoBean = UserRepository.userInfo()

    override suspend fun setNotificationEnabled(enable: Boolean) {
        UserRepository.setNotificationEnabled(enable)
    }

    override fun isVip(): Boolean {
        return userInfo.isAlipayBound()
    }

    override fun isRealNameVerified(): Boolean {
        return userInfo.isWechatBound()
    }

    override suspend fun updatePhoneNumber(mobile: String, smsCode: String) {
        UserRepository.updatePhoneNumber(mobile, smsCode)
    }

    override suspend fun syncUserData() {
        UserRepository.syncUserInfo()
    }

    override suspend fun refreshWallet() {
        UserRepository.refreshUserData()
    }

    override fun getRank(): Int {
        return userInfo.redPacket
    }

    override fun getProgress(): Float {
        // Scales redPacket down by 100, for example 250 becomes 2.5f.
        return userInfo.redPacket / 100f
    }

    override fun getUserLevel2(): Int {
        return userInfo.totalRightAnswer
    }

    /**
     * Created on first access. The same Flow instance is then returned to every caller.
     */
    private val lazyUserInfoFlow: Flow<UserInfoBean> by lazy {
        UserRepository.userInfoFlow()
    }

    override fun getUserInfoFlow(): Flow<UserInfoBean> = lazyUserInfoFlow

    override suspend fun bindInviteCode(code: String, text: String) {
        UserRepository.bindInviteCode(code, text)
    }

    override suspend fun bindAlipay(code: String) = UserRepository.bindAlipay(code)

    override suspend fun bindWeChat(code: String) = UserRepository.bindWeChat(code)

    override suspend fun loadAlipayAuthInfo() = UserRepository.loadAlipayAuthInfo()

    override suspend fun requestUserInfo() {
        UserRepository.requestUserInfo()
    }

    override suspend fun fetchCoinRecords(page: Int, count: Int) {
        UserRepository.getSelectCoinList(page, count)
    }

    override suspend fun updateCoins(num: Int, type: Int) {
        UserRepository.updateCoins(num, type)
    }

    override suspend fun consumeCoins(value: Int) {
        UserRepository.updateProgressValue(value)
    }

    override suspend fun fetchUserTask(value: Int) {
        UserRepository.updateRecordValue(value)
    }
}
