/*
 * Runs answer-screen repository calls in viewModelScope and opens reward dialogs. Question and
 * cash-task data are exposed as the repository's read-only flows. showCashTaskDialog uses the
 * cached task list or loads it, then shows CashTaskDialog. When an available task is tapped, the
 * withdrawal dialog opens and the list reloads on success.
 */
package com.yb.answer.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.yb.answer.dialog.CashTaskDialog
import com.yb.answer.repository.AnswerRepository
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.util.AppSuperRedCore
import com.yb.common.viewmodel.BaseAppViewModel
import kotlinx.coroutines.launch

class AnswerViewModel(app: Application) : BaseAppViewModel(app) {

    /**
     * AnswerRepository is an object, so its state is shared by every instance of this ViewModel.
     */
    private val repo: AnswerRepository by lazy { AnswerRepository }

    val questionFlow get() = repo.topicReadOnly
    val cashTaskFlow get() = repo.cashTaskListReadOnly

    fun loadCashTaskList() {
        viewModelScope.launch {
            repo.loadCashTaskList()
        }
    }

    /**
     * Returns the Job so callers can wait for or cancel the load.
     */
    fun loadQuestionInfo() = viewModelScope.launch {
        repo.loadQuestionInfo()
    }

    fun answer(activity: FragmentActivity, option: String) = viewModelScope.launch {
        repo.answer(activity, option)
    }

    fun showLimitedTimeWithdraw(activity: FragmentActivity){
        // Fixed arguments, unlike the cash-task call below, which passes the tapped task's id.
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity,
            SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            "super001",
            WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
            "-1"
        )
    }

    fun showCashTaskDialog(activity: FragmentActivity) {
        viewModelScope.launch {
            // An empty cache triggers a load, and a null result ends the coroutine with no dialog,
            // while an empty loaded list still opens an empty dialog.
            val tasks = repo.cashTaskListReadOnly.value.ifEmpty {
                repo.loadCashTaskList() ?: return@launch
            }
            CashTaskDialog(activity, tasks) { item ->
                if (item.isAvailable) {
                    // The success lambda calls loadCashTaskList, which starts a separate
                    // coroutine.
                    AppSuperRedCore.showLimitedSuperRedDialog(
                        activity,
                        SuperRedSceneEnum.CASH_TASK,
                        "super001",
                        WithdrawTypeEnum.CASH_TASK,
                        item.cashTaskId.toString()
                    ) {
                        //领取成功, 需要刷新任务列表，标记为以领取
                        loadCashTaskList()
                    }
                }
            }.show()
        }
    }

}
