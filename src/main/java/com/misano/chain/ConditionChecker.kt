package com.misano.chain

import androidx.fragment.app.FragmentActivity

/**
 * 为 [subject] 添加条件，按添加顺序逐个检查
 * @property subject Any
 * @property conditions MutableList<Condition>
 */
class ConditionChecker private constructor(private val subject: Any?) {

    companion object {

        /**
         * 创建条件检查器
         * @param subject 需要检查的对象
         */
        fun create(subject: Any? = null) = ConditionChecker(subject)

    }

    /**
     * Conditions are kept in insertion order, which is the order start checks them.
     */
    private val conditions: MutableList<Condition> by lazy { ArrayList() }

    /**
     * 添加执行条件
     * @return ConditionChecker
     */
    fun addCondition(condition: Condition): ConditionChecker {
        conditions.add(condition)
        return this
    }

    fun copyConditions() = conditions.toList()

    /**
     * 执行
     * @param activity FragmentActivity
     * @param onRejected (Condition) -> Unit
     * @param onPassed (Any?) -> Unit
     */
    suspend fun start(
            activity: FragmentActivity,
            onRejected: (Condition) -> Unit = {},
            onPassed: (subject: Any?) -> Unit
    ) {
        // Iterates over a snapshot, so conditions added while a suspended check runs don't affect
        // this pass.
        for (condition in copyConditions()) {
            if (
            // 先执行 check 判断条件
            !condition.check(activity, subject) &&
                    // check 条件未通过，执行 recheck 再次判断
                    !condition.recheck(activity, subject)) {
                // check 和 recheck 都判断不通过，执行 onFailed 或一些其他操作，
                // 并触发 onRejected 回调告知条件未满足
                condition.onFailed(activity, subject)
                onRejected.invoke(condition)
                // Stops at the first condition that fails both check and recheck; later conditions
                // are never checked and onPassed is not called.
                return
            }
        }

        // Reached only when every condition passed, including when no conditions were added.
        onPassed.invoke(subject)
    }
}
