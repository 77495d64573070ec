package com.yb.common.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.yb.common.bean.UserInfoBean;

import kotlin.coroutines.Continuation;

/**
 * User account operations; the Object-returning methods are suspend calls.
 */
public interface UserService {

    int getUserId();
    int getRank();
    int getUserLevel2();
    boolean isRealNameVerified();
    boolean isVip();

    /**
     * 用户 Token
     */
    String getToken();
    UserInfoBean getUserInfo();
    /**
     * Emits user info updates as a flow rather than a single snapshot.
     */
    kotlinx.coroutines.flow.Flow<UserInfoBean> getUserInfoFlow();
    float getProgress();
    int getCoinBalance();

    Object syncUserData(Continuation continuation);
    Object bindInviteCode(String code, String text, Continuation continuation);
    Object fetchUserTask(int page, Continuation continuation);
    Object setNotificationEnabled(boolean enabled, Continuation continuation);
    Object loadAlipayAuthInfo(Continuation<? super String> continuation);
    Object bindAlipay(String code, Continuation<? super Boolean> continuation);
    Object bindWeChat(String code, Continuation<? super Boolean> continuation);
    Object setSoundEnabled(boolean enabled, Continuation continuation);
    Object refreshWallet(Continuation continuation);
    Object register(Continuation continuation);
    Object login(Continuation<? super Object> continuation);
    /**
     * Changes the balance by coins; operateType selects how the change is applied.
     */
    Object updateCoins(int coins, int operateType, Continuation continuation);
    Object consumeCoins(int coins, Continuation continuation);
    /**
     * The operate string tells the server which phone-number action to perform.
     */
    Object updatePhoneNumber(String mobile, String operate, Continuation continuation);
    Object logout(Continuation continuation);
    Object fetchCoinRecords(int type, int page, Continuation continuation);
    Object requestUserInfo(Continuation continuation);
    Object openLoginDialog(FragmentActivity activity, Continuation continuation);
    Object openRegisterDialog(FragmentActivity activity, Continuation continuation);
}
