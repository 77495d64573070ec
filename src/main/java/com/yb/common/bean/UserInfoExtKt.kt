/*
 * Turns UserInfoBean number flags into boolean checks, shares one default instance as the empty
 * user, and stamps copies with server time.
 */
package com.yb.common.bean

import com.yb.basic.util.TimeUtil
import com.misano.lib.httpktx.util.HttpServerTimeUtil

/**
 * One instance is returned to every caller of getEmptyUserInfo.
 */
val EMPTY_USER_INFO = UserInfoBean()

fun getEmptyUserInfo() = EMPTY_USER_INFO

fun UserInfoBean.isAlipayBound() = isBindingAlipayAccount == 1

fun UserInfoBean.isWechatBound() = isBindingWechatAccount == 1

/**
 * Only exactly -1f counts as unset; 0 counts as set.
 */
fun UserInfoBean.isFirstPreEcpmUnset() = firstPreEcpm == -1f

fun UserInfoBean.isNewWelfareUnset() = newWelfareFlag == 0

fun UserInfoBean.isLimitRemit() = limitRemitFlag == 1

/**
 * True only when the once-logout flag is 1 and WeChat is not bound.
 */
fun UserInfoBean.isOnceLogoutWithoutWechat() = isOnceLogout == 1 && !isWechatBound()

fun UserInfoBean.isLoggedOut() = isLogout == 1

fun UserInfoBean.isBanned() = bannedFlag == 1

/**
 * Returns a new copy; the receiver keeps its old timestamp.
 */
fun UserInfoBean.withServerTime() =
    copy(updateTimestamp = TimeUtil.getServerTime(HttpServerTimeUtil))
