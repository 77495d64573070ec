/*
 * Declares a suspending auto-withdraw check and a static helper that applies a default for page
 * according to a bit mask before forwarding to the checker.
 */
package com.yb.common.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.yb.common.constant.WithdrawTypeEnum;

import kotlin.coroutines.Continuation;

/**
 * 提现能力接口
 */
public interface WithdrawChecker {
    /**
     * 检查是否可自动提现
     */
    Object checkAutoWithdraw(FragmentActivity activity, WithdrawTypeEnum type, int page, Continuation continuation);

    /**
     * 默认参数调用
     */
    abstract class CheckAutoWithdrawDefaults {

        public static Object checkAutoWithdraw(WithdrawChecker checker,
                                               FragmentActivity activity,
                                               WithdrawTypeEnum type,
                                               int page,
                                               Continuation continuation,
                                               int mask,
                                               Object o) {
            // A non-null last argument is rejected with UnsupportedOperationException before
            // anything is forwarded.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAutoWithdraw");
            }
            // Bit 4 marks page as omitted: mask 4 turns page 7 into 0, mask 0 keeps 7, and other
            // bits change nothing.
            if ((mask & 4) != 0) {
                page = 0;
            }
            return checker.checkAutoWithdraw(activity, type, page, continuation);
        }
    }
}
