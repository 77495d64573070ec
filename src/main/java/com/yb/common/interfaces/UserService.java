/*
 * Contract for user account state: synchronous getters return balances, binding flags, level and
 * the UserInfoBean, getUserInfoFlow exposes that bean as a Kotlin Flow for observers, and every
 * Object-returning method is a suspend function that must run inside a coroutine.
 */
package com.yb.common.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.yb.common.bean.UserInfoBean;

import kotlin.coroutines.Continuation;

public interface UserService {

    int getGoldCoins();
    /**
     * Both red packet getters exist side by side, an int here and a float in getRedPacketYuan; the
     * interface defines no conversion between them.
     */
    int getRedPacketCents();
    int getRightAnswerCount();
    boolean isWechatBound();
    boolean isAlipayBound();

    /**
     * 用户昵称
     */
    String getNickname();
    UserInfoBean getUserInfo();
    kotlinx.coroutines.flow.Flow<UserInfoBean> getUserInfoFlow();
    float getRedPacketYuan();
    int getLevel();

    Object syncUserData(Continuation continuation);
    Object bindInviteCode(String code, String text, Continuation continuation);
    Object updateTotalRightAnswer(int totalRightAnswer, Continuation continuation);
    Object setNotificationEnabled(boolean enabled, Continuation continuation);
    /**
     * These three resume with typed results, a String and then two Booleans, unlike the untyped
     * Continuations elsewhere.
     */
    Object loadAlipayAuthInfo(Continuation<? super String> continuation);
    Object bindAlipay(String code, Continuation<? super Boolean> continuation);
    Object bindWeChat(String code, Continuation<? super Boolean> continuation);
    Object setSoundEnabled(boolean enabled, Continuation continuation);
    Object refreshWallet(Continuation continuation);
    Object register(Continuation continuation);
    Object login(Continuation<? super Object> continuation);
    /**
     * Stores the coin and red packet balances in the local user cache.
     */
    Object updateCoins(int gold, int redPacket, Continuation continuation);
    Object updateUserLevel(int userLevel, Continuation continuation);
    Object updatePhoneNumber(String mobile, String operate, Continuation continuation);
    Object logout(Continuation continuation);
    Object updateVideoNums(int todayVideoNum, int totalVideoNum, Continuation continuation);
    Object requestUserInfo(Continuation continuation);
    Object openLoginDialog(FragmentActivity activity, Continuation continuation);
    Object openRegisterDialog(FragmentActivity activity, Continuation continuation);
}
